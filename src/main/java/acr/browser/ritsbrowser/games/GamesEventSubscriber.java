/*
 * Holds no state: its constructor takes a GamesActivity and keeps nothing.
 */
package acr.browser.ritsbrowser.games;

class GamesEventSubscriber {

	GamesEventSubscriber(GamesActivity activity) {
	}
}
