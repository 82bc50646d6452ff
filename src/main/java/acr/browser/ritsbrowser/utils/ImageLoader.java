/*
 * Reads an image from a content or file URI straight into an ImageView, and separately scales a
 * bitmap down so its longer side is at most MAX_SIZE pixels.
 */
package acr.browser.ritsbrowser.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public final class ImageLoader {

	/**
	 * Longest side, in pixels, that resizeBitmap lets through.
	 */
	private static final int MAX_SIZE = 512;

	/**
	 * Shows the image at a content or file URI; nothing when it cannot be read.
	 */
	public static void loadImage(String uri, ImageView imageView) {
		try (InputStream in = imageView.getContext().getContentResolver().openInputStream(Uri.parse(uri))) {
			imageView.setImageBitmap(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			// Clears the view so that a failed read does not leave an earlier image showing.
			imageView.setImageDrawable(null);
		}
	}

	public static Bitmap resizeBitmap(Bitmap bitmap) {
		// Example: a 1024x768 bitmap gives 512/1024 = 0.5 and comes back as 512x384. A 300x200
		// bitmap gives a scale above 1 and is returned as is, never enlarged.
		float scale = (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (scale >= 1) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}
}
