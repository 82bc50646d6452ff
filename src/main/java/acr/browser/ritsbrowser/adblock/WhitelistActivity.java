/*
 * Shows the whitelisted domains and lets the user add a domain or clear the whole list. onCreate
 * opens WhitelistDatabase read-only, reads the domains once and closes it. The list goes to a
 * WhitelistAdapter, which backs the ListView. The add button and the clear-dialog buttons are
 * handled by separate listener classes, each given this activity. onPause drops focus from the
 * edit field and hides the soft keyboard before the activity pauses.
 */
package acr.browser.ritsbrowser.adblock;

import acr.browser.raisebrowserfull.R;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class WhitelistActivity extends AppCompatActivity {

    WhitelistAdapter adapter;
    List<String> whitelistDomains;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whitelist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WhitelistDatabase db = new WhitelistDatabase(this);
        // Reads are done with the database set non-writable; the helper is closed as soon as the
        // list has been fetched.
        db.setWritable(false);
        whitelistDomains = db.getDomains();
        db.close();
        ListView listView = (ListView) findViewById(R.id.whitelist);
        View emptyList = findViewById(R.id.whitelist_empty);
        // ListView shows the whitelist_empty view whenever the adapter reports no items.
        listView.setEmptyView(emptyList);
        adapter = new WhitelistAdapter(this, whitelistDomains);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Button add = (Button) findViewById(R.id.whitelist_add);
        add.setOnClickListener(new WhitelistAddListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_whitelist, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow simply finishes this activity.
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.whitelist_menu_clear) {
            // Clearing asks for confirmation in a bottom sheet; both button listeners receive the
            // dialog together with this activity.
            final BottomSheetDialog dialog = new BottomSheetDialog(this);
            View v = View.inflate(this, R.layout.dialog_action, null);
            TextView txtV = (TextView) v.findViewById(R.id.dialog_text);
            txtV.setText(R.string.toast_clear);
            final Button ok = (Button) v.findViewById(R.id.action_ok),
                    cancel = (Button) v.findViewById(R.id.action_cancel);
            ok.setOnClickListener(new ClearConfirmListener(this, dialog));
            cancel.setOnClickListener(new ClearCancelListener(this, dialog));
            dialog.setContentView(v);
            dialog.show();
        }
        // Returns true for every item, including ones matched by neither branch, so the superclass
        // is never consulted.
        return true;
    }

    @Override
    public void onPause() {
        // Assumes the layout contains whitelist_edit; if it did not, findViewById would return
        // null and clearFocus would throw.
        View focused = findViewById(R.id.whitelist_edit);
        focused.clearFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        assert manager != null;
        // Uses the field's window token so the keyboard is hidden for this window; flags 0 means
        // no special hide conditions.
        manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        super.onPause();
    }

}
