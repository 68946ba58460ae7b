/*
 * Stand-in for the app's backend (its database): what the REST replacement and the websocket replacement keep, in
 * memory, per signed-in user, seeded from seed.json (a few users, routes, reviews and member benefits).
 */
package servers.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The backend's state. Callers hold the store's lock (synchronized on it) while they read or change it. */
public final class Store {
    static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A user, made on first sight from the sign-in token. */
    public static final class User {
        public String id, name, username, email, description = "", website = "", instagram = "", facebook = "",
                youtube = "", city = "", photoId, coverPhotoId, dateOfBirth, otherInterests, goalUnit, password;
        public List<String> interests = new ArrayList<>(), alertPreferences = new ArrayList<>();
        public Set<String> following = new LinkedHashSet<>(), saved = new LinkedHashSet<>(),
                favourites = new LinkedHashSet<>(), activatedBenefits = new LinkedHashSet<>();
        public boolean founder, introduction, gettingStarted, interestsDone, newsletter;
        public Integer goalDistance;
        /** Billing: nothing in the backend's API sets it; only test code may (see the README). */
        public boolean subscribed;
    }

    public static final class Stop {
        public String uuid, name, address;
        public double lat, lng;
    }

    public static final class Route {
        public String id, authorId, title, description = "", visibility, style = "", theme = "", pace = "", twisty = "",
                createdAt = "";
        public List<String> roadType = new ArrayList<>(), warnings = new ArrayList<>(), goodToKnow = new ArrayList<>();
        public List<Stop> stops = new ArrayList<>();
    }

    public static final class Review {
        public String id, routeId, authorId, comment = "", createdAt;
        public int rating;
    }

    public static final class Vehicle {
        public String id, userId, make, model, modelYear, trim, color, nickname, type, description, mainPhoto;
        public List<String> images = new ArrayList<>();
    }

    public static final class Media {
        public String id, userId, type, mime;
        public transient byte[] bytes;
    }

    /** One uploaded fix of a drive: speed in mph, timestamp in milliseconds. */
    public static final class Fix {
        public double speed, lat, lng;
        public long timestamp;
    }

    public static final class Drive {
        public String id, userId, routeId, status;
        public LocalDateTime created = LocalDateTime.now();
        public List<Fix> fixes = new ArrayList<>();
        public List<String> gallery = new ArrayList<>();
        public boolean reviewed;
    }

    public static final class Benefit {
        public String id, category, name, description, redeemLink;
        public boolean premium;
        public List<Map<String, String>> offers = new ArrayList<>();
    }

    public final Map<String, Map<String, String>> enums;
    public final Map<String, Integer> milestoneKm, rankingDrives;
    public final List<Map<String, Object>> benefitCategories;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Route> routes = new LinkedHashMap<>();
    public final List<Review> reviews = new ArrayList<>();
    public final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
    public final Map<String, Media> media = new LinkedHashMap<>();
    public final Map<String, Drive> drives = new LinkedHashMap<>();
    public final Map<String, Benefit> benefits = new LinkedHashMap<>();
    public final List<Map<String, String>> clubs = new ArrayList<>(), events = new ArrayList<>();
    /** Password-reset codes by e-mail address. */
    public final Map<String, String> resetCodes = new LinkedHashMap<>();

    /** A store holding the seed data. */
    @SuppressWarnings("unchecked")
    public Store() {
        Seed seed = new Gson().fromJson(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        enums = seed.enums;
        milestoneKm = seed.milestoneKm;
        rankingDrives = seed.rankingDrives;
        benefitCategories = seed.benefitCategories;
        seed.users.forEach(u -> users.put(u.id, u));
        seed.routes.forEach(r -> routes.put(r.id, r));
        reviews.addAll(seed.reviews);
        seed.benefits.forEach(b -> benefits.put(b.id, b));
    }

    private static final class Seed {
        Map<String, Map<String, String>> enums;
        Map<String, Integer> milestoneKm, rankingDrives;
        List<Map<String, Object>> benefitCategories;
        List<User> users;
        List<Route> routes;
        List<Review> reviews;
        List<Benefit> benefits;
    }

    /**
     * The user that an Authorization header names, with or without "Bearer ": the sign-in stand-in's unsigned JWT
     * whose payload holds user_id, email and name. Made on first sight, and named from the token while it has no
     * name; null for a missing or unreadable token.
     */
    public User userFor(String authorization) {
        if (authorization == null) return null;
        String[] parts = authorization.replaceFirst("^Bearer\\s+", "").trim().split("\\.");
        if (parts.length < 2) return null;
        JsonObject claims;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        if (!claims.has("user_id")) return null;
        String id = claims.get("user_id").getAsString();
        User user = users.get(id);
        if (user == null) {
            user = new User();
            user.id = id;
            user.email = text(claims, "email");
            user.name = text(claims, "name");
            user.username = freeUsername(user.email.isEmpty() ? "user" : user.email.replaceAll("@.*", ""));
            users.put(id, user);
        }
        if (user.name.isEmpty()) user.name = text(claims, "name");
        return user;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** base, or base with the lowest number that makes it unique, lower case letters and digits only. */
    String freeUsername(String base) {
        String clean = base.toLowerCase().replaceAll("[^a-z0-9]", "");
        String name = clean.isEmpty() ? "user" : clean;
        for (int n = 2; byUsername(name) != null; n++) name = clean + n;
        return name;
    }

    public User byUsername(String username) {
        return users.values().stream().filter(u -> u.username.equals(username)).findFirst().orElse(null);
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    static String now() {
        return LocalDateTime.now().format(CREATED_AT);
    }

    /** Whether viewer may see route: public, the viewer's own, or for friends when the author follows the viewer. */
    boolean visible(Route route, User viewer) {
        return switch (route.visibility) {
            case "Public" -> true;
            case "Friends" -> route.authorId.equals(viewer.id) || users.get(route.authorId).following.contains(viewer.id);
            default -> route.authorId.equals(viewer.id);
        };
    }

    /** The user's completed drives. */
    List<Drive> completedDrives(User user) {
        return drives.values().stream().filter(d -> d.userId.equals(user.id) && "Completed".equals(d.status)).toList();
    }
}
