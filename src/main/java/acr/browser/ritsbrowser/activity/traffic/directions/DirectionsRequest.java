/*
 * Fetches driving routes between two addresses from the Directions web service and turns each
 * route in the JSON reply into a RouteResult. The listener hears onDirectionsStart on the caller's
 * thread. The download and parsing then run on the network executor, and onRoutesFound is always
 * posted to the main thread exactly once.
 */
package acr.browser.ritsbrowser.activity.traffic.directions;

import acr.browser.ritsbrowser.app.BrowserApp;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class DirectionsRequest {

    private final TrafficRouteListener listener;
    private final String url;

    public DirectionsRequest(TrafficRouteListener listener, String origin, String destination)
            throws UnsupportedEncodingException {
        this.listener = listener;
        // Both ends are URL-encoded as UTF-8 so that spaces and punctuation survive in the query
        // string. For example, "Main St" becomes "Main+St".
        this.url = "https://maps.googleapis.com/maps/api/directions/json?origin=" + URLEncoder.encode(origin, "UTF-8")
                + "&destination=" + URLEncoder.encode(destination, "UTF-8") + "&mode=driving";
    }

    public void execute() {
        // Called synchronously before any network work, so the caller can show progress at once.
        listener.onDirectionsStart();
        // Bound to the main looper so results reach the listener on the UI thread whatever thread
        // called execute.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        BrowserApp.getNetworkExecutor().execute(() -> {
            List<RouteResult> routes = new ArrayList<>();
            try (InputStream in = new URL(url).openStream()) {
                // Reads the whole body as one token and then takes its routes array. A reply
                // without routes throws JSONException.
                JSONArray array = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("routes");
                for (int i = 0; i < array.length(); i++) {
                    routes.add(new RouteResult(array.getJSONObject(i)));
                }
            } catch (IOException | JSONException e) {
                // Clears the routes so a partial parse is never delivered. If the second of three
                // routes fails to parse, the listener gets an empty list, not one route.
                routes.clear();
            }
            // The listener gets an empty list for both a failure and a reply with no routes.
            mainHandler.post(() -> listener.onRoutesFound(routes));
        });
    }
}
