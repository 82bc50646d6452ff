/*
 * Shows category items as plain text rows and tints each row whose id is in the public selectedIds
 * list with the selected colour. Callers change that list and then tell the adapter to redraw.
 */
package acr.browser.ritsbrowser.category;

import acr.browser.raisebrowserfull.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends ArrayAdapter<CategoryItem> {

    public List<Integer> selectedIds = new ArrayList<>();

    public CategoryAdapter(Context context, CategoryViewActivity activity, List<CategoryItem> categories) {
        super(context, android.R.layout.simple_list_item_1, categories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A background of 0 clears the resource, so a recycled view that was selected before loses
        // its tint. contains is a linear search over the list.
        view.setBackgroundResource(selectedIds.contains(getItem(position).id) ? R.color.selected : 0);
        return view;
    }
}
