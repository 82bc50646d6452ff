/*
 * Closes the permission dialog and asks the system for the activity's location permissions. The
 * answer reaches the activity's permission-result callback with request code 500.
 */
package acr.browser.ritsbrowser.activity.traffic;

import android.support.v4.app.ActivityCompat;
import android.view.View;

class PermissionRequestListener implements View.OnClickListener {

    private final TrafficMapsActivity activity;

    PermissionRequestListener(TrafficMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.permissionDialog.dismiss();
        ActivityCompat.requestPermissions(activity, activity.locationPermissions, 500);
    }
}
