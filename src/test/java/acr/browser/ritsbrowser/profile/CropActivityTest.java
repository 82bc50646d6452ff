/*
 * Exercises the crop screen on a generated four-colour PNG. It covers flipping, turning and
 * cropping the shown image, the saved file and the uploaded copy after a crop, toasts for an
 * unreadable image and a failed upload, and a parcel round trip of CropImageOptions. The class
 * runs in Robolectric's native graphics mode, so bitmap pixels and PNG and JPEG encoding are real.
 */
package acr.browser.ritsbrowser.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.raisebrowserfull.R;
import acr.browser.ritsbrowser.AppTest;
import acr.browser.ritsbrowser.cropper.*;

import android.graphics.*;
import android.net.Uri;
import android.os.Parcel;

import java.io.*;
import java.net.URL;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest extends AppTest {

	private static final int[] COLOURS = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};

	/** Opens the crop screen on a picture in four quarters: red, blue over green, yellow. */
	private static CropActivity crop(int width, int height) throws Exception {
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// For a 200x100 picture, pixel (150, 20) has y < 50 and x >= 100, so the index is
				// 0 + 1 and the pixel is blue; pixel (50, 70) gives 2 + 0, which is green.
				image.setPixel(x, y, COLOURS[(y < height / 2 ? 0 : 2) + (x < width / 2 ? 0 : 1)]);
			}
		}
		File file = new File(app().getFilesDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return start(intent(CropActivity.class).setData(Uri.fromFile(file)));
	}

	@Test
	public void mirroredAndTurnedImageIsCroppedInItsWindow() throws Exception {
		CropActivity activity = crop(200, 100);
		assertNotNull(activity.cropImageView.getDrawable());
		for (int action : new int[]{R.id.main_action_flip_horizontally, R.id.main_action_flip_vertically, R.id.main_action_rotate, R.id.main_action_crop}) {
			shadowOf(activity).clickMenuItem(action);
		}
		Bitmap cropped = activity.bitmap;
		assertEquals(80, cropped.getHeight());
		// Trace of the expected corners: the original has red top-left, blue top-right, green
		// bottom-left and yellow bottom-right. Flipping both ways moves these to yellow, green,
		// blue and red. A clockwise quarter turn then puts blue top-left, yellow top-right, red
		// bottom-left and green bottom-right.
		assertArrayEquals(new int[]{Color.BLUE, Color.YELLOW, Color.RED, Color.GREEN},
				new int[]{cropped.getPixel(0, 0), cropped.getPixel(79, 0), cropped.getPixel(0, 79), cropped.getPixel(79, 79)});
	}

	@Test
	public void cropUploadsResizedJpegAndReturnsLocalFile() throws Exception {
		CropActivity activity = crop(2000, 1000);
		shadowOf(activity).clickMenuItem(R.id.main_action_crop);
		// The result intent is read only once the screen has finished.
		await(activity::isFinishing);
		String local = shadowOf(activity).getResultIntent().getData().getPath();
		// Through the loopback URL handler this request reaches BackendServer, which serves the
		// uploaded bytes kept under that file name. The 2000-pixel-wide source is expected to be
		// saved at 800 wide and sent at 512.
		try (InputStream saved = new FileInputStream(local); InputStream sent = new URL(
				"https://android.browser.example/uploads/profile_images/" + settings().getAvatarFileName()).openStream()) {
			assertEquals(800, BitmapFactory.decodeStream(saved).getWidth());
			assertEquals(512, BitmapFactory.decodeStream(sent).getWidth());
		}
	}

	@Test
	public void unreadableImageAndFailedUploadShowToasts() throws Exception {
		// A path with no file behind it is expected to fail the load and show a toast, before any
		// crop is tried.
		start(intent(CropActivity.class).setData(Uri.parse("file:///no/such.png")));
		assertTrue(toast().startsWith("Image load failed: "));
		// After backendDown the crop's upload is expected to fail, show a toast and close the
		// progress dialog.
		backendDown();
		CropActivity activity = crop(200, 100);
		shadowOf(activity).clickMenuItem(R.id.main_action_crop);
		await(() -> "Image upload failed".equals(toast()));
		assertFalse(activity.progressDialog.isShowing());
	}

	@Test
	public void cropOptionsSurviveAParcel() {
		CropImageOptions options = new CropImageOptions();
		options.activityTitle = "Crop";
		options.outputUri = Uri.parse("file:///out.png");
		options.initialCropWindowRect = new Rect(1, 2, 3, 4);
		options.allowRotation = true;
		options.borderColor = 7;
		Parcel parcel = Parcel.obtain();
		options.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		CropImageOptions read = CropImageOptions.CREATOR.createFromParcel(parcel);
		// No data left after reading shows that the reader took exactly what writeToParcel wrote,
		// so the two stay in step field by field.
		assertEquals(0, parcel.dataAvail());
		// Fields left unset are compared with their defaults, and outputCompressFormat and
		// handleSize with the written object. A field that is dropped or read out of order
		// therefore gives a different string.
		assertEquals("" + CropShape.RECTANGLE + Guidelines.ON_TOUCH + ScaleType.FIT_CENTER + CropMode.SHOW_ALL + "Crop" + options.outputUri
				+ options.outputCompressFormat + options.initialCropWindowRect + true + 7 + options.handleSize,
				"" + read.cropShape + read.guidelines + read.scaleType + read.initialCropMode + read.activityTitle + read.outputUri
				+ read.outputCompressFormat + read.initialCropWindowRect + read.allowRotation + read.borderColor + read.handleSize);
	}
}
