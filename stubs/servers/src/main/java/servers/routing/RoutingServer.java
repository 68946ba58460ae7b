// Replacement, on this machine, for the online routing service that the SDK's OnlineRoutePlanner calls.
package servers.routing;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Plans routes for {@code GET|POST /routing/1/calculateRoute/{lat,lon:lat,lon:...}/json}: one leg between each two
 * consecutive requested points, along straight segments between them, or between the leg's supporting points when
 * a POST body gives them. Lengths are the great-circle distances of the segments, travel times follow from a set
 * speed, and with {@code instructionsType} in the query there is an instruction at departure, at each waypoint and
 * at arrival. A request it cannot read gets HTTP 400 with a BAD_INPUT error body.
 */
public final class RoutingServer {
    /** The speed every route is driven at. */
    static final double SPEED_METERS_PER_SECOND = 50 / 3.6;
    private static final double EARTH_RADIUS_METERS = 6_371_000.0;
    private static final String PREFIX = "/routing/1/calculateRoute/";
    private static final Gson GSON = new Gson();

    private RoutingServer() {
    }

    /** Serves the routing paths on the shared server. */
    public static void register(HttpServer http) {
        http.createContext("/routing/", RoutingServer::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = plan(exchange);
        } catch (IllegalArgumentException | IllegalStateException e) {
            status = 400;
            answer = Map.of("formatVersion", "0.0.12",
                    "detailedError", Map.of("code", "BAD_INPUT", "message", String.valueOf(e.getMessage())));
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> plan(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (!path.startsWith(PREFIX) || !path.endsWith("/json")) {
            throw new IllegalArgumentException("Unknown path " + path);
        }
        List<double[]> stops = new ArrayList<>();
        for (String location : URLDecoder.decode(path.substring(PREFIX.length(), path.length() - "/json".length()),
                StandardCharsets.UTF_8).split(":")) {
            stops.add(point(location));
        }
        if (stops.size() < 2) throw new IllegalArgumentException("At least an origin and a destination are needed");
        // Only departAt, arriveAt and instructionsType are read from the query; options the online
        // service honours, such as travel mode, route type or things to avoid, change nothing in
        // the planned route here.
        Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
        JsonArray legOptions = legOptions(exchange);

        List<List<double[]>> legs = new ArrayList<>();
        for (int i = 0; i + 1 < stops.size(); i++) {
            List<double[]> points = supportingPoints(legOptions, i);
            if (points.size() < 2) points = List.of(stops.get(i), stops.get(i + 1));
            legs.add(points);
        }
        OffsetDateTime departure = departure(query, legs);
        boolean guidance = query.containsKey("instructionsType");

        List<Object> legJson = new ArrayList<>();
        List<Object> progress = new ArrayList<>();
        List<Object> instructions = new ArrayList<>();
        double offset = 0;
        long time = 0;
        int pointIndex = 0;
        for (int legIndex = 0; legIndex < legs.size(); legIndex++) {
            List<double[]> points = legs.get(legIndex);
            double legStart = offset;
            long legStartTime = time;
            List<Object> pointJson = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                if (i > 0) offset = millimeters(offset + distance(points.get(i - 1), points.get(i)));
                time = Math.round(offset / SPEED_METERS_PER_SECOND);
                pointJson.add(latLon(points.get(i)));
                progress.add(Map.of("pointIndex", pointIndex++, "travelTime", time, "distance", offset));
            }
            if (guidance && legIndex == 0) instructions.add(instruction("DEPART", points.get(0), 0));
            boolean last = legIndex == legs.size() - 1;
            if (guidance) instructions.add(instruction(last ? "ARRIVE" : "WAYPOINT_REACHED", points.get(points.size() - 1), offset));
            Map<String, Object> leg = new LinkedHashMap<>();
            leg.put("summary", summary(offset - legStart, time - legStartTime, departure.plusSeconds(legStartTime)));
            leg.put("points", pointJson);
            legJson.add(leg);
        }
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("summary", summary(offset, time, departure));
        route.put("legs", legJson);
        route.put("progress", progress);
        if (guidance) route.put("guidance", Map.of("instructions", instructions));
        return Map.of("formatVersion", "0.0.12", "routes", List.of(route));
    }

    private static Map<String, Object> summary(double length, long travelTime, OffsetDateTime departure) {
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("lengthInMeters", millimeters(length));
        summary.put("travelTimeInSeconds", travelTime);
        // All four travel times get the same distance-over-speed figure because this stub models
        // no traffic, whereas the online service can report differing no-traffic, historic-traffic
        // and live-incident times.
        summary.put("noTrafficTravelTimeInSeconds", travelTime);
        summary.put("historicTrafficTravelTimeInSeconds", travelTime);
        summary.put("liveTrafficIncidentsTravelTimeInSeconds", travelTime);
        summary.put("departureTime", departure.toString());
        summary.put("arrivalTime", departure.plusSeconds(travelTime).toString());
        return summary;
    }

    private static Map<String, Object> instruction(String maneuver, double[] point, double routeOffset) {
        // drivingSide is fixed at RIGHT in this stub, while the online service reports LEFT for
        // instructions in countries that drive on the left.
        return Map.of("routeOffset", routeOffset, "maneuver", maneuver, "maneuverPoint", latLon(point),
                "drivingSide", "RIGHT", "routePath", List.of(Map.of("point", latLon(point), "routeOffset", routeOffset)));
    }

    /** Departure at departAt, or so as to arrive at arriveAt, or now. */
    private static OffsetDateTime departure(Map<String, List<String>> query, List<List<double[]>> legs) {
        if (query.containsKey("departAt")) return OffsetDateTime.parse(query.get("departAt").get(0));
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
        if (!query.containsKey("arriveAt")) return now;
        double length = 0;
        for (List<double[]> leg : legs) {
            for (int i = 1; i < leg.size(); i++) length = millimeters(length + distance(leg.get(i - 1), leg.get(i)));
        }
        return OffsetDateTime.parse(query.get("arriveAt").get(0)).minusSeconds(Math.round(length / SPEED_METERS_PER_SECOND));
    }

    private static JsonArray legOptions(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) return new JsonArray();
        boolean gzip = "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        try (InputStream in = gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()) {
            JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JsonElement legs = body.isJsonObject() ? body.getAsJsonObject().get("legs") : null;
            return legs != null && legs.isJsonArray() ? legs.getAsJsonArray() : new JsonArray();
        } catch (com.google.gson.JsonParseException e) {
            throw new IllegalArgumentException("Unreadable request body", e);
        }
    }

    private static List<double[]> supportingPoints(JsonArray legOptions, int legIndex) {
        List<double[]> points = new ArrayList<>();
        if (legIndex >= legOptions.size() || !legOptions.get(legIndex).isJsonObject()) return points;
        JsonElement list = legOptions.get(legIndex).getAsJsonObject().get("supportingPoints");
        if (list == null || !list.isJsonArray()) return points;
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject point = element.getAsJsonObject();
            points.add(checked(point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble()));
        }
        return points;
    }

    private static double[] point(String location) {
        String[] parts = location.split(",");
        if (parts.length != 2) throw new IllegalArgumentException("Not a coordinate: " + location);
        try {
            return checked(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Not a coordinate: " + location, e);
        }
    }

    private static double[] checked(double latitude, double longitude) {
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            throw new IllegalArgumentException("Coordinate out of range: " + latitude + "," + longitude);
        }
        return new double[] {latitude, longitude};
    }

    private static Map<String, Double> latLon(double[] point) {
        return Map.of("latitude", point[0], "longitude", point[1]);
    }

    /** Great-circle distance in meters (the search replacement measures with it too). */
    public static double distance(double[] from, double[] to) {
        double lat1 = Math.toRadians(from[0]);
        double lat2 = Math.toRadians(to[0]);
        double halfDLat = (lat2 - lat1) / 2;
        double halfDLon = Math.toRadians(to[1] - from[1]) / 2;
        double a = Math.sin(halfDLat) * Math.sin(halfDLat)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(halfDLon) * Math.sin(halfDLon);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** Rounded to whole millimeters, the precision of the SDK's distances. */
    private static double millimeters(double meters) {
        return Math.round(meters * 1000) / 1000.0;
    }

    public static Map<String, List<String>> query(String rawQuery) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }
}
