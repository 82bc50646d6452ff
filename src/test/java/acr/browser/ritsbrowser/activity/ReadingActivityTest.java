package acr.browser.ritsbrowser.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.ritsbrowser.AppTest;
import acr.browser.ritsbrowser.event.OpenUrlEvent;

import com.sun.net.httpserver.HttpServer;

import java.net.*;

import org.junit.Test;

public class ReadingActivityTest extends AppTest {

	private static ReadingActivity read(String url) throws Exception {
		BrowserActivity browser = launch();
		browser.eventBus.post(new OpenUrlEvent(url));
		shadowOf(browser).clickMenuItem(7);
		return next(browser);
	}

	@Test
	public void showsTitleAndTextOfPageOnScreen() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] page = ("<html><head><title>Tides &amp; moon</title><style>p{}</style></head>"
					+ "<body><h1>Tides</h1><p>The moon <b>pulls</b> the sea.</p><script>x()</script></body></html>").getBytes();
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		ReadingActivity reading = read("http://127.0.0.1:" + server.getAddress().getPort() + "/tides.html");
		await(() -> reading.mBody.length() > 0);
		server.stop(0);
		assertEquals("Tides & moon", reading.mTitle.getText().toString());
		assertEquals("Tides\n\nThe moon pulls the sea.", reading.mBody.getText().toString());
	}

	@Test
	public void unreachablePageLeavesScreenWithToast() throws Exception {
		ReadingActivity reading = read("http://127.0.0.1:1/gone.html");
		await(() -> toast() != null && toast().startsWith("Could not load the page"));
		reading.onBackPressed();
		assertTrue(reading.isFinishing());
	}
}
