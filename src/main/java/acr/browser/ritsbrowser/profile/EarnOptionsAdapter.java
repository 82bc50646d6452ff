/*
 * List adapter for earn options, one text row per Category. ArrayAdapter takes each row's text
 * from the item's toString.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.ritsbrowser.category.Category;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class EarnOptionsAdapter extends ArrayAdapter<Category> {

	public EarnOptionsAdapter(Context context, EarnOptions activity, List<Category> categories) {
		super(context, android.R.layout.simple_list_item_1, categories);
	}
}
