/*
 * Closes the clear-whitelist dialog without touching the database or the shown list. The activity
 * argument is not kept.
 */
package acr.browser.ritsbrowser.adblock;

import android.app.Dialog;
import android.view.View;

class ClearCancelListener implements View.OnClickListener {

    private final Dialog dialog;

    ClearCancelListener(WhitelistActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
