/*
 * Tests the traffic map screen, reached through browser menu item 6. It covers the search box, the
 * location permission flow with its dialog and request code 500, place autocomplete, route search
 * between named places, and back handling. The map is checked through its markers, polylines,
 * camera and myLocationEnabled fields. Place and route answers arrive through the main looper, so
 * the tests await them.
 */
package acr.browser.ritsbrowser.activity.traffic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.AppTest;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.*;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TrafficMapsActivityTest extends AppTest {

	private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;

	private static Dialog permissionDialog() {
		// The latest dialog Robolectric recorded. The message check proves it is the location
		// request and not some other dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(app().getString(R.string.ask_location_permission), ((TextView) dialog.findViewById(R.id.ritsDialogMessage)).getText().toString());
		return dialog;
	}

	/** Types the origin and, in the search box, the destination, and opens the route form. */
	private static TrafficMapsActivity search(TrafficMapsActivity activity, String origin, String destination) {
		activity.yourPlaceInput.setText(origin);
		activity.searchInput.setText(destination);
		// The click copies the search text into the destination field and starts the route lookup,
		// as the route test shows.
		activity.fab.performClick();
		return activity;
	}

	@Test
	public void opensWithSearchBoxAndMapWhoseLocationButtonMovesToBottom() throws Exception {
		TrafficMapsActivity activity = open(6);
		assertEquals(View.VISIBLE, activity.searchBoxLayout.getVisibility());
		// View id 2 inside the map fragment's view is taken as the location button. It must be
		// aligned to the parent's bottom with a 240 px margin.
		RelativeLayout.LayoutParams button = (RelativeLayout.LayoutParams) activity.mapFragment.getView().findViewById(2).getLayoutParams();
		assertEquals(RelativeLayout.TRUE, button.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(240, button.bottomMargin);
	}

	@Test
	public void neverAskedIsAskedOnceAndGrantMovesCameraToLastLocation() throws Exception {
		// Both providers are enabled and GPS gets a last location at latitude 52.37, which the
		// camera must move to once permission is granted.
		LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(52.37);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		TrafficMapsActivity activity = open(6);
		// First visit, with no earlier ask and no rationale due, so the screen asks the system
		// directly and records that it asked.
		assertEquals(500, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertTrue(activity.permissionHelper.isPermissionAsked(FINE));
		assertFalse(activity.map.myLocationEnabled);
		grant(FINE);
		// The result is delivered by hand. 0 is PackageManager.PERMISSION_GRANTED.
		activity.onRequestPermissionsResult(500, new String[]{FINE}, new int[]{0});
		assertTrue(activity.map.myLocationEnabled);
		assertEquals(52.37, activity.map.camera.target.latitude, 0);
		// assertSame checks that the very Location object set on the manager is the one kept.
		assertSame(location, activity.currentLocation);
	}

	@Test
	public void askedBeforeShowsDialogWhoseAgreeOpensAppSettingsAndCancelCloses() throws Exception {
		// Marks the permission as already asked, so opening the screen shows the explanation
		// dialog instead of a system request.
		new acr.browser.ritsbrowser.utils.PermissionHelper(app()).setPermissionAsked(FINE);
		TrafficMapsActivity activity = open(6);
		permissionDialog().findViewById(R.id.ritsDialogAgree).performClick();
		// Agree sends the user to this app's details page in system settings.
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.permissionRequested && !activity.permissionDialog.isShowing());
		// A second screen shows a new dialog. Cancel closes it without any system request.
		TrafficMapsActivity again = open(6);
		permissionDialog().findViewById(R.id.ritsDialogCancle).performClick();
		assertFalse(again.permissionDialog.isShowing());
		assertNull(shadowOf(again).getLastRequestedPermission());
	}

	@Test
	public void rationaleShowsDialogWhoseAgreeAsksTheSystem() throws Exception {
		// With a rationale due, the dialog comes first, and only its agree button requests the
		// permission.
		shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
		TrafficMapsActivity activity = open(6);
		permissionDialog().findViewById(R.id.ritsDialogAgree).performClick();
		assertEquals(500, shadowOf(activity).getLastRequestedPermission().requestCode);
	}

	@Test
	public void typedTextListsPlacesAndChoiceFillsFieldAndHidesList() throws Exception {
		TrafficMapsActivity activity = open(6);
		activity.searchInput.requestFocus();
		activity.searchInput.setText("sta");
		// Typing three letters shows the autocomplete panel at once. The matching places arrive
		// later, so the list is awaited.
		assertEquals(View.VISIBLE, activity.autoCompleteLayout.getVisibility());
		RecyclerView list = activity.findViewById(R.id.recycleViewAutoComplete);
		await(() -> list.getChildCount() == 1);
		// Touches the only row, which must fill the field with Central Station and hide the panel.
		touch(list.getChildAt(0), 10);
		assertEquals("Central Station", activity.searchInput.getText().toString());
		assertEquals(View.GONE, activity.autoCompleteLayout.getVisibility());
	}

	@Test
	public void routeFormFindsRouteBetweenKnownPlacesOnly() throws Exception {
		TrafficMapsActivity activity = search(open(6), "Central Station", "City Hall");
		assertEquals("City Hall", activity.destinationInput.getText().toString());
		// The progress dialog shown while the route is fetched.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Two markers, origin then destination, together with a dismissed dialog, mark the end of
		// the lookup.
		await(() -> activity.map.markers.size() == 2 && !progress.isShowing());
		assertEquals("Central Station", activity.map.markers.get(0).title);
		assertEquals("City Hall", activity.map.markers.get(1).title);
		// Two points means the route line is a single segment from origin to destination.
		assertEquals(2, activity.map.polylines.get(0).points.size());
		assertEquals("3 min 1.3 km", activity.durationText.getText() + " " + activity.distanceText.getText());
		// An unknown origin must end the lookup with no markers or lines, which clears the earlier
		// route.
		search(activity, "Nowhere", "City Hall");
		Dialog again = ShadowDialog.getLatestDialog();
		await(() -> !again.isShowing());
		assertTrue(activity.map.markers.isEmpty() && activity.map.polylines.isEmpty());
	}

	@Test
	public void emptyOriginWithoutPermissionAsksForItAndFindsNothing() throws Exception {
		TrafficMapsActivity activity = open(6);
		// Reset so that the null below proves this search opened no dialog.
		ShadowDialog.reset();
		search(activity, "", "City Hall");
		// An empty origin needs the current location. Without the permission the screen shows this
		// toast and opens no progress dialog.
		assertEquals("Please allow location permission", toast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backFromRouteFormResetsThenCloses() throws Exception {
		TrafficMapsActivity activity = search(open(6), "Central Station", "City Hall");
		await(() -> activity.map.markers.size() == 2);
		// The first back resets the route form to no markers, an empty destination and 0 min 0 km,
		// and shows the search box again. The second back closes the screen.
		activity.onBackPressed();
		assertTrue(activity.map.markers.isEmpty());
		assertEquals("", activity.destinationInput.getText().toString());
		assertEquals("0 min 0 km", activity.durationText.getText() + " " + activity.distanceText.getText());
		assertEquals(View.VISIBLE, activity.searchBoxLayout.getVisibility());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
