/*
 * Handles the permission dialog button that sends the user to this app's system settings page,
 * where location access can be granted by hand.
 */
package acr.browser.ritsbrowser.activity.traffic;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class PermissionRationaleListener implements View.OnClickListener {

    private final TrafficMapsActivity activity;

    PermissionRationaleListener(TrafficMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.permissionDialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
        // Records that the user was sent to settings, for the activity to check when it resumes.
        activity.permissionRequested = true;
    }
}
