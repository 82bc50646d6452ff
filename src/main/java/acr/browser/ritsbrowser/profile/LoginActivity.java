/*
 * Starts an Account Kit login by email or phone and opens the profile when a token is obtained.
 * Both entry methods build a token-type configuration and start the kit's activity for a result.
 * onActivityResult checks the request code and the returned token. A user who already holds a
 * token is sent straight to ProfileActivity from onCreate.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.raisebrowserfull.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.appevents.AppEventsLogger;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

	ImageView backButton;

	/**
	 * This value is both passed to startActivityForResult and compared in onActivityResult.
	 */
	private static int requestCode = 1;

	// region Helper Methods

	private void openProfile() {
		startActivity(new Intent(this, ProfileActivity.class));
		// Finishing removes the login screen, so going back from the profile does not return here.
		finish();
	}

	private void startLogin(LoginType type) {
		final Intent intent = new Intent(this, AccountKitActivity.class);
		AccountKitConfiguration configuration = new AccountKitConfiguration.AccountKitConfigurationBuilder(
				type,
				AccountKitActivity.ResponseType.TOKEN).build();
		intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);
		startActivityForResult(intent, requestCode);
	}

	// endregion

	// region Event Handlers

	public void onEmailLogin(View view) {
		AppEventsLogger.newLogger(this).logEvent("onEmailLogin");
		startLogin(LoginType.EMAIL);
	}

	public void onPhoneLogin(final View view) {
		AppEventsLogger.newLogger(this).logEvent("onPhoneLogin");
		startLogin(LoginType.PHONE);
	}

	// endregion

	// region Overriden Methods

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == LoginActivity.requestCode) { // confirm that this response matches your request
			// Any error ends handling silently. A result with no token also leaves the user on
			// this screen.
			AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
			if (loginResult.getError() != null) {
				return;
			}
			if (loginResult.getAccessToken() != null) {
				// Login Successful
				openProfile();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton)
			onBackPressed();
	}

	// endregion

	// region Lifecycle Methods


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Already logged in ?
		if (AccountKit.getCurrentAccessToken() != null) {
			// finish does not stop onCreate, so the back button below is still set up.
			openProfile();
		}

		backButton = findViewById(R.id.login_back);

		backButton.setOnClickListener(this);
	}

	// endregion
}
