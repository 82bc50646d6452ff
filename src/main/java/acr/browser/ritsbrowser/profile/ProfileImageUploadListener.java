/*
 * On a successful avatar upload, records the server's file name, saves the activity's cropped
 * bitmap as avatar.jpg in app storage, and returns that file's URI to the caller.
 */
package acr.browser.ritsbrowser.profile;

import acr.browser.ritsbrowser.utils.ToastUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ProfileImageUploadListener implements Response.Listener<String> {

	private final CropActivity activity;

	ProfileImageUploadListener(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.progressDialog.dismiss();
		File file = new File(activity.getFilesDir(), "avatar.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The reply is parsed inside the try, so a reply without file_name ends in the toast,
			// and the activity stays open without setting a result.
			activity.preferences.setAvatarFileName(new JSONObject(response).getString("file_name"));
			activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (JSONException | IOException e) {
			ToastUtils.showToast(activity, "Image upload failed: " + e.getMessage());
			return;
		}
		// The starting activity gets RESULT_OK with the file URI as data. finish then closes the
		// crop screen.
		activity.setResult(CropActivity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		activity.finish();
	}
}
