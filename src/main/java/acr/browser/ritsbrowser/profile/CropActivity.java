/*
 * Lets the user crop, rotate or flip an image and uploads the result as a profile picture.
 * onCreate loads the image from the launching intent's data URI into a CropImageView and registers
 * this activity for load and crop callbacks. The menu drives the view's actions. A successful crop
 * is resized, compressed to JPEG, Base64-encoded and queued as a ProfileImageUploadRequest, with
 * listeners that receive this activity. Failures are logged and shown as a toast. The callbacks
 * are cleared again in onDestroy.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.app.BrowserApp;
import acr.browser.ritsbrowser.cropper.CropCallback;
import acr.browser.ritsbrowser.cropper.CropImageView;
import acr.browser.ritsbrowser.cropper.CropResult;
import acr.browser.ritsbrowser.cropper.LoadCallback;
import acr.browser.ritsbrowser.preference.PreferenceManager;
import acr.browser.ritsbrowser.utils.RequestManager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

public class CropActivity extends AppCompatActivity implements CropCallback, LoadCallback {
	/**
	 * Set once in the static block to the class's simple name.
	 */
	private static final String TAG;

	static {
		TAG = CropActivity.class.getSimpleName();
	}

	@Inject PreferenceManager preferences;

	CropImageView cropImageView;
	ProgressDialog progressDialog;
	Bitmap bitmap;

	@Override
	public final void onImageCropped(CropResult result) {
		// Only an error-free result with a non-null bitmap is uploaded. A null bitmap with no
		// error does nothing.
		if (result.getError() == null) {
			bitmap = result.getBitmap();
			if (bitmap != null) {
				// The dialog is created in onCreate, so this relies on onCreate having run before
				// any crop callback.
				progressDialog.setTitle("Processing");
				progressDialog.show();
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				// The bitmap is resized first and then compressed at quality 70 on the 0 to 100
				// JPEG scale.
				acr.browser.ritsbrowser.utils.ImageLoader.resizeBitmap(bitmap).compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
				// Base64.DEFAULT wraps the output with line breaks, so the sent string contains
				// newlines.
				String imgString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
				ProfileImageUploadRequest imageUploadRequest = new ProfileImageUploadRequest(this,
						"https://android.browser.example/api/profile_image.php",
						new ProfileImageUploadListener(this), new ProfileImageUploadErrorListener(this), imgString);
				// The request is added under this tag on the shared queue.
				RequestManager.getInstance(this).addToRequestQueue(imageUploadRequest, "PROFILE_IMG_UPLOAD_TAG");
			}
		} else {
			Log.e("", "Failed to crop image", result.getError());
			Toast.makeText(this, "Image crop failed: " + result.getError().getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onImageLoadFailed(Exception e) {
		// A null exception is ignored without a log entry or toast.
		if (e != null) {
			Log.e("", "Failed to load image by URI", e);
			Toast.makeText(this, "Image load failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_crop);
		BrowserApp.getAppComponent().inject(this);
		cropImageView = findViewById(R.id.my_cropImageView);
		progressDialog = new ProgressDialog(this);

		Intent intent = this.getIntent();
		// The image URI comes from the intent data. In ProfileActivity this is the picked image
		// URI, set before this activity is started.
		cropImageView.setImageUri(intent.getData());
		cropImageView.setLoadCallback(this);
		cropImageView.setCropCallback(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.cropper_menu,menu);
		// Returning true makes the inflated crop menu visible.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cropImageView != null) {
			// Both callbacks point at this activity, so they are dropped when it is destroyed.
			cropImageView.setLoadCallback(null);
			cropImageView.setCropCallback(null);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each recognised item is consumed with true. Any other item goes to super.
		if (item.getItemId() == R.id.main_action_crop) {
			cropImageView.startCrop();
			return true;
		} else if (item.getItemId() == R.id.main_action_rotate) {
			cropImageView.rotateImage();
			return true;
		} else if (item.getItemId() == R.id.main_action_flip_horizontally) {
			cropImageView.flipImageHorizontally();
			return true;
		} else if (item.getItemId() == R.id.main_action_flip_vertically) {
			cropImageView.flipImageVertically();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
