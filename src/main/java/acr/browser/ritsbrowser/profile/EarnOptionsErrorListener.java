/*
 * Volley failure handler for the earn options request. Whatever the error, it shows one fixed
 * toast and leaves the current list unchanged.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.ritsbrowser.utils.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EarnOptionsErrorListener implements Response.ErrorListener {

	private final EarnOptions activity;

	EarnOptionsErrorListener(EarnOptions activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity, "Could not load the earn options");
	}
}
