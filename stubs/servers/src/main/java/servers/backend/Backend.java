/*
 * Stand-in for the app's REST backend (the server behind RetrofitApi, paths under /v1/) and, through GroupSocket,
 * its websocket: it keeps what is posted in a Store, per signed-in user, and answers in the JSON that the app's
 * *Remote classes read, inside the {"data": ...} envelope. An invalid request gets 422 {message, errors}.
 */
package servers.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import servers.backend.Store.User;

/** The /v1/ paths on the shared HTTP server; {@link #start} also starts the websocket replacement. */
public final class Backend implements HttpHandler {
    /**
     * Set on the first call to start and left set by stop, so later calls to start return at once;
     * answer also locks on it, so only one handler runs at a time.
     */
    private static Store store;
    private static GroupSocket socket;

    /** One endpoint: method, path below /v1/ (groups are its parameters), whether it needs a signed-in user. */
    private record Endpoint(String method, Pattern path, boolean signedIn, Handler handler) {
    }

    /**
     * A handler's return value is written by handle: a Bare as it stands, a Bare holding a byte[]
     * as raw bytes, and anything else inside {"data": ...}.
     */
    interface Handler {
        Object handle(Call call);
    }

    /** A reply written as it is, without the data envelope. */
    record Bare(Object body, String contentType) {
    }

    /** An error reply: status, message and, for 422, the errors per field. */
    static final class Fail extends RuntimeException {
        final int status;
        /**
         * When null, the reply body is {"message": ...} alone; otherwise it also carries "errors".
         */
        final Map<String, List<String>> errors;

        Fail(int status, String message, Map<String, List<String>> errors) {
            super(message);
            this.status = status;
            this.errors = errors;
        }

        Fail(int status, String message) {
            this(status, message, null);
        }
    }

    /** One request as the handlers see it. */
    static final class Call {
        /**
         * Whatever store.userFor gives for the Authorization header; only endpoints registered
         * with signedIn false can see null here, because answer answers 401 for the others.
         */
        User user;
        /**
         * The matcher that matched the whole request path; group 1 is the first parenthesised part
         * of the endpoint's pattern.
         */
        Matcher path;
        /**
         * Query pairs in request order, both sides decoded; a name without '=' maps to "", and a
         * repeated name keeps its last value because put overwrites.
         */
        final Map<String, String> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        /** http://host:port of this server, as the client addressed it (for the media addresses). */
        String base;

        /**
         * Decodes the group as form-encoded UTF-8, so a '+' in it becomes a space.
         */
        String param(int group) {
            return URLDecoder.decode(path.group(group), StandardCharsets.UTF_8);
        }

        /**
         * "?page=3" gives 3, while "?page=" or no page gives fallback; a non-number throws
         * NumberFormatException, which handle turns into a 422.
         */
        int intQuery(String name, int fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        /**
         * Null for a missing or empty value, unlike intQuery, which has a fallback; a non-number
         * gives a 422 the same way.
         */
        Double doubleQuery(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : Double.valueOf(value);
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Scanned in registration order by answer; the first entry whose pattern matches the whole
     * path and whose method matches gives the reply.
     */
    private final List<Endpoint> endpoints = new ArrayList<>();
    /**
     * One Api serves every request; answer sets its base before each handler runs, while holding
     * the store lock.
     */
    private final Api api;

    /**
     * Paths are regular expressions below /v1/. get states whether sign-in is needed, while post
     * always needs it, so open POSTs and the other methods go through add.
     */
    private Backend(Store store) {
        api = new Api(store);
        get("health", false, c -> new Bare(Map.of("status", "ok", "build", "replacement", "sha", "local"), null));
        get("enums", false, c -> store.enums);
        get("home", true, api::home);
        get("me", true, c -> api.me(c.user));
        post("onboarding/complete-introduction", api::completeIntroduction);
        post("onboarding/complete-getting-started", api::completeGettingStarted);
        post("onboarding/complete-goal", api::completeGoal);
        post("onboarding/complete-interests", api::completeInterests);
        get("user/profile", true, c -> api.userInfo(c.user));
        add("PUT", "user/profile", true, api::updateProfile);
        post("user/profile-photo", c -> api.updatePhoto(c, "profile_photo"));
        post("user/profile-cover-photo", c -> api.updatePhoto(c, "profile_cover_photo"));
        get("user/achievements", true, c -> api.achievements(c.user));
        get("user/profile/([^/]+)/vehicles", true, api::userVehicles);
        get("user/profile/([^/]+)/following", true, c -> api.followList(c, true));
        get("user/profile/([^/]+)/followers", true, c -> api.followList(c, false));
        add("DELETE", "user/profile/([^/]+)/remove-follower", true, api::removeFollower);
        post("user/profile/([^/]+)/follow", c -> api.follow(c, true));
        add("DELETE", "user/profile/([^/]+)/follow", true, c -> api.follow(c, false));
        get("user/profile/([^/]+)", true, api::publicProfile);
        // A null reply goes out as {"data": ""}.
        post("user/logout", c -> null);
        post("clubs/register", c -> api.register(c, "club", store.clubs));
        post("events/register", c -> api.register(c, "event", store.events));
        get("user/vehicles", true, c -> api.vehicles(c.user));
        post("user/vehicles", c -> api.saveVehicle(c, null));
        get("user/vehicles/([^/]+)", true, c -> api.vehicle(api.findVehicle(c.param(1))));
        add("PUT", "user/vehicles/([^/]+)", true, c -> api.saveVehicle(c, api.ownVehicle(c)));
        add("DELETE", "user/vehicles/([^/]+)", true, api::deleteVehicle);
        // Registered through add with signedIn false, so these three accept requests without a
        // signed-in user.
        add("POST", "user/reset-password/start", false, api::resetStart);
        add("POST", "user/reset-password/verify", false, api::resetVerify);
        add("POST", "user/reset-password/complete", false, api::resetComplete);
        post("user/password/check", api::passwordCheck);
        post("routes/create", api::createRoute);
        get("routes/user/([^/]+)", true, api::userRoutes);
        get("routes/([^/]*)", true, api::routesOrDetail);
        post("routes/([^/]+)/save", c -> api.toggle(c, c.user.saved));
        post("routes/([^/]+)/favourite", c -> api.toggle(c, c.user.favourites));
        get("routes/([^/]+)/reviews", true, api::reviews);
        get("member-benefit-categories", true, c -> Map.of("categories", store.benefitCategories));
        get("member-benefit/([^/]+)", true, api::benefits);
        get("member-benefits/([^/]+)/detail", true, c -> api.benefitDetail(api.findBenefit(c), c.user));
        post("member-benefits/([^/]+)/activate", api::activateBenefit);
        post("media", api::uploadMedia);
        add("DELETE", "media/([^/]+)", true, api::deleteMedia);
        get("media/([^/]+)", false, api::mediaFile);
        post("drives", api::createDrive);
        get("drives", true, api::drives);
        get("drives/([^/]+)", true, c -> api.drive(api.ownDrive(c)));
        add("PATCH", "drives/([^/]+)", true, api::updateDrive);
    }

    /**
     * The pattern must match the whole request path: "me" matches /v1/me but not /v1/me/.
     */
    private void add(String method, String path, boolean signedIn, Handler handler) {
        endpoints.add(new Endpoint(method, Pattern.compile("/v1/" + path), signedIn, handler));
    }

    private void get(String path, boolean signedIn, Handler handler) {
        add("GET", path, signedIn, handler);
    }

    /**
     * POST endpoints added here always need a signed-in user.
     */
    private void post(String path, Handler handler) {
        add("POST", path, true, handler);
    }

    /**
     * Registers the backend's paths on http and starts the websocket replacement on the port of the setting
     * servers.websocket.port (default 18081); once per process.
     */
    public static synchronized void start(HttpServer http) {
        if (store != null) return;
        store = new Store();
        // Every request path that begins with /v1/ comes to this handler; answer gives 404 to
        // those that no endpoint matches.
        http.createContext("/v1/", new Backend(store));
        socket = new GroupSocket(new InetSocketAddress("localhost",
                Integer.getInteger("servers.websocket.port", 18081)), store);
        socket.startAndWait();
    }

    /** Stops the websocket replacement (the HTTP paths go with the server they are registered on). */
    public static synchronized void stop() throws InterruptedException {
        // Does nothing when start never ran.
        if (socket != null) socket.stop(1000);
    }

    /** The backend's state (tests reach billing through it; the API never makes a user paid). */
    public static Store store() {
        return store;
    }

    /** The websocket replacement (tests send MembershipPurchaseComplete through it). */
    public static GroupSocket socket() {
        return socket;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            reply = answer(exchange);
        } catch (Fail fail) {
            // A Fail keeps its own status, and its message is sent without the data envelope.
            status = fail.status;
            reply = new Bare(fail.errors == null ? Map.of("message", fail.getMessage())
                    : Map.of("message", fail.getMessage(), "errors", fail.errors), null);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            status = 422;
            reply = new Bare(Map.of("message", "The given data was invalid."), null);
        }
        byte[] bytes;
        String contentType = "application/json";
        // Only a Bare holding a byte[] uses the Bare's content type; a Bare holding anything else
        // is sent as JSON.
        if (reply instanceof Bare bare && bare.body() instanceof byte[] raw) {
            bytes = raw;
            contentType = bare.contentType();
        } else {
            // Map.of rejects null values, so a null reply is replaced by "" before it is wrapped.
            Object body = reply instanceof Bare bare ? bare.body() : new LinkedHashMap<>(Map.of("data", reply == null ? "" : reply));
            bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // For this server a length of 0 means a chunked body of any length; a JSON body is never
        // empty, since it is at least "{}", but an empty byte[] would be sent this way.
        exchange.sendResponseHeaders(status, bytes.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * pathKnown becomes true when any pattern matches, whatever its method, so DELETE /v1/me gives
     * 405 while GET /v1/nothing gives 404.
     */
    private Object answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        boolean pathKnown = false;
        for (Endpoint endpoint : endpoints) {
            Matcher matcher = endpoint.path().matcher(path);
            if (!matcher.matches()) continue;
            pathKnown = true;
            if (!endpoint.method().equals(method)) continue;
            Call call = new Call();
            call.path = matcher;
            // Built from the Host header, so addresses made from base use the host and port the
            // client addressed.
            call.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    // The split stops at the first '=', so "a=b=c" maps a to "b=c".
                    String[] kv = pair.split("=", 2);
                    call.query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            // The body is read for every method, GET included.
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A blank body leaves body as an empty object; malformed JSON throws
            // JsonParseException, and an array or a primitive gets a Fail. Both give 422 before
            // sign-in is checked, so an unsigned request with a bad body gets 422 rather than 401.
            if (!text.isBlank()) {
                JsonElement json = JsonParser.parseString(text);
                if (!json.isJsonObject()) throw new Fail(422, "The given data was invalid.");
                call.body = json.getAsJsonObject();
            }
            // The server's threads can run requests at once, so the lock keeps one request's base
            // from reaching another request's handler and keeps handlers from changing the store
            // together.
            synchronized (store) {
                api.base = call.base;
                call.user = store.userFor(exchange.getRequestHeaders().getFirst("Authorization"));
                if (endpoint.signedIn() && call.user == null) throw new Fail(401, "Unauthenticated.");
                return endpoint.handler().handle(call);
            }
        }
        // Reached only when no endpoint matched both the path and the method.
        throw pathKnown ? new Fail(405, "Method not allowed.") : new Fail(404, "Not found.");
    }
}
