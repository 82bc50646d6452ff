/*
 * Closes the activity's permission dialog without asking for any permission.
 */
package acr.browser.ritsbrowser.activity.traffic;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    private final TrafficMapsActivity activity;

    CancelClickListener(TrafficMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.permissionDialog.dismiss();
    }
}
