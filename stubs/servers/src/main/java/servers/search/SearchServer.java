// Replacement, on this machine, for the online search service that the SDK's OnlineSearch calls.
package servers.search;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import servers.routing.RoutingServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Searches a small list of places (resource places.json) for {@code GET /maps/orbis/places/search/{query}.json}: a
 * place matches when each word of the query begins a word of its name or address, accents and case aside. The
 * matches are kept to the countries of {@code countrySet} and the indexes of {@code idxSet} when given, ordered by
 * distance to {@code lat}/{@code lon} when given, and cut to {@code limit}. An empty query gets HTTP 400, another path
 * 404, each with an error body.
 */
public final class SearchServer {
    private static final String PREFIX = "/maps/orbis/places/";
    private static final String SEARCH = PREFIX + "search/";
    private static final int DEFAULT_LIMIT = 10;
    /** The index of each type of place, as the SDK names indexes in idxSet. */
    private static final Map<String, String> INDEXES = Map.of("POI", "poi", "Street", "street", "Geography", "geography",
            "Point Address", "pointAddress", "Address Range", "addressRange", "Cross Street", "crossStreet");
    private static final Gson GSON = new Gson();
    private static final JsonArray PLACES = JsonParser.parseReader(new InputStreamReader(
            SearchServer.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8)).getAsJsonArray();

    private SearchServer() {
    }

    /** Serves the search paths on the shared server. */
    public static void register(HttpServer http) {
        http.createContext(PREFIX, SearchServer::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        int status = 200;
        Object answer;
        if (!path.startsWith(SEARCH) || !path.endsWith(".json")) {
            status = 404;
            answer = error(status, "NotFound", "Unknown path " + path);
        } else {
            String query = URLDecoder.decode(path.substring(SEARCH.length(), path.length() - ".json".length()),
                    StandardCharsets.UTF_8).strip();
            if (query.isEmpty()) {
                status = 400;
                answer = error(status, "BadRequest", "The query is empty");
            } else {
                answer = search(query, RoutingServer.query(exchange.getRequestURI().getRawQuery()));
            }
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> search(String query, Map<String, List<String>> parameters) {
        long start = System.nanoTime();
        Set<String> countries = set(parameters, "countrySet");
        Set<String> indexes = set(parameters, "idxSet");
        double[] position = parameters.containsKey("lat") && parameters.containsKey("lon")
                ? new double[] {Double.parseDouble(first(parameters, "lat")), Double.parseDouble(first(parameters, "lon"))}
                : null;
        List<String> words = words(query);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : PLACES) {
            JsonObject place = element.getAsJsonObject();
            JsonObject address = place.getAsJsonObject("address");
            if (!countries.isEmpty() && !countries.contains(address.get("countryCodeIso3").getAsString())) continue;
            if (!indexes.isEmpty() && !indexes.contains(INDEXES.get(place.get("type").getAsString()))) continue;
            List<String> text = words((place.has("name") ? place.get("name").getAsString() + " " : "")
                    + address.get("freeformAddress").getAsString() + " " + address.get("country").getAsString());
            if (words.stream().allMatch(word -> text.stream().anyMatch(t -> t.startsWith(word)))) matches.add(place);
        }
        if (position != null) matches.sort(Comparator.comparingDouble(place -> distance(position, place)));
        // Only limit is read here; an offset such as ofs, which the online search service uses to
        // page through results, is ignored, so every request starts from the first match.
        int limit = parameters.containsKey("limit") ? Integer.parseInt(first(parameters, "limit")) : DEFAULT_LIMIT;
        List<Map<String, Object>> results = matches.stream().limit(limit)
                .map(place -> result(place, position)).collect(Collectors.toList());

        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("query", query.toLowerCase(Locale.ROOT));
        summary.put("queryType", position == null ? "NON_NEAR" : "NEARBY");
        summary.put("queryTime", (int) ((System.nanoTime() - start) / 1_000_000));
        summary.put("numResults", results.size());
        summary.put("totalResults", matches.size());
        summary.put("fuzzyLevel", 1);
        if (position != null) summary.put("geoBias", latLon(position));
        return Map.of("summary", summary, "results", results);
    }

    private static Map<String, Object> result(JsonObject place, double[] from) {
        double[] at = point(place);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", place.get("type").getAsString());
        result.put("id", place.get("id").getAsString());
        if (from != null) result.put("dist", RoutingServer.distance(from, at));
        result.put("position", latLon(at));
        result.put("address", place.getAsJsonObject("address"));
        if (place.has("name")) {
            Map<String, Object> poi = new LinkedHashMap<>();
            poi.put("name", place.get("name").getAsString());
            if (place.has("phone")) poi.put("phone", place.get("phone").getAsString());
            List<Map<String, Object>> categories = new ArrayList<>();
            place.getAsJsonArray("categories").forEach(id -> categories.add(Map.of("id", id.getAsInt())));
            poi.put("categories", categories);
            result.put("poi", poi);
        }
        result.put("entryPoints", List.of(Map.of("type", "main", "position", latLon(at))));
        return result;
    }

    private static Map<String, Object> error(int status, String code, String message) {
        return Map.of("errorText", message, "detailedError", Map.of("code", code, "message", message),
                "httpStatusCode", status);
    }

    /** The words of a text in lower case, without accents. */
    private static List<String> words(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
        return Arrays.stream(plain.split("[^\\p{L}\\p{N}]+")).filter(w -> !w.isEmpty()).collect(Collectors.toList());
    }

    private static double distance(double[] from, JsonObject place) {
        return RoutingServer.distance(from, point(place));
    }

    private static double[] point(JsonObject place) {
        JsonArray position = place.getAsJsonArray("position");
        return new double[] {position.get(0).getAsDouble(), position.get(1).getAsDouble()};
    }

    private static Map<String, Double> latLon(double[] point) {
        return Map.of("lat", point[0], "lon", point[1]);
    }

    private static Set<String> set(Map<String, List<String>> parameters, String name) {
        return parameters.containsKey(name)
                ? Arrays.stream(first(parameters, name).split(",")).filter(s -> !s.isEmpty()).collect(Collectors.toSet())
                : Set.of();
    }

    private static String first(Map<String, List<String>> parameters, String name) {
        return parameters.get(name).get(0);
    }
}
