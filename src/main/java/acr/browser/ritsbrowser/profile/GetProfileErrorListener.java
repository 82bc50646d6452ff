/*
 * When the profile lookup fails, closes the activity's progress dialog and shows a "could not
 * reach the server" toast, whatever the error was.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.ritsbrowser.utils.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GetProfileErrorListener implements Response.ErrorListener {

	private final ProfileActivity activity;

	GetProfileErrorListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity, "Could not reach the server");
	}
}
