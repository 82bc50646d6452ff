/*
 * Shows a map screen where the user searches places with autocomplete and asks for a route from an
 * origin, typed or taken from the device location, to a destination, then draws it. onCreate wires
 * the views, a GoogleApiClient with the location and places APIs, the autocomplete list and the
 * text watchers, then requests the map asynchronously. onMapReady stores the map and runs the
 * permission flow, which reaches requestLocation once fine or coarse location is held. findRoute
 * starts a DirectionsRequest with this activity as TrafficRouteListener; onDirectionsStart removes
 * old markers and lines, and onRoutesFound draws new ones and fills the distance and duration
 * text.
 */
package acr.browser.ritsbrowser.activity.traffic;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.activity.traffic.directions.DirectionsRequest;
import acr.browser.ritsbrowser.activity.traffic.directions.RouteResult;
import acr.browser.ritsbrowser.activity.traffic.directions.TrafficRouteListener;
import acr.browser.ritsbrowser.activity.traffic.adapter.PlaceAutoCompleteAdapter;
import acr.browser.ritsbrowser.activity.traffic.listener.RecyclerItemClickListener;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.utils.PermissionHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.b.PermissionsManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The activity is itself the callback target for clicks, client connection events, map readiness
 * and route results, so each interface method below runs on this one instance and shares its
 * fields.
 */
public class TrafficMapsActivity extends AppCompatActivity implements TrafficRouteListener,
        View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        OnMapReadyCallback{

    private static final String TAG = TrafficMapsActivity.class.getSimpleName();
    /**
     * Stays null until onMapReady assigns it; requestLocation, resetSearch and onRoutesFound call
     * it without a null check, so they depend on the map having arrived first.
     */
    GoogleMap map;

    private RecyclerView autoCompleteList;
    FloatingActionButton fab;
    EditText searchInput, destinationInput, yourPlaceInput;
    ImageView searchBackButton, mapBackButton;
    TextView distanceText, durationText;

    LinearLayout searchBoxLayout, searchResultLayout, colorHintLayout;
    RelativeLayout targetDestinationLayout, autoCompleteLayout;

    GoogleApiClient apiClient;
    /**
     * Written only by findRoute from the fused provider's last location, which can be null.
     */
    Location currentLocation;
    SupportMapFragment mapFragment;

    /**
     * Fallback origin used by findRoute when the device position gives no address; while it is
     * empty, findRoute returns without sending a request.
     */
    String lastKnownAddress = "";

    PlaceAutoCompleteAdapter autoCompleteAdapter;
    private ProgressDialog progressDialog;
    /**
     * The markers and lines are kept so that onDirectionsStart can remove the previous route from
     * the map before a new search starts; onRoutesFound replaces all three lists with fresh ones.
     */
    private List<Marker> startMarkers = new ArrayList<>();
    private List<Marker> endMarkers = new ArrayList<>();

    private List<Polyline> routeLines = new ArrayList<>();

    @Inject PermissionHelper permissionHelper;
    /**
     * Index 0 is fine location and index 1 is coarse; every check in this class treats either one
     * being granted as enough.
     */
    String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Gate read by onPostResume, which calls requestLocation only while this is true.
     */
    boolean permissionRequested = false;
    /**
     * Created once in onCreate and reused by every call to showPermissionDialog.
     */
    Dialog permissionDialog;

    @SuppressLint("MissingPermission")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view or callback setup. It fills permissionHelper, which
        // onMapReady reads.
        BrowserApp.getAppComponent().inject(this);
        setContentView(R.layout.activity_traffic_maps);

        overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_scale);

        permissionDialog = new Dialog(TrafficMapsActivity.this);

        searchBoxLayout = (LinearLayout) findViewById(R.id.layout_traffic_search_box);
        autoCompleteLayout = (RelativeLayout) findViewById(R.id.layout_recycleViewAutoComplete);

        searchBackButton = (ImageView) findViewById(R.id.location_search_back);
        mapBackButton = (ImageView) findViewById(R.id.map_activity_back);

        yourPlaceInput = (EditText) findViewById(R.id.etYourPlace);
        destinationInput = (EditText) findViewById(R.id.etDestinationPlace);
        searchInput = (EditText) findViewById(R.id.traffic_location_search);

        distanceText = (TextView) findViewById(R.id.tvDistance);
        durationText = (TextView) findViewById(R.id.tvDuration);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        colorHintLayout = (LinearLayout) findViewById(R.id.layout_color_hint);

        searchResultLayout = (LinearLayout) findViewById(R.id.location_search_result_layout);
        targetDestinationLayout = (RelativeLayout) findViewById(R.id.layout_target_destination);

        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(TrafficMapsActivity.this)
                    .addConnectionCallbacks(TrafficMapsActivity.this)
                    .addOnConnectionFailedListener(TrafficMapsActivity.this)
                    .addApi(LocationServices.API)
                    .addApi(Places.GEO_DATA_API)
                    .build();
        }

        autoCompleteList = (RecyclerView) findViewById(R.id.recycleViewAutoComplete);
        // The adapter receives apiClient, so the client has to be built above first; the client
        // only connects later, in onResume.
        autoCompleteAdapter = new PlaceAutoCompleteAdapter(this, apiClient);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        autoCompleteList.setLayoutManager(layoutManager);
        autoCompleteList.setAdapter(autoCompleteAdapter);

        // add an text watcher to each EditText
        destinationInput.addTextChangedListener(createAddressTextWatcher());
        yourPlaceInput.addTextChangedListener(createAddressTextWatcher());
        searchInput.addTextChangedListener(createAddressTextWatcher());


        // A tap on a suggestion row goes to AutoCompleteSelectionListener, which holds this
        // activity and so can reach its fields and methods.
        autoCompleteList.addOnItemTouchListener(new RecyclerItemClickListener(TrafficMapsActivity.this, new AutoCompleteSelectionListener(TrafficMapsActivity.this)));

        searchBackButton.setOnClickListener(this);
        mapBackButton.setOnClickListener(this);
        fab.show();
        fab.setOnClickListener(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered later to onMapReady; until then the map field is null.
        mapFragment.getMapAsync(TrafficMapsActivity.this);
    }

    /**
     * Reverse-geocodes the coordinate, asking for at most one result, and returns only that
     * result's thoroughfare. A null list, an empty list, a null thoroughfare or an IOException all
     * give an empty string, which findRoute treats as having no origin.
     */
    String getAddress(double latitude, double longitude) {
        Locale mLocale = Locale.getDefault();
        Geocoder geocoder = new Geocoder(TrafficMapsActivity.this, mLocale);
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                String thoroughfare = addresses.get(0).getThoroughfare();
                return thoroughfare != null ? thoroughfare : "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Called from onMapReady, onRequestPermissionsResult and onPostResume, each time only after a
     * location permission is held. When both the GPS and network providers are on, it reads the
     * fused last location and passes it to LastLocationListener; when either is off, it falls back
     * to the settings check in requestLocationUpdates.
     */
    @SuppressLint("MissingPermission")
    private void requestLocation() {
        // request location
        map.c();
        map.b();

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        assert locationManager != null;
        if (
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            LocationServices.getFusedLocationProviderClient(TrafficMapsActivity.this).getLastLocation()
                    .addOnSuccessListener(TrafficMapsActivity.this, new LastLocationListener(this));
        } else {
            requestLocationUpdates(apiClient, TrafficMapsActivity.this);
        }
    }

    /**
     * Cancel goes to CancelClickListener, while the caller's listener decides what agree does. The
     * title feature is removed before setContentView, because Android requires window features to
     * be requested before content is added.
     */
    private void showPermissionDialog(
            View.OnClickListener clickListener) {
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setCancelable(true);
        View view = LayoutInflater.from(TrafficMapsActivity.this).inflate(R.layout.alert_layout, null);
        view.findViewById(R.id.ritsDialogCancle).setOnClickListener(new CancelClickListener(this));

        TextView title = (TextView) view.findViewById(R.id.ritsDialogTitle);
        title.setVisibility(View.GONE);

        TextView message = (TextView) view.findViewById(R.id.ritsDialogMessage);
        message.setText(R.string.ask_location_permission);

        view.findViewById(R.id.ritsDialogAgree).setOnClickListener(clickListener);
        permissionDialog.setContentView(view);
        permissionDialog.show();
    }

    /**
     * Static, so it takes the client and activity as arguments. It wraps a new LocationRequest in
     * a LocationSettingsRequest and checks the device location settings through the client; the
     * outcome is handled by LocationUpdateCallback, which holds the activity.
     */
    private static void requestLocationUpdates(GoogleApiClient mGoogleApiClient, Activity activity) {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.b();
        mLocationRequest.c();
        mLocationRequest.d();
        LocationSettingsRequest.Builder locationSettingsRequestBuilder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        locationSettingsRequestBuilder.a();
        LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, locationSettingsRequestBuilder.build())
                .setResultCallback(new LocationUpdateCallback(activity));
    }

    /**
     * Each call builds a new watcher, so the three inputs in onCreate each get their own instance.
     */
    private TextWatcher createAddressTextWatcher() {
        return new AddressTextWatcher(TrafficMapsActivity.this);
    }

    @Override
    public void onBackPressed() {
        // While the route form is open, back returns to the search box instead of leaving the
        // screen.
        if (targetDestinationLayout.getVisibility() == View.VISIBLE) {
            // reset everything to initial stage.
            resetSearch();
            return;
        }
        super.onBackPressed();
    }

    /**
     * One handler serves the fab and both back buttons, told apart by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fab) {
            searchBoxLayout.setVisibility(View.GONE);
            targetDestinationLayout.setVisibility(View.VISIBLE);
            destinationInput.requestFocus();
            // Text already typed in the search box moves into the destination field, the search
            // box is cleared, the suggestions are hidden and a route is searched at once; with an
            // empty search box the form only opens with focus on the destination.
            if (!searchInput.getText().toString().isEmpty()) {
                destinationInput.setText(searchInput.getText());
                searchInput.setText("");
                if (autoCompleteLayout.getVisibility() == View.VISIBLE) {
                    autoCompleteLayout.setVisibility(View.GONE);
                }
                // findRoute
                findRoute();
            }
        } else if (id == R.id.location_search_back) {
            // clear all
            resetSearch();
        } else if (id == R.id.map_activity_back) {
            // Goes through onBackPressed, so an open route form is reset first rather than the
            // activity closing.
            onBackPressed();
        }
    }

    /**
     * The origin is the typed place. If it is empty, the device location is used: without
     * permission a toast shows and the origin stays empty; with both providers on, the fused last
     * location is reverse-geocoded, or lastKnownAddress is used when there is no location;
     * otherwise the settings check starts and lastKnownAddress is used. An empty origin or
     * destination ends the method without a request.
     */
    final void findRoute() {
        hideKeyboard();
        String origin = yourPlaceInput.getText().toString();
        String destination = destinationInput.getText().toString();
        if (origin.isEmpty()) {
            // check permission
            if (ActivityCompat.checkSelfPermission(TrafficMapsActivity.this, locationPermissions[0]) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(TrafficMapsActivity.this, locationPermissions[1]) != PackageManager.PERMISSION_GRANTED) {
                // permission not granted.
                Toast.makeText(this, "Please allow location permission", Toast.LENGTH_SHORT).show();
                origin = "";
            } else {
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                assert locationManager != null;
                if (
                        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    // get current location
                    currentLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                    if (currentLocation != null) {
                        origin = getAddress(currentLocation.getLatitude(), currentLocation.getLongitude());
                    } else {
                        origin = lastKnownAddress;
                    }
                } else {
                    requestLocationUpdates(apiClient, TrafficMapsActivity.this);
                    origin = lastKnownAddress;
                }
            }
        }
        if (origin.isEmpty()) {
            return;
        }

        if (destinationInput.getText().toString().isEmpty()) {
            return;
        }
        if (destination.isEmpty()) {
            return;
        }
        // Start route finding...
        try {
            // The request gets this activity as its listener. An UnsupportedEncodingException from
            // the constructor is only printed, so no route and no message appear to the user.
            new DirectionsRequest(this, origin, destination).execute();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the focused view's window token; with nothing focused, the keyboard is left as it is.
     */
    final void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * map.clear removes every marker and polyline on the map, not only the route ones, and the
     * texts go back to the placeholders "0 min" and "0 km".
     */
    private void resetSearch() {
        map.clear();

        destinationInput.setText("");
        yourPlaceInput.setText("");
        durationText.setText("0 min");
        distanceText.setText("0 km");

        targetDestinationLayout.setVisibility(View.GONE);
        searchBoxLayout.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    /**
     * The indeterminate dialog shown here is dismissed in onRoutesFound, which expects
     * progressDialog to be set by this method.
     */
    @Override
    public final void onDirectionsStart() {
        progressDialog = ProgressDialog.show(TrafficMapsActivity.this, "Please wait.", "Finding direction..!", true);
        if (startMarkers != null) {
            for (Marker marker : startMarkers) {
                marker.remove();
            }
        }
        if (endMarkers != null) {
            for (Marker marker : endMarkers) {
                marker.remove();
            }
        }
        if (routeLines != null) {
            for (Polyline polyInLine : routeLines) {
                polyInLine.remove();
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {}

    /**
     * Each connection, including a reconnect from onResume, checks the location settings again.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        requestLocationUpdates(apiClient, TrafficMapsActivity.this);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {}

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // Change the location button position
        View locationButton = ((View) mapFragment.getView().findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
        // The layout params are edited in place: passing 0 to addRule removes the top alignment,
        // the bottom rule is added, and 240 is a bottom margin in pixels.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        // position on bottom
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.setMargins(0, 0, 0, 240);

        // With either permission held, the flow goes straight to requestLocation. Otherwise, if
        // the system reports that a rationale should be shown, a dialog with
        // PermissionRequestListener appears; if the fine permission was never asked before, the
        // system prompt opens with code 500; else a dialog with PermissionRationaleListener
        // appears.
        if (ActivityCompat.checkSelfPermission(TrafficMapsActivity.this, locationPermissions[0]) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(TrafficMapsActivity.this, locationPermissions[1]) != PackageManager.PERMISSION_GRANTED) {
            // no permission yet request permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(TrafficMapsActivity.this, locationPermissions[0])
                    || ActivityCompat.shouldShowRequestPermissionRationale(TrafficMapsActivity.this, locationPermissions[1])) {
                // request permission
                showPermissionDialog(new PermissionRequestListener(this));
            } else {
                // ask for permission
                if (!permissionHelper.isPermissionAsked(locationPermissions[0])) {
                    ActivityCompat.requestPermissions(TrafficMapsActivity.this, locationPermissions, 500);
                } else {
                    showPermissionDialog(new PermissionRationaleListener(this));
                }
            }
            // Recorded on every no-permission path, so the next time this runs without a rationale
            // flag the dialog is shown instead of the system prompt; only the fine-location key is
            // stored.
            permissionHelper.setPermissionAsked(locationPermissions[0]);
        } else {
            // permission is granted now find location
            requestLocation();
        }
    }

    /**
     * The map is cleared and the lists renewed before drawing. Each route moves the camera to its
     * start at zoom 16 and overwrites the duration and distance text, so with two routes the
     * second one's camera position and text remain. Starts get red markers and ends get green. An
     * empty list leaves a cleared map with nothing drawn.
     */
    @Override
    public final void onRoutesFound(List<RouteResult> routes) {
        progressDialog.dismiss();
        map.clear();
        routeLines = new ArrayList<>();
        startMarkers = new ArrayList<>();
        endMarkers = new ArrayList<>();

        for (RouteResult route : routes) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(route.startLocation, 16));

            searchResultLayout.setVisibility(View.VISIBLE);
            durationText.setText(route.duration.text);
            distanceText.setText(route.distance.text);

            hideKeyboard();

            Marker markerOrigin = map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                    .title(route.startAddress)
                    .position(route.startLocation));
            startMarkers.add(markerOrigin);


            Marker markerDestination = map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                    .title(route.endAddress)
                    .position(route.endLocation));
            endMarkers.add(markerDestination);


            PolylineOptions polylineOptions = new PolylineOptions()
                    .d()
                    .b()
                    .c()
                    .a();
            // Points are added in list order, so the line follows the route's sequence from start
            // to end.
            for (int i = 0; i < route.points.size(); i++)
                polylineOptions.add(route.points.get(i));


            Polyline polyInLine = map.addPolyline(polylineOptions);
            routeLines.add(polyInLine);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects the client that onResume connected.
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to the shared PermissionsManager instance before this activity
        // handles its own request.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        // 500 must match the request code passed to requestPermissions in onMapReady; other codes
        // are ignored here.
        if (requestCode == 500) {
            // continue when fine or coarse location was granted, as onMapReady accepts either
            boolean anyGranted = false;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    anyGranted = true;
                    break;
                }
            }
            if (anyGranted) {
                requestLocation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connecting here leads to onConnected, which starts the settings check.
        if (!apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Fine or coarse location is checked here, and only while permissionRequested is set.
        if (permissionRequested && (ActivityCompat.checkSelfPermission(TrafficMapsActivity.this, locationPermissions[0]) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(TrafficMapsActivity.this, locationPermissions[1]) == PackageManager.PERMISSION_GRANTED)) {
            requestLocation();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when the activity is really finishing does it play the reverse of the transition
        // set in onCreate.
        if (isFinishing()) {
            overridePendingTransition(R.anim.fade_in_scale, R.anim.slide_out_to_right);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar home item behaves like back, including the reset of an open route form.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
