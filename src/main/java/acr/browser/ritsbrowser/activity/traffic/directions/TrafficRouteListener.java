/*
 * DirectionsRequest calls onDirectionsStart first, then onRoutesFound on the main thread.
 */
package acr.browser.ritsbrowser.activity.traffic.directions;

import java.util.List;

public interface TrafficRouteListener {

    void onDirectionsStart();

    void onRoutesFound(List<RouteResult> routes);
}
