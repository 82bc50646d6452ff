/*
 * Crop shape enum whose only constant is RECTANGLE.
 */
package acr.browser.ritsbrowser.cropper;

public enum CropShape {
    RECTANGLE
}
