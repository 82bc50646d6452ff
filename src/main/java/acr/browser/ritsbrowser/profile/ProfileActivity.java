/*
 * Shows the logged-in user's profile and lets them change the avatar. onResume asks Account Kit
 * for the current account through LoadProfileAccountCallback. loadProfile sends a
 * GetProfileRequest with the phone and a device id, and showProfile fills the views from the
 * stored profile in PreferenceManager. Tapping the photo requests storage permissions and then
 * picks an image (request 1). The pick goes through CropActivity (request 2), and the returned URI
 * is saved as the local avatar. Logout clears the stored profile, logs out of Account Kit and
 * opens the login screen.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.utils.ImageLoader;
import acr.browser.ritsbrowser.utils.RequestManager;
import acr.browser.ritsbrowser.view.AutofitTextView;
import acr.browser.ritsbrowser.view.CircleImageView;

import android.Manifest.permission;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings.Secure;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.accountkit.AccountKit;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

	@BindView(R.id.toolbar) Toolbar toolbar;

	@BindView(R.id.profile_photo) CircleImageView imageViewProfile;

	@BindView(R.id.tv_profile_name) AutofitTextView tvName;
	@BindView(R.id.tv_profile_phone) AutofitTextView tvPhone;
	@BindView(R.id.tv_profile_email) AutofitTextView tvEmail;
	@BindView(R.id.tv_profile_gender) AutofitTextView tvGender;
	@BindView(R.id.tv_profile_occupation) AutofitTextView tvOccupation;
	@BindView(R.id.tv_profile_birthday) AutofitTextView tvBirthday;
	@BindView(R.id.tv_profile_points) TextView tvPoint;

	@BindView(R.id.btn_profile_earn) Button btnEarn;

	@Inject acr.browser.ritsbrowser.session.SessionManager session;
	@Inject acr.browser.ritsbrowser.preference.PreferenceManager preferences;

	ProgressDialog progressDialog;

	/**
	 * Storage permissions requested before picking an image.
	 */
	String[] permissions = {permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE};


	private boolean incognitoMode;

	// region Helper Methods

	private void openLogin() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	// Fills the profile views from the stored profile, or logs out when no profile is stored
	void showProfile(String phone) {
		String firstName = preferences.getFirstName();
		// A non-blank first name is taken as proof that a profile is stored. A null or blank one
		// leads to logout.
		if (firstName != null && !firstName.trim().isEmpty()) {
			tvName.setText(String.format("", preferences.getFirstName(), preferences.getLastName()));
			tvOccupation.setText(preferences.getOccupation());
			tvPhone.setText(phone);
			// Avatar priority: the local URI first, then the server file unless its name is
			// "default", then a default drawable for gender 1 or 2. Any other gender value leaves
			// the current image.
			if (!preferences.getAvatarLocalUri().equals("")) {
				ImageLoader.loadImage(preferences.getAvatarLocalUri(), imageViewProfile);
			} else if (!preferences.getAvatarFileName().equals("default")) {
				Glide.with(this).asBitmap()
						.load("https://android.browser.example/uploads/profile_images/" + preferences.getAvatarFileName())
						.into(new ProfileImageTarget(this));
			} else if (preferences.getGender() == 1) {
				imageViewProfile.setImageDrawable(getResources().getDrawable(R.drawable.male_default));
			} else if (preferences.getGender() == 2) {
				imageViewProfile.setImageDrawable(getResources().getDrawable(R.drawable.female_default));
			}
			// Any gender other than 1 shows the female string.
			tvGender.setText(preferences.getGender() == 1 ? R.string.male : R.string.female);
			Calendar calendar = Calendar.getInstance();
			// The birthday is stored as epoch milliseconds. It is shown as day, abbreviated month
			// name in the device locale, and four-digit year.
			calendar.setTimeInMillis(preferences.getBirthday());
			tvBirthday.setText(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(calendar.getTime()));
			tvEmail.setText(preferences.getEmail());
			tvPoint.setText(String.valueOf(preferences.getPoints()));
			return;
		}
		logout();
	}

	static long parseDate(String date) throws ParseException {
		// Parses year-month-day text to milliseconds at local midnight in the default time zone.
		// Unparseable text throws ParseException.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).getTime();
	}

	void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		// Request code 1 is handled in onActivityResult.
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
	}

	void openRegister(String phone) {
		Intent intent = new Intent(this, RegisterActivity.class);
		intent.putExtra("phone", phone);
		startActivity(intent);
		finish();
	}

	public final void logout() {
		// Stored data is cleared before Account Kit logs out, and the login screen opens last.
		preferences.clearProfile();
		preferences.setLoggedIn(false);
		AccountKit.logOut();
		openLogin();
	}

	public final void loadProfile(final String phone) {
		String serial = "";
		// When the serial is unavailable it stays empty, so the device id is the Android id alone.
		// Otherwise the serial is appended to the Android id.
		if (!Build.SERIAL.equals("unknown"))
			serial = Build.SERIAL;

		final String android_id = Secure.getString(
				this.getContentResolver(), Secure.ANDROID_ID);
		String deviceIdparameter = android_id + serial;

		this.progressDialog.setTitle("Getting Profile");
		progressDialog.show();
		// GetProfileResponseListener receives the phone and this activity. GetProfileErrorListener
		// receives this activity.
		GetProfileRequest profileRequest = new GetProfileRequest(ProfileActivity.this,
				"https://android.browser.example/api/get_profile.php",
				new GetProfileResponseListener(this, phone),
				new GetProfileErrorListener(this), phone, deviceIdparameter);
		RequestManager.getInstance(this).addToRequestQueue(profileRequest, "GET_PROFILE_TAG");
	}

	// endregion

	// region Event Handlers

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data.getData() == null) {
					Toast.makeText(this, "An error occurred, please try again", Toast.LENGTH_LONG).show();
					return;
				}

				// A null URI has already returned above, so the file branch below is reached only
				// for a camera capture action.
				boolean isCamera = false;
				if (data != null && data.getData() != null) {
					isCamera = data.getAction() != null
							   && data.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE);
				}

				Uri selectedImageUri = null;
				if (isCamera || data.getData() == null) {
					// The camera image is expected in the external cache. If that directory is
					// null, the crop screen gets a null URI.
					File cacheDir = this.getExternalCacheDir();

					if (cacheDir != null)
						selectedImageUri = Uri.fromFile(new File(cacheDir.getPath(), "pickImageResult.jpeg"));
				} else {
					selectedImageUri = data.getData();
				}

				Intent cropIntent = new Intent(this, CropActivity.class);
				cropIntent.setData(selectedImageUri);
				// Request code 2 is handled by the check below, which lies outside the switch.
				startActivityForResult(cropIntent, 2);
				break;
			}
		}
		if (resultCode == RESULT_OK && requestCode == 2) {
			Uri uri = data.getData();
			// The saved URI takes priority over the server avatar in showProfile.
			preferences.setAvatarLocalUri(uri.toString());
			ImageLoader.loadImage(uri.toString(), imageViewProfile);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == imageViewProfile) {
			// PickImagePermissionAction receives this activity.
			com.a.b.PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, new PickImagePermissionAction(this));
		} else if (v == btnEarn) {
			Intent intent = new Intent(this, EarnOptions.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("EarnOptions.INCOGNITO_MODE", incognitoMode);
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}

	// endregion

	// region Lifecycle Methods

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_scale);
		// Injection comes before the token check, because logout uses preferences.
		BrowserApp.getAppComponent().inject(this);
		ButterKnife.bind(this);

		progressDialog = new ProgressDialog(this);

		// Am I logged on or not?
		if (AccountKit.getCurrentAccessToken() == null) {
			// logout finishes this activity, but the rest of onCreate still runs.
			logout();
		}

		// Setup the toolbar
		setSupportActionBar(toolbar);
		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setTitle("Profile");
		}

		// Event Handlers
		imageViewProfile.setOnClickListener(this);
		btnEarn.setOnClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.profile_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.profile_action_logout:
			logout();
			return true;
		case R.id.profile_action_edit:
			// Editing first fetches the current account through EditProfileAccountCallback.
			AccountKit.getCurrentAccount(new EditProfileAccountCallback(this));
			return true;
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		// Items not handled above return false without calling super.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.session != null)
			this.session.pause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		com.a.b.PermissionsManager.getInstance()
				.notifyPermissionsChange(permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the crop or edit screen reloads the account.
		AccountKit.getCurrentAccount(new LoadProfileAccountCallback(this));
	}

	// endregion

}
