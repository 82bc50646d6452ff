// Setting that points the app's server hosts at the backend stand-in: https requests for them go to
// http://127.0.0.1:<system property backend.port> with the same path, so the URLs in the code stay.
// Listed in META-INF/services, the JDK asks it for every https URL; other hosts are not served here.
package backend;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.net.spi.URLStreamHandlerProvider;
import java.util.Arrays;
import java.util.List;

public class LoopbackUrlHandlerProvider extends URLStreamHandlerProvider {

	private static final List<String> HOSTS = Arrays.asList("api.example", "android.browser.example", "maps.googleapis.com");

	@Override
	public URLStreamHandler createURLStreamHandler(String protocol) {
		return !"https".equals(protocol) ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) throws IOException {
				if (!HOSTS.contains(url.getHost())) {
					throw new UnknownHostException(url.getHost());
				}
				return new URL("http://127.0.0.1:" + System.getProperty(BackendServer.PORT_PROPERTY) + url.getFile()).openConnection();
			}
		};
	}
}
