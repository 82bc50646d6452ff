// Stand-in for Play services' places API: it asks the place suggestion web service over HTTP, as
// the real one asks its server.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class Places {

	public static final Api GEO_DATA_API = new Api();

	/** The names of the places that match the query; blocks while it asks. */
	public static List<String> getAutocompletePredictions(GoogleApiClient client, String query) throws IOException {
		URL url = new URL("https://maps.googleapis.com/maps/api/place/autocomplete/json?input="
				+ URLEncoder.encode(query, "UTF-8"));
		List<String> names = new ArrayList<>();
		try (InputStream in = url.openStream()) {
			JSONArray predictions = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
					.getJSONArray("predictions");
			for (int i = 0; i < predictions.length(); i++) {
				names.add(predictions.getJSONObject(i).getString("description"));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		return names;
	}
}
