/*
 * Once a location-settings check returns, this ignores its status and passes the last known
 * location from the activity's API client to LastLocationListener, which accepts null.
 */
package acr.browser.ritsbrowser.activity.traffic;

import android.app.Activity;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;

class LocationUpdateCallback implements ResultCallback<LocationSettingsResult> {

    private final TrafficMapsActivity activity;

    LocationUpdateCallback(Activity activity) {
        // The cast makes this usable only with TrafficMapsActivity. Any other activity throws
        // ClassCastException here.
        this.activity = (TrafficMapsActivity) activity;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        new LastLocationListener(activity).onSuccess(LocationServices.FusedLocationApi.getLastLocation(activity.apiClient));
    }
}
