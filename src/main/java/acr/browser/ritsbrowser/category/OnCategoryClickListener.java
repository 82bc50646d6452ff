/*
 * Toggles a category's selection when its row is tapped, by id in the activity's adapter
 * selectedIds, and then asks the adapter to redraw.
 */
package acr.browser.ritsbrowser.category;

import android.view.View;
import android.widget.AdapterView;

class OnCategoryClickListener implements AdapterView.OnItemClickListener {

    private final CategoryViewActivity activity;

    OnCategoryClickListener(CategoryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Integer categoryId = activity.categories.get(position).id;
        // categoryId is a boxed Integer, so this calls remove(Object) rather than remove(int
        // index). A false return means the id was absent, so one call both deselects and detects.
        if (!activity.adapter.selectedIds.remove(categoryId)) {
            activity.adapter.selectedIds.add(categoryId);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
