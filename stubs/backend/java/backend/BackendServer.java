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
		Map<String, String> params = new HashMap<>();
		String form = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : form.split("&")) {
			String[] parts = (pair + "=").split("=", -1);
			params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
		}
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
					body = new JSONObject(params).put("id", params.get("phone")).put("points", 0);
					profiles.put(params.get("phone"), (JSONObject) body);
					break;
				case "/api/profile_image.php":
					String fileName = "profile_" + (images.size() + 1) + ".jpg";
					images.put(fileName, Base64.getMimeDecoder().decode(params.get("image")));
					body = new JSONObject().put("file_name", fileName);
					break;
				case "/maps/api/directions/json":
					body = directions(places(params.get("origin"), true).optJSONObject(0),
							places(params.get("destination"), true).optJSONObject(0));
					break;
				case "/maps/api/place/autocomplete/json":
					// Unlike the Places Autocomplete web service, whose answers carry a status
					// field, this answer holds only predictions, which are empty when nothing
					// matches.
					body = new JSONObject().put("predictions", places(params.get("input"), false));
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

	/** The places whose name is the text, or holds it, each with its name as description. */
	private static JSONArray places(String text, boolean whole) throws JSONException {
		JSONArray found = new JSONArray();
		String wanted = String.valueOf(text).trim().toLowerCase(Locale.ROOT);
		JSONArray places = data.getJSONArray("places");
		for (int i = 0; i < places.length() && !wanted.isEmpty(); i++) {
			JSONObject place = places.getJSONObject(i);
			String name = place.getString("name").toLowerCase(Locale.ROOT);
			if (whole ? name.equals(wanted) : name.contains(wanted)) {
				found.put(place.put("description", place.get("name")));
			}
		}
		return found;
	}

	/** A straight line between two places of the table at 30 km/h; no route for an unknown place. */
	private static JSONObject directions(JSONObject from, JSONObject to) throws JSONException {
		JSONArray routes = new JSONArray();
		if (from != null && to != null) {
			double lat1 = Math.toRadians(from.getDouble("lat")), lat2 = Math.toRadians(to.getDouble("lat"));
			double dLng = Math.toRadians(to.getDouble("lng") - from.getDouble("lng"));
			double km = 12742 * Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat1) / 2), 2)
					+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2)));
			// Distance and duration carry only text, where the Directions web service also gives
			// numeric values in metres and seconds. The leg also has a single step.
			JSONObject leg = new JSONObject().put("start_address", from.get("name")).put("end_address", to.get("name"))
					.put("start_location", from).put("end_location", to)
					.put("distance", new JSONObject().put("text", String.format(Locale.US, "%.1f km", km)))
					.put("duration", new JSONObject().put("text", Math.round(km * 2) + " min"))
					.put("steps", new JSONArray().put(new JSONObject().put("start_location", from).put("end_location", to)));
			routes.put(new JSONObject().put("legs", new JSONArray().put(leg)));
		}
		return new JSONObject().put("status", routes.length() > 0 ? "OK" : "NOT_FOUND").put("routes", routes);
	}
}
