/*
 * Scale type enum whose only constant is FIT_CENTER.
 */
package acr.browser.ritsbrowser.cropper;

public enum ScaleType {
    FIT_CENTER
}
