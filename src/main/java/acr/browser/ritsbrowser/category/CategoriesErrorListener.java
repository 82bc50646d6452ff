/*
 * Handles a failed category request with Volley. It shows a fixed toast and leaves the current
 * list and the database unchanged.
 */
package acr.browser.ritsbrowser.category;

import acr.browser.ritsbrowser.utils.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoriesErrorListener implements Response.ErrorListener {

    private final CategoryViewActivity activity;

    CategoriesErrorListener(CategoryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity, "Could not load the categories");
    }
}
