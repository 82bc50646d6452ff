/*
 * Form POST with a single image field holding the given image string. Everything else comes from
 * FormRequest.
 */
package acr.browser.ritsbrowser.profile;

import android.content.Context;

import com.android.volley.Response;

class ProfileImageUploadRequest extends FormRequest {

	ProfileImageUploadRequest(Context context, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, String imageString) {
		super(url, listener, errorListener, "image", imageString);
	}
}
