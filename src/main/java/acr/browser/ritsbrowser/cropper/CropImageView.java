/*
 * Image view that decodes a picture from a content URI, lets callers rotate or mirror it, shades
 * everything outside a centred crop window of fixed aspect ratio, and cuts that window out on
 * request. The bitmap field is the single source: each transform replaces it, and both drawing and
 * cropping recompute the window from its current size, so the window always matches what is shown.
 * Results go out through the crop callback and load failures through the load callback. A callback
 * that is null when needed is skipped.
 */
package acr.browser.ritsbrowser.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {

    private final CropImageOptions options = new CropImageOptions();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private LoadCallback loadCallback;
    private CropCallback cropCallback;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Maps the options' scale type to the ImageView constant of the same name. valueOf throws
        // IllegalArgumentException if no constant matches.
        setScaleType(ImageView.ScaleType.valueOf(options.scaleType.name()));
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setCropCallback(CropCallback cropCallback) {
        this.cropCallback = cropCallback;
    }

    // Loads once the view is attached, so that callbacks set after this call hear of a failure.
    public void setImageUri(final Uri uri) {
        post(() -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Bitmap loaded = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data it cannot decode. Turning that into an
                // IOException sends it down the same failure path as a URI that cannot be opened.
                if (loaded == null) {
                    throw new IOException("Not an image: " + uri);
                }
                setBitmap(loaded);
            } catch (IOException | RuntimeException e) {
                if (loadCallback != null) {
                    loadCallback.onImageLoadFailed(e);
                }
            }
        });
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    private Rect getCropWindow() {
        // Worked example with a padding ratio of 0.1, aspect 1:1 and a 1000x600 bitmap: inset 0.8,
        // scale min(800, 480) = 480, a 480x480 window at left 260, top 60. The caller must ensure
        // bitmap is non-null.
        float inset = 1 - 2 * options.initialCropWindowPaddingRatio;
        float scale = Math.min(bitmap.getWidth() * inset / options.aspectRatioX,
                bitmap.getHeight() * inset / options.aspectRatioY);
        int width = (int) (options.aspectRatioX * scale);
        int height = (int) (options.aspectRatioY * scale);
        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    private void transform(float degrees, float scaleX, float scaleY) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // createBitmap sizes its result from the mapped bounds, so a 90-degree turn of a
            // 1000x600 image gives 600x1000, and a scale of -1 mirrors it without moving it off
            // the origin.
            matrix.postRotate(degrees);
            matrix.postScale(scaleX, scaleY);
            setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }

    public void rotateImage() {
        transform(90, 1, 1);
    }

    public void flipImageHorizontally() {
        transform(0, -1, 1);
    }

    public void flipImageVertically() {
        transform(0, 1, -1);
    }

    public void startCrop() {
        // With no crop callback nothing happens at all, not even the no-image error below.
        if (cropCallback == null) {
            return;
        }
        if (bitmap == null) {
            cropCallback.onImageCropped(new CropResult(null, new IllegalStateException("No image loaded")));
            return;
        }
        Rect window = getCropWindow();
        // Cuts out the same window that onDraw outlines, from the bitmap as last rotated or
        // flipped. The callback runs synchronously on the caller's thread.
        cropCallback.onImageCropped(new CropResult(
                Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height()), null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF window = new RectF(getCropWindow());
        // The window is in bitmap pixels. The image matrix maps it to view space, and the padding
        // offset is added because the matrix does not include it.
        getImageMatrix().mapRect(window);
        window.offset(getPaddingLeft(), getPaddingTop());
        // The DIFFERENCE clip limits the shade to outside the window. Restoring before the border
        // is drawn keeps the inner half of the stroke from being clipped away.
        canvas.save();
        canvas.clipRect(window, Region.Op.DIFFERENCE);
        canvas.drawColor(options.backgroundColor);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(options.borderLineThickness);
        paint.setColor(options.borderColor);
        canvas.drawRect(window, paint);
    }
}
