/*
 * Turns the earn options JSON array into Category objects, saves them through the activity's
 * categoryStore and shows them in its adapter.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.ritsbrowser.category.Category;
import acr.browser.ritsbrowser.utils.ToastUtils;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class EarnOptionsListener implements Response.Listener<JSONArray> {

	private final EarnOptions activity;

	EarnOptionsListener(EarnOptions activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONArray response) {
		List<Category> categories = new ArrayList<>();
		try {
			// Every entry is parsed before anything is saved. One bad entry, such as a missing key
			// or a non-numeric points value, aborts with a toast and leaves both the store and the
			// list untouched.
			for (int i = 0; i < response.length(); i++) {
				JSONObject option = response.getJSONObject(i);
				categories.add(new Category(option.getInt("id"), option.getString("title"),
						option.getInt("points"), option.getInt("type")));
			}
		} catch (JSONException e) {
			ToastUtils.showToast(activity, "Unreadable earn options: " + e.getMessage());
			return;
		}
		activity.categoryStore.saveCategories(categories);
		// clear then addAll swaps the whole list. An empty array leaves it empty.
		activity.adapter.clear();
		activity.adapter.addAll(categories);
	}
}
