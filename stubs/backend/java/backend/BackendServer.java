// Stand-in for the app's backend servers (api.example, android.browser.example) and the map web
// services (directions, place suggestions): one HTTP server on a free loopback port. It answers from
// backend/data.json (categories, earn options, a table of places) and keeps what it is sent
// (registered profiles, uploaded profile images). Tests and the start run call start().
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {

    public static final String PORT_PROPERTY = "backend.port";
    private static final String IMAGES = "/uploads/profile_images/";

    private static final Map<String, JSONObject> profiles = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private static JSONObject data;
    private static HttpServer server;

    /** Starts the server once and points the app's hosts at it. */
    public static synchronized void start() throws IOException, JSONException {
        if (server == null) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
                data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", BackendServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.setProperty(PORT_PROPERTY, String.valueOf(server.getAddress().getPort()));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Object body;
        try {
            switch (path) {
                case "/notification/app/getAllCategory.php":
                    body = data.getJSONArray("categories");
                    break;
                case "/api/get_earn_options.php":
                    body = data.getJSONArray("earn_options");
                    break;
                case "/api/get_profile.php":
                    body = profiles.getOrDefault(params.get("phone"), new JSONObject().put("error", "Profile not found"));
                    break;
                case "/api/register.php":
                    JSONObject old = profiles.get(params.get("phone"));
                    body = new JSONObject(params).put("id", old != null ? old.getInt("id") : profiles.size() + 1)
                            .put("points", old != null ? old.getInt("points") : 0);
                    profiles.put(params.get("phone"), (JSONObject) body);
                    break;
                case "/api/profile_image.php":
                    String fileName = "profile_" + (images.size() + 1) + ".jpg";
                    images.put(fileName, Base64.getMimeDecoder().decode(params.get("image")));
                    body = new JSONObject().put("file_name", fileName);
                    break;
                case "/maps/api/directions/json":
                    body = directions(place(params.get("origin"), true), place(params.get("destination"), true));
                    break;
                case "/maps/api/place/autocomplete/json":
                    JSONArray predictions = new JSONArray();
                    for (JSONObject place : places(params.get("input"), false)) {
                        predictions.put(new JSONObject().put("description", place.getString("name")));
                    }
                    body = new JSONObject().put("predictions", predictions);
                    break;
                default:
                    body = path.startsWith(IMAGES) ? images.get(path.substring(IMAGES.length())) : null;
            }
        } catch (JSONException | RuntimeException e) {
            body = null;
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body : String.valueOf(body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8));
        }
        return params;
    }

    /** The places whose name is the text, or holds it; none for an empty text. */
    private static java.util.List<JSONObject> places(String text, boolean whole) throws JSONException {
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        String wanted = String.valueOf(text).trim().toLowerCase(Locale.ROOT);
        JSONArray places = data.getJSONArray("places");
        for (int i = 0; i < places.length() && !wanted.isEmpty(); i++) {
            String name = places.getJSONObject(i).getString("name").toLowerCase(Locale.ROOT);
            if (whole ? name.equals(wanted) : name.contains(wanted)) {
                found.add(places.getJSONObject(i));
            }
        }
        return found;
    }

    private static JSONObject place(String name, boolean whole) throws JSONException {
        java.util.List<JSONObject> found = places(name, whole);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A straight line between two places of the table at 30 km/h; no route for an unknown place. */
    private static JSONObject directions(JSONObject from, JSONObject to) throws JSONException {
        JSONArray routes = new JSONArray();
        if (from != null && to != null) {
            double lat1 = Math.toRadians(from.getDouble("lat")), lat2 = Math.toRadians(to.getDouble("lat"));
            double dLng = Math.toRadians(to.getDouble("lng") - from.getDouble("lng"));
            double km = 12742 * Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2)));
            long minutes = Math.round(km * 2);
            JSONObject start = new JSONObject().put("lat", from.get("lat")).put("lng", from.get("lng"));
            JSONObject end = new JSONObject().put("lat", to.get("lat")).put("lng", to.get("lng"));
            routes.put(new JSONObject().put("legs", new JSONArray().put(new JSONObject()
                    .put("start_address", from.get("name")).put("end_address", to.get("name"))
                    .put("start_location", start).put("end_location", end)
                    .put("distance", new JSONObject().put("text", String.format(Locale.US, "%.1f km", km)))
                    .put("duration", new JSONObject().put("text", minutes + " min"))
                    .put("steps", new JSONArray().put(new JSONObject().put("start_location", start).put("end_location", end))))));
        }
        return new JSONObject().put("status", routes.length() > 0 ? "OK" : "NOT_FOUND").put("routes", routes);
    }
}
