// Replacement, on this machine, for the SDK's online safety locations and hazards services: their
// sign-in (which hands out a token and the address of the MQTT broker), an MQTT broker (Moquette)
// on which each safety location and hazard of the data file is published by map tile, and the
// region data the horizon engine stand-in reads.
package servers.safety;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves {@code GET /safetylocations/1/auth/token?key=...} and {@code GET /hazards/1/auth/token?key=...}: a token
 * (an unsigned JWT valid for an hour) in the body and, in headers, the broker's address, a client id and the user;
 * a blank key is refused with 403 and "Account Inactive". {@code GET /safetylocations/1/regions} gives the regions
 * (countries) of the data. The broker (port from the setting servers.mqtt.port) accepts only tokens it handed out,
 * and holds each safety location and hazard as a retained message on the topic of the map tiles it lies in
 * ({@code sl/v1/<tile 10>/<tile 11>/<tile 12>/<tile 13>/<type>/<id>}, {@code h5s/v1/...} for hazards), so a client
 * subscribing to a tile gets what lies there.
 */
public final class SafetyServer {
    private static final Gson GSON = new Gson();
    private static final int[] TILE_LEVELS = {10, 11, 12, 13};
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger CLIENTS = new AtomicInteger();
    private static JsonObject data;
    private static int mqttPort;
    /** System property under which the running broker is kept, for the whole process. */
    private static final String BROKER = "servers.safety.broker";

    private SafetyServer() {
    }

    /** Starts the broker, publishes the data and serves the sign-ins and regions on the shared server. */
    public static void register(HttpServer http) {
        data = JsonParser.parseReader(new InputStreamReader(
                SafetyServer.class.getResourceAsStream("safety-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        mqttPort = Integer.getInteger("servers.mqtt.port", http.getAddress().getPort() + 3);
        Server broker = startBroker();
        data.getAsJsonArray("safetyLocations").forEach(it -> publish(broker, "sl/v1/", safetyLocationMessage(it.getAsJsonObject())));
        data.getAsJsonArray("hazards").forEach(it -> publish(broker, "h5s/v1/", hazardMessage(it.getAsJsonObject())));
        http.createContext("/safetylocations/1/", exchange -> handle(exchange, "GetSafetyLocations"));
        http.createContext("/hazards/1/", exchange -> handle(exchange, "GetHazards"));
    }

    /**
     * Stops the broker that an earlier loading of this class started in the process (Robolectric loads the
     * classes anew in each of its sandboxes), so that the port is free for this loading's broker.
     */
    private static Server startBroker() {
        if (System.getProperties().get(BROKER) instanceof AutoCloseable earlier) {
            try {
                earlier.close();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        Properties properties = new Properties();
        properties.setProperty("host", "localhost");
        properties.setProperty("port", String.valueOf(mqttPort));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "false");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        properties.setProperty("netty.epoll", "false");
        Server broker = new Server();
        try {
            broker.startServer(new MemoryConfig(properties), List.of(), null,
                    (clientId, user, password) -> password != null && TOKENS.contains(new String(password, StandardCharsets.UTF_8)),
                    null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(broker::stopServer));
        System.getProperties().put(BROKER, (AutoCloseable) broker::stopServer);
        return broker;
    }

    private record Message(List<String> topics, String body) {
    }

    private static void publish(Server broker, String prefix, Message message) {
        for (String topic : message.topics()) {
            broker.internalPublish(MqttMessageBuilders.publish()
                    .topicName(prefix + topic)
                    .retained(true)
                    .qos(MqttQoS.AT_LEAST_ONCE)
                    .payload(Unpooled.copiedBuffer(message.body(), StandardCharsets.UTF_8))
                    .build(), "servers.safety");
        }
    }

    /** A safety location as a cloud event whose data is the enforcement zone, with its OpenLR reference. */
    private static Message safetyLocationMessage(JsonObject location) {
        JsonArray line = location.getAsJsonArray("line");
        JsonObject zone = new JsonObject();
        zone.addProperty("locationId", location.get("id").getAsLong());
        zone.addProperty("type", location.get("type").getAsString());
        zone.addProperty("openlr", OpenLr.encode(points(line)));
        zone.add("start", line.get(0));
        zone.add("end", line.get(line.size() - 1));
        if (location.has("speedLimit")) zone.add("speedLimit", location.get("speedLimit"));
        JsonObject event = new JsonObject();
        event.addProperty("id", "sl-" + location.get("id").getAsString());
        event.addProperty("time", Instant.now().toString());
        event.addProperty("specversion", "1.0");
        event.addProperty("source", "/safetylocations");
        event.addProperty("datacontenttype", "application/json");
        event.add("data", zone);
        String type = location.get("type").getAsString().toLowerCase(Locale.ROOT);
        return new Message(tileTopics(points(line), type + "/" + location.get("id").getAsString()), GSON.toJson(event));
    }

    /** A hazard: its management data (valid for a day), its kind, and where it is, with its OpenLR reference. */
    private static Message hazardMessage(JsonObject hazard) {
        JsonArray line = hazard.getAsJsonArray("line");
        JsonObject management = new JsonObject();
        management.addProperty("id", hazard.get("id").getAsString());
        management.addProperty("version", hazard.get("version").getAsLong());
        management.addProperty("expiryTime", Instant.now().plus(1, ChronoUnit.DAYS).toString());
        JsonObject information = new JsonObject();
        information.addProperty("type", hazard.get("type").getAsString());
        JsonObject location = new JsonObject();
        location.addProperty("type", hazard.get("location").getAsString());
        location.add("coordinates", line);
        location.addProperty("openLocationReference", OpenLr.encode(points(line)));
        JsonObject message = new JsonObject();
        message.add("messageManagement", management);
        message.add("information", information);
        message.add("location", location);
        String type = hazard.get("type").getAsString().toLowerCase(Locale.ROOT);
        return new Message(tileTopics(points(line), type + "/" + hazard.get("id").getAsString()), GSON.toJson(message));
    }

    private static List<double[]> points(JsonArray line) {
        List<double[]> points = new ArrayList<>();
        for (JsonElement point : line) {
            points.add(new double[] {point.getAsJsonArray().get(0).getAsDouble(), point.getAsJsonArray().get(1).getAsDouble()});
        }
        return points;
    }

    /** One topic for each distinct path of tiles (levels 10 to 13) that a point of the line lies in. */
    private static List<String> tileTopics(List<double[]> points, String suffix) {
        Set<String> topics = new LinkedHashSet<>();
        for (double[] point : points) {
            StringBuilder topic = new StringBuilder();
            for (int level : TILE_LEVELS) topic.append(mortonTile(point[0], point[1], level)).append('/');
            topics.add(topic + suffix);
        }
        return new ArrayList<>(topics);
    }

    /**
     * The id of the Morton tile at [level] holding the point: 2^(level+1) columns of longitude and 2^level rows of
     * latitude, the bits of column and row interleaved (column bits even).
     */
    static long mortonTile(double latitude, double longitude, int level) {
        long column = cell((longitude + 180.0) / 360.0, 1L << (level + 1));
        long row = cell((latitude + 90.0) / 180.0, 1L << level);
        long id = 0;
        for (int bit = 0; bit <= level; bit++) {
            id |= ((column >> bit) & 1L) << (2 * bit) | ((row >> bit) & 1L) << (2 * bit + 1);
        }
        return id;
    }

    private static long cell(double fraction, long cells) {
        return Math.max(0, Math.min(cells - 1, (long) Math.floor(fraction * cells)));
    }

    private static void handle(HttpExchange exchange, String service) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/regions")) {
            reply(exchange, 200, GSON.toJson(data.getAsJsonArray("regions")), Map.of());
        } else if (path.endsWith("/auth/token")) {
            String key = query(exchange.getRequestURI()).getOrDefault("key", "");
            if (key.isBlank()) {
                reply(exchange, 403, "The API key is not valid", Map.of("X-Error-Detail", "Account Inactive"));
                return;
            }
            String token = token(key);
            TOKENS.add(token);
            String header = service.toLowerCase(Locale.ROOT);
            reply(exchange, 200, token, Map.of(
                    "X-" + service + "-URL-WS", "tcp://localhost:" + mqttPort,
                    "x-" + header + "-mqtt-client-id", header + "-" + CLIENTS.incrementAndGet(),
                    "x-" + header + "-mqtt-user", key));
        } else {
            reply(exchange, 404, "Not found", Map.of());
        }
    }

    /** An unsigned JWT for the user [key], issued now and valid for an hour. */
    private static String token(String key) {
        long now = Instant.now().getEpochSecond();
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", key);
        payload.addProperty("iat", now);
        payload.addProperty("exp", now + 3600);
        payload.addProperty("jti", CLIENTS.incrementAndGet());
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(GSON.toJson(payload).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> values = new java.util.HashMap<>();
        if (uri.getRawQuery() == null) return values;
        for (String pair : uri.getRawQuery().split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void reply(HttpExchange exchange, int status, String body, Map<String, String> headers) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.getResponseHeaders().set("Content-Type", status == 200 && body.startsWith("[") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The OpenLR binary format (version 3), base64: a point as a geo-coordinate location, a line as a line location
     * through its points (the first absolute, the others relative to the one before).
     */
    static final class OpenLr {
        private OpenLr() {
        }

        static String encode(List<double[]> points) {
            ByteBuffer buffer = ByteBuffer.allocate(16 + 7 * points.size());
            if (points.size() == 1) {
                buffer.put((byte) 0x23);
                absolute(buffer, points.get(0));
            } else {
                buffer.put((byte) 0x0B);
                double[] previous = absolute(buffer, points.get(0));
                for (int i = 0; i < points.size() - 1; i++) {
                    buffer.put((byte) 0x10);
                    buffer.put((byte) bearing(points.get(i), points.get(i + 1)));
                    buffer.put((byte) distanceBucket(points.get(i), points.get(i + 1)));
                    previous = relative(buffer, previous, points.get(i + 1));
                }
                buffer.put((byte) 0x10);
                buffer.put((byte) bearing(points.get(points.size() - 2), points.get(points.size() - 1)));
            }
            byte[] bytes = new byte[buffer.position()];
            buffer.flip().get(bytes);
            return Base64.getEncoder().encodeToString(bytes);
        }

        private static double[] absolute(ByteBuffer buffer, double[] point) {
            int latitude = absoluteValue(point[0]);
            int longitude = absoluteValue(point[1]);
            put3(buffer, longitude);
            put3(buffer, latitude);
            return new double[] {degrees(latitude), degrees(longitude)};
        }

        private static double[] relative(ByteBuffer buffer, double[] previous, double[] point) {
            int latitude = (int) Math.round((point[0] - previous[0]) * 100_000);
            int longitude = (int) Math.round((point[1] - previous[1]) * 100_000);
            buffer.putShort((short) longitude);
            buffer.putShort((short) latitude);
            return new double[] {previous[0] + latitude / 100_000.0, previous[1] + longitude / 100_000.0};
        }

        private static int absoluteValue(double degrees) {
            return (int) Math.round(degrees * (1 << 24) / 360.0 + Math.signum(degrees) * 0.5);
        }

        private static double degrees(int value) {
            return (value - Math.signum(value) * 0.5) * 360.0 / (1 << 24);
        }

        private static void put3(ByteBuffer buffer, int value) {
            buffer.put((byte) (value >> 16));
            buffer.put((byte) (value >> 8));
            buffer.put((byte) value);
        }

        private static int bearing(double[] from, double[] to) {
            double dx = (to[1] - from[1]) * Math.cos(Math.toRadians(from[0]));
            double dy = to[0] - from[0];
            double degrees = (Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360;
            return (int) (degrees / 11.25) & 0x1F;
        }

        private static int distanceBucket(double[] from, double[] to) {
            double lat1 = Math.toRadians(from[0]);
            double lat2 = Math.toRadians(to[0]);
            double halfDLat = (lat2 - lat1) / 2;
            double halfDLon = Math.toRadians(to[1] - from[1]) / 2;
            double a = Math.sin(halfDLat) * Math.sin(halfDLat) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(halfDLon) * Math.sin(halfDLon);
            double meters = 2 * 6_371_000.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            return (int) Math.max(0, Math.min(255, Math.round(meters / 58.6 - 0.5)));
        }
    }
}
