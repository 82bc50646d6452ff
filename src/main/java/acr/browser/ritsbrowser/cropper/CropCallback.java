/*
 * Receives the CropResult that CropImageView.startCrop builds, whether it holds a cropped bitmap
 * or an error.
 */
package acr.browser.ritsbrowser.cropper;

public interface CropCallback {

    void onImageCropped(CropResult result);
}
