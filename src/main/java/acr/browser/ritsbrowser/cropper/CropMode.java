/*
 * Crop mode enum whose only constant is SHOW_ALL.
 */
package acr.browser.ritsbrowser.cropper;

public enum CropMode {
    SHOW_ALL
}
