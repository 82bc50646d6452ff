/*
 * Parses one route object from a directions reply into its first leg's end points, addresses,
 * display texts for duration and distance, and a coarse path of points. Any missing field throws
 * JSONException, and DirectionsRequest treats that as a failed request.
 */
package acr.browser.ritsbrowser.activity.traffic.directions;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RouteResult {

    public static class Text {
        public final String text;

        /**
         * Keeps only the human-readable text, such as a duration label, and not the numeric value.
         */
        Text(JSONObject value) throws JSONException {
            text = value.getString("text");
        }
    }

    public final LatLng startLocation;
    public final LatLng endLocation;
    public final String startAddress;
    public final String endAddress;
    public final Text duration;
    public final Text distance;
    public final List<LatLng> points = new ArrayList<>();

    RouteResult(JSONObject route) throws JSONException {
        // Only the first leg is read, so any later legs of a route are ignored.
        JSONObject leg = route.getJSONArray("legs").getJSONObject(0);
        startLocation = toLatLng(leg.getJSONObject("start_location"));
        endLocation = toLatLng(leg.getJSONObject("end_location"));
        startAddress = leg.getString("start_address");
        endAddress = leg.getString("end_address");
        duration = new Text(leg.getJSONObject("duration"));
        distance = new Text(leg.getJSONObject("distance"));
        JSONArray steps = leg.getJSONArray("steps");
        for (int i = 0; i < steps.length(); i++) {
            // The path is made from each step's start point, and the leg's end is added after the
            // loop. Three steps give four points.
            points.add(toLatLng(steps.getJSONObject(i).getJSONObject("start_location")));
        }
        points.add(endLocation);
    }

    private static LatLng toLatLng(JSONObject location) throws JSONException {
        return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
    }
}
