/*
 * Guidelines enum whose only constant is ON_TOUCH.
 */
package acr.browser.ritsbrowser.cropper;

public enum Guidelines {
    ON_TOUCH
}
