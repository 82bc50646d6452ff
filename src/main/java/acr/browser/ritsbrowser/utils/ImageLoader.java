package acr.browser.ritsbrowser.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public final class ImageLoader {

    private static final int MAX_SIZE = 512;

    public static void loadImage(String uri, ImageView imageView) {
        imageView.setImageURI(Uri.parse(uri));
    }

    public static Bitmap resizeBitmap(Bitmap bitmap) {
        float scale = (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
