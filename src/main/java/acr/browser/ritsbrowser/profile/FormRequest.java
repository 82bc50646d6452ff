/*
 * POST request whose form fields are passed as alternating name and value strings. Volley reads
 * them through getParams when it builds the form body.
 */
package acr.browser.ritsbrowser.profile;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class FormRequest extends StringRequest {

	private final Map<String, String> params = new HashMap<>();

	FormRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String... fields) {
		super(Method.POST, url, listener, errorListener);
		// The arguments "a","1","b","2" give {a=1, b=2}. An odd count throws
		// ArrayIndexOutOfBoundsException, and a repeated name keeps its last value.
		for (int i = 0; i < fields.length; i += 2)
			params.put(fields[i], fields[i + 1]);
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}
}
