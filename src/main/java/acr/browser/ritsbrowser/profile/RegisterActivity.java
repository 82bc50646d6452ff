/*
 * Registration form: checks the input, posts it to the register endpoint and, on a readable reply,
 * stores the returned profile and opens the profile screen. The activity is its own click,
 * response and error listener. The phone it sends comes from the intent that started it.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.preference.PreferenceManager;
import acr.browser.ritsbrowser.utils.RequestManager;
import acr.browser.ritsbrowser.utils.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

import javax.inject.Inject;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener,
		Response.Listener<String>, Response.ErrorListener {

	@Inject PreferenceManager preferences;

	String phone;

	private String text(int id) {
		// The text is trimmed, so a name of only spaces counts as empty. A non-EditText view under
		// the id throws ClassCastException.
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		if (text(R.id.register_first_name).isEmpty()) {
			ToastUtils.showToast(this, "Please enter your first name");
			return;
		}
		try {
			// Parsed only to check it. The raw trimmed text is what gets sent.
			ProfileActivity.parseDate(text(R.id.register_birthday));
		} catch (ParseException e) {
			ToastUtils.showToast(this, "Please enter your birthday as yyyy-MM-dd");
			return;
		}
		// A checked female button sends "2"; anything else sends "1".
		boolean female = ((RadioButton) findViewById(R.id.register_female)).isChecked();
		RequestManager.getInstance(this).addToRequestQueue(new FormRequest(
				"https://android.browser.example/api/register.php", this, this, "phone", phone,
				"first_name", text(R.id.register_first_name), "last_name", text(R.id.register_last_name),
				"email", text(R.id.register_email), "gender", female ? "2" : "1",
				"birthday", text(R.id.register_birthday), "occupation", text(R.id.register_occupation)),
				"REGISTER_TAG");
	}

	@Override
	public void onResponse(String response) {
		try {
			// A reply missing any profile field throws here, so nothing is stored and the form
			// stays open.
			GetProfileResponseListener.storeProfile(preferences, new JSONObject(response));
		} catch (JSONException | ParseException e) {
			ToastUtils.showToast(this, "Unreadable profile: " + e.getMessage());
			return;
		}
		startActivity(new Intent(this, ProfileActivity.class));
		// finish removes the form, so going back from the profile screen does not return to it.
		finish();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(this, "Could not reach the server");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Injection runs in onCreate, before any click can lead to onResponse, which needs
		// preferences.
		BrowserApp.getAppComponent().inject(this);
		// Null when the intent carries no phone extra.
		phone = getIntent().getStringExtra("phone");
		findViewById(R.id.register_submit).setOnClickListener(this);
	}
}
