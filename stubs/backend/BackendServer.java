/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on the JDK's own
 * com.sun.net.httpserver. It answers the requests that the app makes, computing each answer from the request and
 * from its data file stubs/backend/data.json. The app finds it through the SERVER_URL meta-data of its manifest.
 * Tests start it themselves; the README shows how to start it by hand.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    private static BackendServer running;

    private final HttpServer server;
    private final JsonObject data;

    private BackendServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mobileapi/html/", this::page);
        server.start();
    }

    /** Starts the server on the port once; later calls return the running one. */
    public static synchronized BackendServer start(int port) throws IOException {
        if (running == null) {
            running = new BackendServer(port, "stubs/backend/data.json");
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + running.server.getAddress().getPort());
    }

    /** GET /mobileapi/html/NAME: the page that the data file holds under that path. */
    private void page(HttpExchange exchange) throws IOException {
        JsonObject pages = data.getAsJsonObject("pages");
        String path = exchange.getRequestURI().getPath();
        if (pages.has(path)) {
            send(exchange, 200, "text/html; charset=utf-8", pages.get(path).getAsString());
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "no page " + path);
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
