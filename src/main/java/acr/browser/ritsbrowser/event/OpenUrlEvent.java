/*
 * Immutable event carrying one URL string in a public final field.
 */
package acr.browser.ritsbrowser.event;

public class OpenUrlEvent {

	public final String url;

	public OpenUrlEvent(String url) {
		this.url = url;
	}
}
