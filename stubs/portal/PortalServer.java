/*
 * Stand-in for the portal's register.php: a small HTTP server on this machine that takes the
 * POSTed name, email and regId at /register.php, keeps them and answers 200. A POST that lacks
 * one of them, or any other path or method, gets an error status.
 *
 * Start it alone with: java stubs/portal/PortalServer.java [port]
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PortalServer {
	private final HttpServer server;
	private final List<Map<String, String>> registrations = new CopyOnWriteArrayList<Map<String, String>>();

	public PortalServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/register.php", this::register);
		server.start();
	}

	/** The address to set as the app's portal.url. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/register.php";
	}

	/** Each kept registration: its name, email and regId. */
	public List<Map<String, String>> registrations() {
		return registrations;
	}

	public void stop() {
		server.stop(0);
	}

	private void register(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		int status = 200;
		if (!"POST".equals(exchange.getRequestMethod())) {
			status = 405;
		} else if (!fields.keySet().containsAll(List.of("name", "email", "regId"))) {
			status = 400;
		} else {
			registrations.add(fields);
			System.out.println("registered " + fields);
		}
		byte[] answer = (status == 200 ? "OK" : "Error").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	public static void main(String[] args) throws IOException {
		PortalServer portal = new PortalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("portal listening at " + portal.url());
	}
}
