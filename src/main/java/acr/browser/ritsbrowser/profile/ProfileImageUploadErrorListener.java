/*
 * When the avatar upload fails, closes the crop activity's progress dialog and shows a fixed
 * failure toast. The activity stays open.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.ritsbrowser.utils.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileImageUploadErrorListener implements Response.ErrorListener {

	private final CropActivity activity;

	ProfileImageUploadErrorListener(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity, "Image upload failed");
	}
}
