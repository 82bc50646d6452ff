// Stand-in for Account Kit's sign-in screen: one field, the phone number or the e-mail address as
// the configuration's login type asks, and a button that signs in with it. The result goes back
// under "account_kit_log_in_result"; back returns an error result.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends Activity implements View.OnClickListener {

	public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

	public enum ResponseType {
		TOKEN
	}

	private EditText field;
	private boolean phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AccountKitConfiguration configuration =
				(AccountKitConfiguration) getIntent().getSerializableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
		phone = configuration.loginType == LoginType.PHONE;
		field = new EditText(this);
		field.setHint(phone ? "Phone number" : "E-mail address");
		Button button = new Button(this);
		button.setText("Log in");
		button.setOnClickListener(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(field);
		layout.addView(button);
		setContentView(layout);
	}

	@Override
	public void onClick(View view) {
		String value = field.getText().toString().trim();
		if (!value.isEmpty()) {
			AccessToken token = new AccessToken(phone ? value : null, phone ? null : value);
			AccountKit.logIn(token);
			finishWith(RESULT_OK, token);
		}
	}

	@Override
	public void onBackPressed() {
		finishWith(RESULT_CANCELED, null);
	}

	private void finishWith(int resultCode, AccessToken token) {
		setResult(resultCode, new Intent().putExtra("account_kit_log_in_result", new AccountKitLoginResult(token)));
		finish();
	}
}
