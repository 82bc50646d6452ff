/*
 * Parses the category JSON array from the server into CategoryItems, saves them to the activity's
 * database, and replaces what the adapter shows. A malformed reply only shows a toast.
 */
package acr.browser.ritsbrowser.category;

import acr.browser.ritsbrowser.utils.ToastUtils;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class CategoriesResponseListener implements Response.Listener<String> {

    private final CategoryViewActivity activity;

    CategoriesResponseListener(CategoryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List<CategoryItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject category = array.getJSONObject(i);
                // Each element needs an integer id and a string name, and a missing or wrong-typed
                // field throws JSONException.
                items.add(new CategoryItem(category.getInt("id"), category.getString("name")));
            }
        } catch (JSONException e) {
            // Returns before saving, so one bad element cancels the whole update and no partial
            // list is saved or shown.
            ToastUtils.showToast(activity, "Unreadable categories: " + e.getMessage());
            return;
        }
        // Saved before the adapter is refilled, so the stored and shown lists hold the same items.
        activity.database.saveAll(items);
        activity.adapter.clear();
        activity.adapter.addAll(items);
    }
}
