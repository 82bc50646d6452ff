/*
 * Scope values for Injector.setScope; APP is the only constant.
 */
package acr.browser.ritsbrowser;

public enum Scope {
	APP
}
