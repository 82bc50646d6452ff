/*
 * Handles the profile lookup reply. A reply with an error key sends the user to registration with
 * the phone; otherwise the profile is stored and shown.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.ritsbrowser.preference.PreferenceManager;
import acr.browser.ritsbrowser.utils.ToastUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

class GetProfileResponseListener implements Response.Listener<String> {

	private final ProfileActivity activity;
	private final String phone;

	GetProfileResponseListener(ProfileActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	/**
	 * Every field is read before setProfile is called, so a missing or mistyped field throws
	 * before anything is written. RegisterActivity uses this method for its reply too.
	 */
	static void storeProfile(PreferenceManager preferences, JSONObject profile) throws JSONException, ParseException {
		preferences.setProfile(profile.getString("id"), profile.getString("first_name"),
				profile.getString("last_name"), profile.getString("email"), profile.getInt("gender"),
				ProfileActivity.parseDate(profile.getString("birthday")), profile.getString("occupation"),
				profile.getInt("points"));
	}

	@Override
	public void onResponse(String response) {
		// Dismissed first, so the dialog closes on every outcome, including the parse failures
		// below.
		activity.progressDialog.dismiss();
		try {
			JSONObject profile = new JSONObject(response);
			if (profile.has("error")) {
				activity.openRegister(phone);
				return;
			}
			storeProfile(activity.preferences, profile);
			activity.showProfile(phone);
		} catch (JSONException | ParseException e) {
			ToastUtils.showToast(activity, "Unreadable profile: " + e.getMessage());
		}
	}
}
