/*
 * Injectable class whose only method, pause, does nothing.
 */
package acr.browser.ritsbrowser.session;

import javax.inject.Inject;

public class SessionManager {

	@Inject
	public SessionManager() {
	}

	public void pause() {
	}
}
