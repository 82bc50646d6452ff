/*
 * Form POST carrying the phone and device_id fields for the profile lookup. Everything else comes
 * from FormRequest.
 */
package acr.browser.ritsbrowser.profile;

import android.content.Context;

import com.android.volley.Response;

class GetProfileRequest extends FormRequest {

	GetProfileRequest(Context context, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, String phone, String deviceId) {
		super(url, listener, errorListener, "phone", phone, "device_id", deviceId);
	}
}
