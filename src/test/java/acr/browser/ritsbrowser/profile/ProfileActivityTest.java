package acr.browser.ritsbrowser.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.AppTest;
import acr.browser.ritsbrowser.utils.RequestManager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.accountkit.*;

import java.io.*;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ProfileActivityTest extends AppTest {

	/**
	 * Polls until the activity has started another one, for screens that start the next one only
	 * after a reply, then returns it through next.
	 */
	private static <T extends Activity> T awaitNext(Activity from) throws Exception {
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from);
	}

	/** Signs the phone in, fills the registration form and sends it. */
	private static RegisterActivity register(String phone, String firstName) throws Exception {
		// The AccountKit stub keeps this token for the life of the process, so later screens see
		// this phone as signed in.
		AccountKit.logIn(new AccessToken(phone, null));
		RegisterActivity form = start(intent(RegisterActivity.class).putExtra("phone", phone));
		String[] fields = {firstName, "Lee", "ann@mail.example", "1990-04-02", "Pilot"};
		int[] ids = {R.id.register_first_name, R.id.register_last_name, R.id.register_email, R.id.register_birthday, R.id.register_occupation};
		for (int i = 0; i < ids.length; i++) {
			((EditText) form.findViewById(ids[i])).setText(fields[i]);
		}
		// Female is picked, so the profile is expected to show "Female" and the female default
		// picture.
		form.findViewById(R.id.register_female).performClick();
		form.findViewById(R.id.register_submit).performClick();
		return form;
	}

	private static ProfileActivity profile(String phone) throws Exception {
		// Waits for the occupation, the last field filled in, as the sign that the fetched profile
		// is on screen.
		ProfileActivity profile = awaitNext(register(phone, "Ann"));
		await(() -> "Pilot".contentEquals(profile.tvOccupation.getText()));
		return profile;
	}

	@Test
	public void loginSignsInByTypeAndOpensProfile() throws Exception {
		AccountKit.logOut();
		LoginActivity login = open(5);
		for (int i = 1; i <= 2; i++) {
			((ViewGroup) login.backButton.getParent()).getChildAt(i).performClick();
			IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
			Activity signIn = start(request.intent);
			// In the AccountKitActivity stub's layout, the field is child 0 and the log-in button
			// is child 1.
			ViewGroup form = (ViewGroup) ((ViewGroup) signIn.findViewById(android.R.id.content)).getChildAt(0);
			EditText field = (EditText) form.getChildAt(0);
			assertEquals(i == 1 ? "E-mail address" : "Phone number", field.getHint());
			field.setText("5550100");
			// Backing out of the e-mail screen gives an error result, so login must stay open. The
			// phone pass clicks log in, and login must finish.
			if (i == 1) {
				signIn.onBackPressed();
			} else {
				form.getChildAt(1).performClick();
			}
			shadowOf(login).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
			assertEquals(i == 2, login.isFinishing());
		}
		// After the phone sign-in, login is expected to have started ProfileActivity.
		assertEquals(ProfileActivity.class.getName(), nextName(login));
		// With the phone token still held, the login screen is expected to finish as soon as it
		// opens.
		assertTrue(open(5).isFinishing());
		AccountKit.logOut();
		login = open(5);
		login.backButton.performClick();
		assertTrue(login.isFinishing());
	}

	@Test
	public void registrationPostsFormAndProfileShowsIt() throws Exception {
		// An empty first name is expected to be refused with a toast and no next screen; the same
		// phone then registers properly.
		RegisterActivity refused = register("5550101", "");
		Thread.sleep(300);
		assertEquals("Please enter your first name", toast());
		assertNull(shadowOf(refused).peekNextStartedActivity());
		ProfileActivity profile = profile("5550101");
		String shown = "";
		for (android.widget.TextView view : new android.widget.TextView[]{profile.tvPhone, profile.tvEmail, profile.tvGender, profile.tvBirthday, profile.tvPoint}) {
			shown += view.getText() + " ";
		}
		// The birthday typed as 1990-04-02 is expected back as 02-Apr-1990. Points show 0, the
		// value register.php stores.
		assertEquals("5550101 ann@mail.example Female 02-Apr-1990 0 ", shown);
		assertEquals(R.drawable.female_default, shadowOf(profile.imageViewProfile.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void unknownPhoneOpensRegistration() throws Exception {
		AccountKit.logIn(new AccessToken("5550199", null));
		assertEquals("5550199", ((RegisterActivity) awaitNext(start(intent(ProfileActivity.class)))).phone);
	}

	@Test
	public void avatarDownloadedByFileNameElseFromLocalUri() throws Exception {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		// A one-element array lets the lambda hand back the reply.
		String[] answer = {null};
		// Uploads a 40x40 JPEG. BackendServer names it profile_N.jpg, where N is one more than the
		// images it already holds. That name goes into settings for the profile screen to
		// download.
		RequestManager.getInstance(app()).addToRequestQueue(new ProfileImageUploadRequest(app(), "https://android.browser.example/api/profile_image.php",
				response -> answer[0] = response, null, Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT)), "TEST");
		await(() -> answer[0] != null);
		settings().setAvatarFileName(new JSONObject(answer[0]).getString("file_name"));
		ProfileActivity profile = profile("5550102");
		// A width of 40 shows that the drawable is the downloaded upload.
		await(() -> profile.imageViewProfile.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) profile.imageViewProfile.getDrawable()).getBitmap().getWidth() == 40);
		File file = new File(app().getFilesDir(), "local.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Once a local URI is set, the 30-pixel local file is expected on screen right after
		// showProfile.
		settings().setAvatarLocalUri(Uri.fromFile(file).toString());
		profile.showProfile("5550102");
		assertEquals(30, ((BitmapDrawable) profile.imageViewProfile.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void editOpensRegistrationAndLogoutClearsProfile() throws Exception {
		ProfileActivity profile = profile("5550103");
		shadowOf(profile).clickMenuItem(R.id.profile_action_edit);
		assertEquals("5550103", shadowOf(profile).getNextStartedActivity().getStringExtra("phone"));
		shadowOf(profile).clickMenuItem(R.id.profile_action_logout);
		assertNull(AccountKit.getCurrentAccessToken());
		assertEquals("", settings().getFirstName());
		assertEquals(LoginActivity.class.getName(), nextName(profile));
	}

	@Test
	public void earnButtonAndAvatarPickedThenCroppedBecomesAvatar() throws Exception {
		ProfileActivity profile = profile("5550104");
		profile.btnEarn.performClick();
		assertEquals(EarnOptions.class.getName(), nextName(profile));
		profile.imageViewProfile.performClick();
		// Tapping the avatar is expected to request permissions with code 400.
		assertEquals(400, shadowOf(profile).getLastRequestedPermission().requestCode);
		grant(profile.permissions);
		// 0 is PERMISSION_GRANTED for both entries, so an image chooser is expected next.
		profile.onRequestPermissionsResult(400, profile.permissions, new int[]{0, 0});
		IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
		Uri picked = Uri.parse("content://media/external/images/1");
		shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
		// The picked URI is expected to go on to the crop screen, and the crop's result URI to be
		// stored as the local avatar.
		IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(picked, crop.intent.getData());
		shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///avatar.jpg")));
		assertEquals("file:///avatar.jpg", settings().getAvatarLocalUri());
	}

	@Test
	public void backendDownClosesDialogWithToast() throws Exception {
		AccountKit.logIn(new AccessToken("5550105", null));
		backendDown();
		ProfileActivity profile = start(intent(ProfileActivity.class));
		await(() -> "Could not reach the server".equals(toast()));
		assertFalse(profile.progressDialog.isShowing());
	}
}
