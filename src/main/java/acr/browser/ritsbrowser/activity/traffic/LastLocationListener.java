/*
 * Receives a last known device location, stores it and its address on TrafficMapsActivity, and
 * centers the map on it. LocationUpdateCallback also calls it directly.
 */
package acr.browser.ritsbrowser.activity.traffic;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

class LastLocationListener implements OnSuccessListener<Location> {

    private final TrafficMapsActivity activity;

    LastLocationListener(TrafficMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Location location) {
        // A null location means none is known, so the previous location, address and camera
        // position are kept.
        if (location == null) {
            return;
        }
        activity.currentLocation = location;
        activity.lastKnownAddress = activity.getAddress(location.getLatitude(), location.getLongitude());
        // Moves the camera without animation, centered on the location at zoom level 16.
        activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
    }
}
