/*
 * Confirms clearing the whitelist. It deletes every stored domain, empties the activity's list and
 * closes the dialog.
 */
package acr.browser.ritsbrowser.adblock;

import android.app.Dialog;
import android.view.View;

class ClearConfirmListener implements View.OnClickListener {

    private final WhitelistActivity activity;
    private final Dialog dialog;

    ClearConfirmListener(WhitelistActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        WhitelistDatabase db = new WhitelistDatabase(activity);
        // Opens the database connection. clearAll needs this first, because the helper's database
        // field stays null until then.
        db.setWritable(true);
        db.clearAll();
        db.close();
        // The list is emptied after the delete, so the screen matches the stored state.
        activity.adapter.clear();
        dialog.dismiss();
    }
}
