/*
 * Injectable class with no state or behaviour of its own.
 */
package acr.browser.ritsbrowser.filter;

import javax.inject.Inject;

public class HistoryFilter {

	@Inject
	public HistoryFilter() {
	}
}
