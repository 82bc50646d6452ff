/*
 * Outcome of a crop: in the shown code, either a bitmap with a null error, or a null bitmap with
 * an error.
 */
package acr.browser.ritsbrowser.cropper;

import android.graphics.Bitmap;

public class CropResult {

    private final Bitmap bitmap;
    private final Exception error;

    CropResult(Bitmap bitmap, Exception error) {
        this.bitmap = bitmap;
        this.error = error;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Exception getError() {
        return error;
    }
}
