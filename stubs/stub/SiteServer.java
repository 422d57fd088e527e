/*
 * Stand-in for the web site http://www.ledwn.com/, which can't be reached here: a small HTTP
 * server that the app reaches as its HTTP proxy (the JVM's http.proxyHost and http.proxyPort). It
 * answers a GET of an absolute http URL with the file at that URL's path under the folder it is
 * given ("/" gives index.html), and 404 where there is none. Alone:
 *   java stubs/stub/SiteServer.java stubs/site 8089
 */
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SiteServer {

	/** Serves the folder on 127.0.0.1 at the port, or at a free one for port 0. */
	public static HttpServer start(Path folder, int port) throws IOException {
		Path root = folder.toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			// In this stub only the path picks the file; host and query are dropped, so every site
			// the app asks for gets pages from this one folder, whereas the real site serves only
			// its own pages.
			String path = exchange.getRequestURI().getPath();
			Path file = root.resolve("." + (path.endsWith("/") ? path + "index.html" : path)).normalize();
			if (file.startsWith(root) && Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Paths.get(args[0]), Integer.parseInt(args[1]));
		System.out.println("site stand-in on 127.0.0.1:" + args[1]);
	}
}
