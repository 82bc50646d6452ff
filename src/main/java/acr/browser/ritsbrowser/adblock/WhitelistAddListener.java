/*
 * Adds the domain typed into the whitelist field to the database and the shown list, then empties
 * the field.
 */
package acr.browser.ritsbrowser.adblock;

import acr.browser.raisebrowserfull.R;

import android.view.View;
import android.widget.EditText;

class WhitelistAddListener implements View.OnClickListener {

    private final WhitelistActivity activity;

    WhitelistAddListener(WhitelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditText field = (EditText) activity.findViewById(R.id.whitelist_edit);
        String domain = field.getText().toString().trim();
        // Input that is empty after trimming is ignored, so blank entries are never stored.
        if (domain.isEmpty()) {
            return;
        }
        WhitelistDatabase db = new WhitelistDatabase(activity);
        // Opens a writable connection, which addDomain needs before it can insert.
        db.setWritable(true);
        // If the domain is already stored, the database ignores the insert instead of failing.
        db.addDomain(domain);
        db.close();
        activity.adapter.add(domain);
        field.setText("");
    }
}
