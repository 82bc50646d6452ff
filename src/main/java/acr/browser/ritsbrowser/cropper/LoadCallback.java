/*
 * Told by CropImageView.setImageUri, with the exception, when a URI cannot be opened or decoded.
 */
package acr.browser.ritsbrowser.cropper;

public interface LoadCallback {

    void onImageLoadFailed(Exception e);
}
