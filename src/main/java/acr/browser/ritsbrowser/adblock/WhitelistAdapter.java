/*
 * Shows whitelisted domains one per row in the platform's single-line list layout.
 */
package acr.browser.ritsbrowser.adblock;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class WhitelistAdapter extends ArrayAdapter<String> {

    public WhitelistAdapter(Context context, List<String> domains) {
        super(context, android.R.layout.simple_list_item_1, domains);
    }
}
