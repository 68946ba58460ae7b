/*
 * Stand-in for the SDK's online map display service: the map styles the SDK loads (its standard styles, main
 * and dark variants) under /map/style/. A style has a background, the GeoJSON sources the SDK draws routes and
 * markers into, and traffic layers; its vector tile source points at /map/tiles/, which is not served, as the
 * map engine's stand-in draws no tiles.
 */
package servers.mapdisplay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The /map/ paths on the shared HTTP server. */
public final class MapDisplay {
    private static final Pattern STYLE = Pattern.compile("/map/style/([a-z-]+?)(-dark)?\\.json");

    private MapDisplay() {
    }

    public static void start(HttpServer http) {
        http.createContext("/map/style/", MapDisplay::style);
    }

    private static void style(HttpExchange exchange) throws IOException {
        Matcher m = STYLE.matcher(exchange.getRequestURI().getPath());
        if (!"GET".equals(exchange.getRequestMethod()) || !m.matches()) {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
            return;
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/map/";
        reply(exchange, 200, style(m.group(1), m.group(2) != null, base));
    }

    /** The style [name]; the dark variant has a darker background. */
    static String style(String name, boolean dark, String base) {
        String background = dark ? "#2B2D31" : "#E8E4DC";
        return "{\"version\":8,\"name\":\"" + name + (dark ? "-dark" : "") + "\","
            + "\"sources\":{"
            + "\"vectorTiles\":{\"type\":\"vector\",\"tiles\":[\"" + base + "tiles/{z}/{x}/{y}.pbf\"]},"
            + "\"RouteLines\":{\"type\":\"geojson\"},"
            + "\"RouteMarkers\":{\"type\":\"geojson\"}},"
            + "\"layers\":["
            + "{\"id\":\"Background\",\"type\":\"background\",\"paint\":{\"background-color\":\"" + background + "\"}},"
            + "{\"id\":\"Traffic flow\",\"type\":\"line\",\"source\":\"vectorTiles\",\"metadata\":{\"group\":\"traffic_flow\"}},"
            + "{\"id\":\"Traffic incidents\",\"type\":\"symbol\",\"source\":\"vectorTiles\",\"metadata\":{\"group\":\"traffic_incidents\"}},"
            + "{\"id\":\"Route - Route line\",\"type\":\"line\",\"source\":\"RouteLines\",\"metadata\":{\"primitive\":true}},"
            + "{\"id\":\"Route - Route markers\",\"type\":\"symbol\",\"source\":\"RouteMarkers\",\"metadata\":{\"primitive\":true}}"
            + "]}";
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
