/*
 * Stand-in for the app's REST backend: the endpoints' work (read and change the Store) and the JSON shapes that the
 * app's *Remote classes read. Distances are great-circle distances between the points; durations assume
 * AVERAGE_KMH on the road.
 */
package servers.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.stream.Stream;

import servers.backend.Backend.Bare;
import servers.backend.Backend.Call;
import servers.backend.Backend.Fail;
import servers.backend.Store.Benefit;
import servers.backend.Store.Drive;
import servers.backend.Store.Fix;
import servers.backend.Store.Media;
import servers.backend.Store.Review;
import servers.backend.Store.Route;
import servers.backend.Store.Stop;
import servers.backend.Store.User;
import servers.backend.Store.Vehicle;

/** The endpoints of the backend replacement; Backend maps the paths onto them. */
final class Api {
    /**
     * KM_PER_MILE turns kilometres into the miles that the replies show. AVERAGE_KMH gives a
     * route's duration from its length, so 60 km takes 60 minutes. NEARBY_KM is the radius that
     * the nearby filter keeps, measured from the caller to a route's first stop.
     */
    static final double KM_PER_MILE = 1.609344, AVERAGE_KMH = 60, NEARBY_KM = 100;
    /** The payment page (the brand's portal; billing is not part of this replacement). */
    static final String SUBSCRIPTION_URL = "https://members.brand.example/membership";
    /**
     * Prefix of the share links that publicProfile, routeDetail and benefitDetail build.
     */
    static final String SHARE_BASE = "https://members.brand.example/";
    static final List<String> ALERT_PREFERENCES =
            List.of("GET_FRIEND_UPDATES", "GET_LATEST_EVENT_NEWS", "GET_EXCLUSIVE_OFFERS", "GET_POI_INSPIRATION");
    /**
     * The path values that GET routes treats as list filters; any other value is taken as a route
     * id. The empty string lists every visible route.
     */
    private static final List<String> ROUTE_FILTERS = List.of("", "nearby", "favourite", "saved", "mine");
    /**
     * Source of the four-digit password reset codes.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;
    /** http://host:port of this server for the current request (media addresses); set by Backend. */
    String base = "";

    /**
     * All endpoints read and change this one Store, so a change made by one request is seen by the
     * next.
     */
    Api(Store store) {
        this.store = store;
    }

    // ---- validation and JSON helpers

    /** Collects the errors of an invalid request; done() answers 422 {message, errors} when there are any. */
    static final class Check {
        /**
         * Messages per field, in the order the rules ran; the insertion order decides which
         * message done() puts first.
         */
        final Map<String, List<String>> errors = new LinkedHashMap<>();

        /**
         * Records the message under the field when ok is false and returns this check so that
         * rules chain. A failing rule does not stop the later ones, and one field may collect
         * several messages.
         */
        Check require(boolean ok, String field, String message) {
            if (!ok) errors.computeIfAbsent(field, k -> new ArrayList<>()).add(message);
            return this;
        }

        void done() {
            if (errors.isEmpty()) return;
            // The message is the first error of the first failing field plus a count of the rest.
            // With name failing once and email twice, more is 2 and the name error is followed by
            // (and 2 more errors); with one extra error the word stays singular.
            String first = errors.values().iterator().next().get(0);
            int more = errors.values().stream().mapToInt(List::size).sum() - 1;
            throw new Fail(422, more == 0 ? first : first + " (and " + more + " more error" + (more > 1 ? "s)" : ")"),
                    errors);
        }
    }

    /**
     * Builds a JSON object from alternating keys and values, keeping their order in the reply. A
     * key given twice keeps its later value, and an odd number of arguments throws
     * ArrayIndexOutOfBoundsException at the last key.
     */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /**
     * The member's text, or null when the member is absent or JSON null; Gson gives a number or
     * boolean in its text form.
     */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * As str, but an absent or null member becomes the empty string, so optional fields can be
     * stored without null checks.
     */
    static String text(JsonObject o, String key) {
        String value = str(o, key);
        return value == null ? "" : value;
    }

    /**
     * The member's array as strings. An absent or null member gives an empty list, which passes
     * every containsAll check below.
     */
    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && !e.isJsonNull()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        return out;
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    /**
     * True when the text decodes to at least one byte. The MIME decoder skips line breaks and
     * other characters outside the base64 alphabet, so wrapped data passes; null, bad padding and
     * text that decodes to nothing give false.
     */
    static boolean decodes(String base64) {
        try {
            return base64 != null && Base64.getMimeDecoder().decode(base64).length > 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The limit/offset page of a list. */
    static <T> List<T> page(List<T> all, Call c) {
        // Negative values are raised to 0, and limit defaults to 10. With 12 items, offset 5 and
        // limit 10 give items 5 to 11; an offset of 12 or more gives an empty list. The result is
        // a view of all, not a copy.
        int offset = Math.max(0, c.intQuery("offset", 0)), limit = Math.max(0, c.intQuery("limit", 10));
        return offset >= all.size() ? List.of() : all.subList(offset, Math.min(all.size(), offset + limit));
    }

    /**
     * Great-circle distance in kilometres by the haversine formula with a mean Earth radius of
     * 6371.0088 km; two points one degree of latitude apart come out at about 111.2 km.
     */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(a));
    }

    /** The length of the path through points, each leg a great-circle distance. */
    static <T> double pathKm(List<T> points, ToDoubleFunction<T> lat, ToDoubleFunction<T> lng) {
        // Fewer than two points give 0; for points A, B and C the sum is km(A, B) plus km(B, C).
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            T a = points.get(i - 1), b = points.get(i);
            sum += km(lat.applyAsDouble(a), lng.applyAsDouble(a), lat.applyAsDouble(b), lng.applyAsDouble(b));
        }
        return sum;
    }

    static double routeKm(Route r) {
        return pathKm(r.stops, s -> s.lat, s -> s.lng);
    }

    static long routeMinutes(Route r) {
        // Minutes at AVERAGE_KMH, rounded: a 45.4 km route takes 45.4 minutes, so 45.
        return Math.round(routeKm(r) / AVERAGE_KMH * 60);
    }

    static double driveKm(Drive d) {
        return pathKm(d.fixes, f -> f.lat, f -> f.lng);
    }

    static long driveMinutes(Drive d) {
        // Minutes between the first and the last fix, whose timestamps are epoch milliseconds. The
        // integer division truncates, so 150000 ms gives 2. The list's ends are taken as earliest
        // and latest, which updateDrive keeps true by sorting the fixes. Fewer than two fixes give
        // 0.
        return d.fixes.size() < 2 ? 0 : (d.fixes.get(d.fixes.size() - 1).timestamp - d.fixes.get(0).timestamp) / 60_000;
    }

    static String miles(double km) {
        // Locale.ROOT keeps the decimal point whatever the JVM's locale is; 16.09344 km gives 10.0
        // mi.
        return String.format(Locale.ROOT, "%.1f mi", km / KM_PER_MILE);
    }

    static String hoursMinutes(long minutes) {
        // Under an hour only minutes show: 45 gives 45m, and 125 gives 2h 05m.
        return minutes < 60 ? minutes + "m" : String.format(Locale.ROOT, "%dh %02dm", minutes / 60, minutes % 60);
    }

    String label(String enumName, String key) {
        // The display text of a key in the named enum table of the store. A key that the table
        // lacks is shown as itself, and a null key as the empty string.
        return store.enums.get(enumName).getOrDefault(key, key == null ? "" : key);
    }

    List<String> labels(String enumName, List<String> keys) {
        return keys.stream().map(k -> label(enumName, k)).toList();
    }

    String url(String mediaId) {
        // The address of a stored media item under this request's base. A null or unknown id gives
        // the empty string, so replies for a deleted photo carry no dead address.
        return mediaId != null && store.media.containsKey(mediaId) ? base + "/v1/media/" + mediaId : "";
    }

    /** A stored image as RouteDetailImagesRemote reads it; null when the media is gone. */
    Map<String, Object> image(String mediaId) {
        if (!store.media.containsKey(mediaId)) return null;
        // All three sizes point at the same stored bytes; nothing is resized.
        return obj("id", mediaId, "placeholder", url(mediaId), "thumbnail", url(mediaId), "image", url(mediaId));
    }

    List<Map<String, Object>> images(Collection<String> mediaIds) {
        // Ids whose media are gone are dropped, so the list can be shorter than the ids kept on a
        // vehicle or a drive.
        return mediaIds.stream().map(this::image).filter(i -> i != null).toList();
    }

    User findUser(String username) {
        User user = store.byUsername(username);
        if (user == null) throw new Fail(404, "User not found.");
        return user;
    }

    // ---- profile and onboarding

    Map<String, Object> me(User u) {
        // The onboarding flags come from several places. Three are stored on the user, the vehicle
        // flag is true as soon as any stored vehicle belongs to the user, and the goal flag is
        // true as soon as a goal distance is set.
        return obj("id", u.id, "name", u.name, "email", u.email, "coverPhotoUrl", url(u.coverPhotoId),
                "photoUrl", url(u.photoId), "onboarding", obj(
                        "onboardingIntroductionComplete", u.introduction,
                        "onboardingGettingStartedComplete", u.gettingStarted,
                        "onboardingInterestsComplete", u.interestsDone,
                        "onboardingVehicleAdded", store.vehicles.values().stream().anyMatch(v -> v.userId.equals(u.id)),
                        "onboardingGoalSet", u.goalDistance != null));
    }

    Map<String, Object> userInfo(User u) {
        return obj("id", u.id, "name", u.name, "username", u.username, "email", u.email, "description", u.description,
                "website", u.website, "instagram", u.instagram, "facebook", u.facebook, "youtube", u.youtube,
                "interests", u.interests, "city", u.city, "photoUrl", url(u.photoId), "coverPhotoUrl", url(u.coverPhotoId));
    }

    Object completeIntroduction(Call c) {
        // Marks the first onboarding step done; it takes no input and can be repeated.
        c.user.introduction = true;
        return me(c.user);
    }

    Object completeGettingStarted(Call c) {
        String fullName = str(c.body, "fullName"), location = str(c.body, "location");
        LocalDate born;
        // dateOfBirth must be an ISO date with dashes. A missing or unparsable value leaves born
        // null, which the check below reports instead of throwing.
        try {
            born = LocalDate.parse(text(c.body, "dateOfBirth"));
        } catch (DateTimeParseException e) {
            born = null;
        }
        List<String> alerts = strings(c.body, "alertPreferences");
        // Each field gets its own message, and all failures are reported together. The birth date
        // must be strictly before today in the JVM's zone, and an absent alertPreferences list
        // passes as empty.
        new Check().require(!blank(fullName), "fullName", "The full name field is required.")
                .require(born != null && born.isBefore(LocalDate.now()), "dateOfBirth",
                        "The date of birth must be a date before today.")
                .require(!blank(location), "location", "The location field is required.")
                .require(ALERT_PREFERENCES.containsAll(alerts), "alertPreferences",
                        "The selected alert preferences are invalid.")
                .done();
        // Reached only after done() has passed, so fullName, location and born are not null here.
        User u = c.user;
        u.name = fullName.trim();
        u.dateOfBirth = born.toString();
        u.city = location.trim();
        u.alertPreferences = alerts;
        // An absent newsletterSubscription means false.
        u.newsletter = c.body.has("newsletterSubscription") && c.body.get("newsletterSubscription").getAsBoolean();
        u.gettingStarted = true;
        // Only the stored name comes back, not the profile.
        return obj("fullName", u.name);
    }

    Object completeGoal(Call c) {
        String unit = str(c.body, "unit");
        // An absent distance counts as 0 and fails the at-least-1 rule. The unit must be exactly
        // km or mi, and home uses it to convert the kilometres driven.
        int distance = c.body.has("distance") ? c.body.get("distance").getAsInt() : 0;
        new Check().require(distance > 0, "distance", "The distance must be at least 1.")
                .require("km".equals(unit) || "mi".equals(unit), "unit", "The unit must be km or mi.").done();
        c.user.goalDistance = distance;
        c.user.goalUnit = unit;
        return me(c.user);
    }

    Object completeInterests(Call c) {
        List<String> interests = strings(c.body, "interests");
        String other = str(c.body, "otherInterests");
        // Each interest must be a key of the interests enum table, and either a list entry or free
        // text in otherInterests must be given. Both rules report under the interests field, so it
        // can carry two messages.
        new Check().require(store.enums.get("interests").keySet().containsAll(interests), "interests",
                        "The selected interests are invalid.")
                .require(!interests.isEmpty() || !blank(other), "interests", "Choose at least one interest.").done();
        c.user.interests = interests;
        c.user.otherInterests = other;
        c.user.interestsDone = true;
        return me(c.user);
    }

    Object updateProfile(Call c) {
        String username = str(c.body, "username"), name = str(c.body, "name"), email = str(c.body, "email");
        List<String> interests = strings(c.body, "interests");
        // Looking up the wanted username lets users keep their own name while any other user's
        // name is refused.
        User holder = username == null ? null : store.byUsername(username);
        // matches needs the whole string to fit, so a single space or hyphen fails the username.
        // The email rule only asks for one @ with text on both sides and no whitespace.
        new Check().require(username != null && username.matches("[A-Za-z0-9_.]+"), "username",
                        "The username may only contain letters, numbers, dots and underscores.")
                .require(holder == null || holder == c.user, "username", "The username has already been taken.")
                .require(!blank(name), "name", "The name field is required.")
                .require(email != null && email.matches("[^@\\s]+@[^@\\s]+"), "email",
                        "The email must be a valid email address.")
                .require(store.enums.get("interests").keySet().containsAll(interests), "interests",
                        "The selected interests are invalid.")
                .done();
        User u = c.user;
        u.username = username;
        u.name = name;
        u.email = email;
        u.interests = interests;
        // Optional fields that the request leaves out become empty strings, so leaving one out
        // clears it. Unlike completeGettingStarted, the name is stored untrimmed.
        u.description = text(c.body, "description");
        u.website = text(c.body, "website");
        u.instagram = text(c.body, "instagram");
        u.facebook = text(c.body, "facebook");
        u.youtube = text(c.body, "youtube");
        u.city = text(c.body, "city");
        return userInfo(u);
    }

    Object updatePhoto(Call c, String key) {
        String data = str(c.body, key);
        new Check().require(decodes(data), key, "The photo must be a base64 encoded image.").done();
        // The mime type is stored as image/jpeg whatever the bytes are. The earlier photo's media
        // stays stored; only the user's reference moves to the new id.
        String id = addMedia(c.user, data, "image/jpeg", "IMAGE").id;
        // The key is the body member that carries the data: profile_photo sets the profile photo,
        // and any other key sets the cover photo.
        if (key.equals("profile_photo")) c.user.photoId = id;
        else c.user.coverPhotoId = id;
        return userInfo(c.user);
    }

    // ---- achievements, home, public profile

    double totalKm(User u) {
        // Only completed drives count, each by the length of its uploaded fix path.
        return store.completedDrives(u).stream().mapToDouble(Api::driveKm).sum();
    }

    Map<String, Boolean> milestones(User u) {
        double km = totalKm(u);
        Map<String, Boolean> out = new LinkedHashMap<>();
        // With 120 km driven and milestones of 100 and 500 km, the first maps to true and the
        // second to false; the order follows the store's milestone map.
        store.milestoneKm.forEach((name, length) -> out.put(name, km >= length));
        return out;
    }

    Object achievements(User u) {
        int drives = store.completedDrives(u).size();
        Map<String, Boolean> rankings = new LinkedHashMap<>();
        // Rankings count completed drives, not distance: a ranking that needs 10 drives is true
        // from the tenth completed drive on.
        store.rankingDrives.forEach((name, needed) -> rankings.put(name, drives >= needed));
        return obj("milestones", milestones(u), "rankings", rankings);
    }

    Object home(Call c) {
        User me = c.user;
        // Up to five visible routes with the most favourites, most first. The sort is stable, so
        // ties keep the store's order. No caller position is given, so distanceFromUser is null.
        List<Object> featured = store.routes.values().stream().filter(r -> store.visible(r, me))
                .sorted(Comparator.comparingLong(this::favouriteCount).reversed()).limit(5)
                .map(r -> (Object) routeInfo(r, me, null, null)).toList();
        // Only drives created in the current calendar year count towards the goal.
        double drivenKm = store.completedDrives(me).stream()
                .filter(d -> d.created.getYear() == LocalDate.now().getYear()).mapToDouble(Api::driveKm).sum();
        boolean goalSet = me.goalDistance != null;
        float goal = goalSet ? me.goalDistance : 0;
        // Example: a goal of 250 mi with 200 km driven gives about 124.27 mi, a percentage of 49.7
        // and the string 124.27/250.00 mi. The percentage is capped at 100 once the goal is
        // passed, and %,.2f adds grouping commas from 1,000 up.
        double driven = "mi".equals(me.goalUnit) ? drivenKm / KM_PER_MILE : drivenKm;
        return obj("featuredRoutes", featured, "hasActiveSubscription", me.subscribed, "subscriptionUrl", SUBSCRIPTION_URL,
                "goalSet", goalSet, "goalPercentage", goalSet ? (float) Math.min(100, driven * 100 / goal) : 0f,
                "goalAmount", goal,
                "goalAmountString", goalSet ? String.format(Locale.ROOT, "%,.2f/%,.2f %s", driven, goal, me.goalUnit) : "",
                "goalAchievements", milestones(me));
    }

    Object publicProfile(Call c) {
        User u = findUser(c.param(1)), me = c.user;
        double km = totalKm(u);
        long minutes = store.completedDrives(u).stream().mapToLong(Api::driveMinutes).sum();
        // The ranking is one more than the number of users with strictly more kilometres, so users
        // with equal distances share a rank: two users ahead give 3.
        long ahead = store.users.values().stream().filter(o -> totalKm(o) > km).count();
        // The gallery images of all completed drives, in drive order; images() drops deleted
        // media.
        List<String> gallery = store.completedDrives(u).stream().flatMap(d -> d.gallery.stream()).toList();
        return obj("id", u.id, "name", u.name, "username", u.username, "email", u.email, "description", u.description,
                "website", u.website, "interests", u.interests, "city", u.city, "photoUrl", url(u.photoId),
                "coverPhotoUrl", url(u.coverPhotoId), "isFounderMember", u.founder, "userRanking", String.valueOf(ahead + 1),
                "youtube", u.youtube, "facebook", u.facebook, "instagram", u.instagram,
                // altitude is not part of the uploaded drive data
                "history", obj("totalDistanceMi", String.format(Locale.ROOT, "%.1f", km / KM_PER_MILE),
                        "totalDistanceKm", String.format(Locale.ROOT, "%.1f", km), "totalTime", hoursMinutes(minutes),
                        "altitudeLow", "-", "altitudeHigh", "-"),
                "activityImages", images(gallery), "followerCount", followers(u).size(),
                "followingCount", u.following.size(), "achievements", obj("milestones", milestones(u)),
                "shareUrl", SHARE_BASE + "user/" + u.username, "currentUserFollows", me.following.contains(u.id),
                "followsMe", u.following.contains(me.id));
    }

    // ---- follow

    List<User> followers(User u) {
        // Followers are found by scanning every user's following ids; nothing stores the reverse
        // link.
        return store.users.values().stream().filter(o -> o.following.contains(u.id)).toList();
    }

    Map<String, Object> followUser(User u, User me) {
        return obj("userId", u.id, "name", u.name, "currentUserFollows", me.following.contains(u.id),
                "followsMe", u.following.contains(me.id), "username", u.username, "profileImageUrl", url(u.photoId),
                "profileImagePlaceholder", "");
    }

    Object followList(Call c, boolean following) {
        User u = findUser(c.param(1));
        // For following, the stored ids are turned into users in their stored order; followers
        // come in the store's user order. Both are paged by the limit and offset query.
        List<User> users = following ? u.following.stream().map(store.users::get).toList() : followers(u);
        return obj(following ? "following" : "followers",
                page(users, c).stream().map(o -> followUser(o, c.user)).toList());
    }

    Object follow(Call c, boolean follow) {
        User target = findUser(c.param(1));
        // Following oneself is refused with 422. Unfollowing someone who is not followed changes
        // nothing and still answers with the current state.
        if (follow) {
            new Check().require(target != c.user, "username", "You cannot follow yourself.").done();
            c.user.following.add(target.id);
        } else {
            c.user.following.remove(target.id);
        }
        return obj(follow ? "followed" : "unfollowed", followUser(target, c.user));
    }

    Object removeFollower(Call c) {
        User follower = findUser(c.param(1));
        // The follow link is stored on the follower, so removing a follower edits the other user's
        // following ids. A user who did not follow is left as is.
        follower.following.remove(c.user.id);
        return obj("removed", followUser(follower, c.user));
    }

    // ---- clubs and events

    /** clubs/register and events/register: the five fields prefix + Name, Entry, Size, Type, Location. */
    Object register(Call c, String prefix, List<Map<String, String>> into) {
        Check check = new Check();
        Map<String, String> entry = new LinkedHashMap<>();
        // For a prefix such as club, the fields are clubName, clubEntry, clubSize, clubType and
        // clubLocation, and a missing one reads The club name field is required. Every missing
        // field is reported at once.
        for (String field : List.of("Name", "Entry", "Size", "Type", "Location")) {
            String value = str(c.body, prefix + field);
            check.require(!blank(value), prefix + field,
                    "The " + prefix + " " + field.toLowerCase() + " field is required.");
            entry.put(prefix + field, value);
        }
        check.done();
        // The entry is added only after every field has passed, and its values are kept as sent,
        // untrimmed.
        into.add(entry);
        return entry;
    }

    // ---- vehicles and media

    Map<String, Object> vehicle(Vehicle v) {
        // mainPhoto is null when none is set, and also when its media has been deleted, since
        // image() gives null then.
        return obj("id", v.id, "userId", v.userId, "make", v.make, "model", v.model, "modelYear", v.modelYear,
                "trim", v.trim, "nickname", v.nickname, "type", v.type, "color", v.color, "description", v.description,
                "mainPhoto", v.mainPhoto == null ? null : image(v.mainPhoto), "images", images(v.images));
    }

    List<Map<String, Object>> vehicles(User u) {
        return store.vehicles.values().stream().filter(v -> v.userId.equals(u.id)).map(this::vehicle).toList();
    }

    Object userVehicles(Call c) {
        // Another user's vehicles in the store's order, paged; an unknown username ends in 404.
        return page(vehicles(findUser(c.param(1))), c);
    }

    Vehicle findVehicle(String id) {
        Vehicle v = store.vehicles.get(id);
        if (v == null) throw new Fail(404, "Vehicle not found.");
        return v;
    }

    Vehicle ownVehicle(Call c) {
        // A missing vehicle gives 404 before ownership is checked; a vehicle of someone else gives
        // 403.
        Vehicle v = findVehicle(c.param(1));
        if (!v.userId.equals(c.user.id)) throw new Fail(403, "This vehicle belongs to another user.");
        return v;
    }

    /**
     * True only for stored media that this user uploaded, so vehicles and drives cannot point at
     * another user's images.
     */
    boolean ownMedia(User u, String id) {
        Media m = store.media.get(id);
        return m != null && m.userId.equals(u.id);
    }

    /** POST user/vehicles (existing null) and PUT user/vehicles/{id}. */
    Object saveVehicle(Call c, Vehicle existing) {
        JsonObject b = c.body;
        String year = text(b, "modelYear"), mainPhoto = str(b, "mainPhoto");
        List<String> images = strings(b, "images");
        // make and type must be keys of their enum tables. modelYear may be empty or a four-digit
        // year from 1800 to 2099, and mainPhoto may be blank; otherwise it and every image must be
        // the caller's own media. Validation runs before anything is created, so a rejected POST
        // stores no vehicle.
        new Check().require(store.enums.get("vehicle_make").containsKey(str(b, "make")), "make", "The selected make is invalid.")
                .require(!blank(str(b, "model")), "model", "The model field is required.")
                .require(year.isEmpty() || year.matches("(18|19|20)\\d\\d"), "modelYear", "The model year must be a year.")
                .require(store.enums.get("vehicle_type").containsKey(str(b, "type")), "type", "The selected type is invalid.")
                .require(blank(mainPhoto) || ownMedia(c.user, mainPhoto), "mainPhoto", "The main photo is not an uploaded image.")
                .require(images.stream().allMatch(id -> ownMedia(c.user, id)), "images", "An image is not an uploaded image.")
                .done();
        Vehicle v = existing != null ? existing : new Vehicle();
        // A new vehicle gets its id and owner here. An update keeps both, so a PUT cannot move a
        // vehicle to another user.
        if (existing == null) {
            v.id = Store.newId();
            v.userId = c.user.id;
            store.vehicles.put(v.id, v);
        }
        v.make = str(b, "make");
        v.model = str(b, "model");
        v.modelYear = year;
        v.trim = text(b, "trim");
        v.color = text(b, "color");
        v.nickname = text(b, "nickname");
        v.type = str(b, "type");
        v.description = text(b, "description");
        v.mainPhoto = blank(mainPhoto) ? null : mainPhoto;
        // The image list is replaced as a whole, not merged.
        v.images = images;
        return vehicle(v);
    }

    Object deleteVehicle(Call c) {
        // Only the vehicle record goes; its media stay stored.
        store.vehicles.remove(ownVehicle(c).id);
        return obj("status", true);
    }

    Media addMedia(User u, String base64, String mime, String type) {
        Media m = new Media();
        m.id = Store.newId();
        m.userId = u.id;
        m.mime = mime;
        m.type = type;
        // This is the same MIME decoder that decodes() uses, so data that passed the check decodes
        // here too.
        m.bytes = Base64.getMimeDecoder().decode(base64);
        store.media.put(m.id, m);
        return m;
    }

    Map<String, Object> media(Media m) {
        // thumbUrl and mainUrl are the same address, as no smaller copy exists.
        String address = base + "/v1/media/" + m.id;
        return obj("id", m.id, "userId", m.userId, "size", m.bytes.length, "type", m.type, "mime", m.mime,
                "thumbUrl", address, "mainUrl", address);
    }

    Object uploadMedia(Call c) {
        String data = str(c.body, "base64data"), mime = text(c.body, "mime");
        // The stored mime type is the client's and must start with image/; type must be exactly
        // IMAGE, the only type stored.
        new Check().require(decodes(data), "base64data", "The file must be base64 encoded data.")
                .require(mime.startsWith("image/"), "mime", "Only images can be uploaded.")
                .require("IMAGE".equals(str(c.body, "type")), "type", "The type must be IMAGE.").done();
        return media(addMedia(c.user, data, mime, "IMAGE"));
    }

    Object deleteMedia(Call c) {
        // Another user's media answers 404 just like a missing one. The reply is built before the
        // removal because it reads the stored bytes. Vehicles and drives that still hold the id
        // drop it from their image lists.
        if (!ownMedia(c.user, c.param(1))) throw new Fail(404, "Media not found.");
        Map<String, Object> gone = media(store.media.get(c.param(1)));
        store.media.remove(c.param(1));
        return gone;
    }

    Object mediaFile(Call c) {
        // Looked up by id alone. The reply is the raw bytes with their stored mime type, not JSON.
        Media m = store.media.get(c.param(1));
        if (m == null) throw new Fail(404, "Media not found.");
        return new Bare(m.bytes, m.mime);
    }

    // ---- password reset

    Object resetStart(Call c) {
        String email = str(c.body, "email");
        new Check().require(email != null && email.matches("[^@\\s]+@[^@\\s]+"), "email",
                "The email must be a valid email address.").done();
        // A four-digit code with leading zeros, from 0 to 9999, so 42 is stored as 0042. It is
        // keyed by the lower-cased email, and a new request replaces the earlier code. The email
        // need not belong to any user.
        store.resetCodes.put(email.toLowerCase(Locale.ROOT), String.format("%04d", RANDOM.nextInt(10_000)));
        return "A reset code has been sent to " + email + ".";
    }

    private void checkCode(JsonObject b, Check check) {
        // A missing email looks up the empty key. The code must match as the exact string, leading
        // zeros included.
        String code = store.resetCodes.get(text(b, "email").toLowerCase(Locale.ROOT));
        check.require(code != null && code.equals(str(b, "code")), "code", "The code is invalid or has expired.");
    }

    Object resetVerify(Call c) {
        Check check = new Check();
        // Checking leaves the code stored, so a verify can be followed by a complete.
        checkCode(c.body, check);
        check.done();
        return "The code is valid.";
    }

    Object resetComplete(Call c) {
        Check check = new Check();
        checkCode(c.body, check);
        check.require(text(c.body, "password").length() >= 8, "password", "The password must be at least 8 characters.")
                .done();
        // The code is removed on success, so it works once. Every user whose email matches,
        // ignoring case, gets the new password; with no such user the reply is the same.
        String email = text(c.body, "email").toLowerCase(Locale.ROOT);
        store.resetCodes.remove(email);
        store.users.values().stream().filter(u -> email.equalsIgnoreCase(u.email))
                .forEach(u -> u.password = str(c.body, "password"));
        return "Your password has been reset.";
    }

    /**
     * Not the app's: the sign-in stand-in's question at sign-in, whether the password sent is the one that the last
     * reset set for the user; null when no reset set one (the account's own password stands).
     */
    Object passwordCheck(Call c) {
        // An absent password member gives false, since equals(null) is false; the comparison is
        // exact.
        return c.user.password == null ? null : c.user.password.equals(str(c.body, "password"));
    }

    // ---- routes

    long favouriteCount(Route r) {
        // Counted over every user's favourites, one pass over all users for each route.
        return store.users.values().stream().filter(u -> u.favourites.contains(r.id)).count();
    }

    List<Review> reviewsOf(Route r) {
        // Newest review first.
        return store.reviews.stream().filter(v -> v.routeId.equals(r.id))
                .sorted(Comparator.comparing((Review v) -> v.createdAt).reversed()).toList();
    }

    float starRating(Route r) {
        // The average rating rounded to one decimal: 5, 4 and 4 average 4.333, times 10 is 43.33,
        // which rounds to 43, so 4.3. No reviews give 0.
        return (float) Math.round(reviewsOf(r).stream().mapToInt(v -> v.rating).average().orElse(0) * 10) / 10;
    }

    Map<String, Object> routeInfo(Route r, User me, Double lat, Double lng) {
        // createRoute makes routes with at least two stops. distanceFromUser is measured to the
        // first stop and needs both coordinates.
        Stop first = r.stops.get(0);
        return obj("id", r.id, "distance", miles(routeKm(r)),
                "distanceFromUser", lat == null || lng == null ? null : miles(km(lat, lng, first.lat, first.lng)),
                "duration", hoursMinutes(routeMinutes(r)), "favouriteCount", favouriteCount(r), "image", "",
                "isFavourited", me.favourites.contains(r.id), "isSaved", me.saved.contains(r.id), "title", r.title,
                "type", label("route_style", r.style), "starRating", starRating(r), "reviewCount", reviewsOf(r).size());
    }

    Map<String, Object> routeDetail(Route r, User me) {
        Map<String, Object> detail = routeInfo(r, me, null, null);
        // The detail starts from the list item but drops the caller's distance.
        detail.remove("distanceFromUser");
        User author = store.users.get(r.authorId);
        List<Review> reviews = reviewsOf(r);
        // review1StarCount to review5StarCount count the reviews with each rating.
        for (int stars = 1; stars <= 5; stars++) {
            int n = stars;
            detail.put("review" + n + "StarCount", reviews.stream().filter(v -> v.rating == n).count());
        }
        // poiTags are the names of the stops between start and end, so a two-stop route has none.
        // The author part relies on the route's author being a stored user.
        detail.putAll(obj("adrenaline", label("route_pace", r.pace), "description", r.description,
                "endAddress", r.stops.get(r.stops.size() - 1).address, "images", List.of(),
                "poiTags", r.stops.subList(1, r.stops.size() - 1).stream().map(s -> s.name).toList(),
                "shareLink", SHARE_BASE + "planner/route/" + r.id + "/view",
                "route", r.stops.stream().map(s -> obj("uuid", s.uuid, "name", s.name, "address", s.address,
                        "lat", s.lat, "lng", s.lng)).toList(),
                "style", label("route_style", r.style), "warnings", labels("route_warnings", r.warnings),
                "twisty", label("route_twisty", r.twisty), "pace", label("route_pace", r.pace),
                "theme", label("route_theme", r.theme), "goodToKnow", labels("route_good_to_know", r.goodToKnow),
                "roadType", labels("route_road_type", r.roadType), "fuelStops", "",
                "author", obj("isFollowing", me.following.contains(author.id), "profilePicture", url(author.photoId),
                        "name", author.name, "username", author.username)));
        return detail;
    }

    Route visibleRoute(Call c) {
        Route r = store.routes.get(c.param(1));
        // A route that the caller may not see answers 404, the same as a missing one.
        if (r == null || !store.visible(r, c.user)) throw new Fail(404, "Route not found.");
        return r;
    }

    Object createRoute(Call c) {
        JsonObject b = c.body;
        List<Stop> stops = new ArrayList<>();
        // pointsOk starts false when route is absent or not an array, and turns false for any
        // point outside latitude ±90 or longitude ±180. Every point is still read, so the check
        // reports once.
        boolean pointsOk = b.has("route") && b.get("route").isJsonArray();
        if (pointsOk) {
            for (JsonElement e : b.getAsJsonArray("route")) {
                JsonObject p = e.getAsJsonObject();
                Stop s = new Stop();
                s.lat = p.get("latitude").getAsDouble();
                s.lng = p.get("longitude").getAsDouble();
                // The point's text serves as both the stop name and its address.
                s.name = s.address = text(p, "text");
                // The point's own id is kept when given, otherwise a new id is made, so each stop
                // has a uuid.
                s.uuid = blank(str(p, "tomTomId")) ? Store.newId() : str(p, "tomTomId");
                pointsOk &= Math.abs(s.lat) <= 90 && Math.abs(s.lng) <= 180;
                stops.add(s);
            }
        }
        // The title must not be blank, visibility must be a key of the route_visibility table, and
        // the route needs at least two valid points.
        new Check().require(!blank(str(b, "title")), "title", "The title field is required.")
                .require(store.enums.get("route_visibility").containsKey(str(b, "visibility")), "visibility",
                        "The selected visibility is invalid.")
                .require(pointsOk && stops.size() >= 2, "route", "A route needs a start and an end on the map.")
                .done();
        Route r = new Route();
        r.id = Store.newId();
        r.authorId = c.user.id;
        // The title is trimmed; an absent description becomes empty.
        r.title = str(b, "title").trim();
        r.description = text(b, "description");
        r.visibility = str(b, "visibility");
        r.stops = stops;
        r.createdAt = Store.now();
        store.routes.put(r.id, r);
        return routeDetail(r, c.user);
    }

    /** GET routes/{filter} (the list for "", nearby, favourite, saved and mine) and GET routes/{routeId}. */
    Object routesOrDetail(Call c) {
        String filter = c.param(1);
        // Any path value that is not a list filter is taken as a route id, which must be visible
        // to the caller.
        if (!ROUTE_FILTERS.contains(filter)) return routeDetail(visibleRoute(c), c.user);
        User me = c.user;
        Double lat = c.doubleQuery("lat"), lng = c.doubleQuery("lng");
        if (filter.equals("nearby")) {
            // Only nearby needs the caller's position; the other lists use it, when given, to fill
            // distanceFromUser.
            new Check().require(lat != null && lng != null, "lat", "Your location is needed for nearby routes.").done();
        }
        String search = c.query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        Double minKm = c.doubleQuery("minDistance"), maxKm = c.doubleQuery("maxDistance");
        Double minMin = c.doubleQuery("minDuration"), maxMin = c.doubleQuery("maxDuration");
        // Used only for nearby, where the check above has made sure that lat and lng are present;
        // on the other lists it is never called, so no null is unboxed.
        Function<Route, Double> fromUser = r -> km(lat, lng, r.stops.get(0).lat, r.stops.get(0).lng);
        // The filters run in order: visibility, the list filter, a case-insensitive search over
        // title, description and stop addresses (an empty search keeps all), the exact style,
        // theme and pace keys, the distance bounds and the duration bounds. The distance bounds
        // are compared with routeKm times 1000, that is in metres, so maxDistance 50000 keeps
        // routes up to 50 km; the duration bounds are in minutes.
        Stream<Route> routes = store.routes.values().stream().filter(r -> store.visible(r, me))
                .filter(r -> switch (filter) {
                    case "nearby" -> fromUser.apply(r) <= NEARBY_KM;
                    case "favourite" -> me.favourites.contains(r.id);
                    case "saved" -> me.saved.contains(r.id);
                    case "mine" -> r.authorId.equals(me.id);
                    default -> true;
                })
                .filter(r -> search.isEmpty() || (r.title + " " + r.description + " "
                        + String.join(" ", r.stops.stream().map(s -> s.address).toList()))
                        .toLowerCase(Locale.ROOT).contains(search))
                .filter(r -> matches(c, "style", r.style) && matches(c, "theme", r.theme) && matches(c, "pace", r.pace))
                .filter(r -> (minKm == null || routeKm(r) * 1000 >= minKm) && (maxKm == null || routeKm(r) * 1000 <= maxKm))
                .filter(r -> (minMin == null || routeMinutes(r) >= minMin) && (maxMin == null || routeMinutes(r) <= maxMin));
        // Nearby lists come nearest first and the others newest first; these lists are not paged.
        routes = filter.equals("nearby") ? routes.sorted(Comparator.comparing(fromUser))
                : routes.sorted(Comparator.comparing((Route r) -> r.createdAt).reversed());
        return routes.map(r -> routeInfo(r, me, lat, lng)).toList();
    }

    private static boolean matches(Call c, String query, String value) {
        // An absent or blank query value matches every route.
        String wanted = c.query.get(query);
        return blank(wanted) || wanted.equals(value);
    }

    Object userRoutes(Call c) {
        User author = findUser(c.param(1));
        // The author's routes that the caller may see, in the store's order, then paged.
        List<Route> routes = store.routes.values().stream()
                .filter(r -> r.authorId.equals(author.id) && store.visible(r, c.user)).toList();
        return page(routes, c).stream().map(r -> routeInfo(r, c.user, null, null)).toList();
    }

    /** routes/{id}/save and routes/{id}/favourite: a second call takes the mark off again. */
    Object toggle(Call c, Set<String> marks) {
        Route r = visibleRoute(c);
        // remove returns true when the mark was there, so a marked route is unmarked and an
        // unmarked one is marked. marks is changed in place.
        if (!marks.remove(r.id)) marks.add(r.id);
        return routeDetail(r, c.user);
    }

    Object reviews(Call c) {
        // Newest reviews first, paged. Each review's author is read from the store by id, and the
        // placeholder is always empty.
        return obj("reviews", page(reviewsOf(visibleRoute(c)), c).stream().map(v -> {
            User author = store.users.get(v.authorId);
            return obj("id", v.id, "authorName", author.name,
                    "authorProfilePicture", obj("placeholder", "", "image", url(author.photoId)),
                    "rating", v.rating, "comment", v.comment, "createdAt", v.createdAt);
        }).toList());
    }

    // ---- member benefits

    Benefit findBenefit(Call c) {
        Benefit b = store.benefits.get(c.param(1));
        if (b == null) throw new Fail(404, "Benefit not found.");
        return b;
    }

    /** member-benefit/{category}: "active" (activated by the user), "available" (not yet) or a category slug. */
    Object benefits(Call c) {
        String category = c.param(1), search = c.query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        User me = c.user;
        // search defaults to empty, and every text contains the empty string, so no search keeps
        // all. A slug that no benefit has gives an empty list, not 404.
        List<Benefit> found = store.benefits.values().stream()
                .filter(b -> switch (category) {
                    case "active" -> me.activatedBenefits.contains(b.id);
                    case "available" -> !me.activatedBenefits.contains(b.id);
                    default -> b.category.equals(category);
                })
                .filter(b -> (b.name + " " + b.description).toLowerCase(Locale.ROOT).contains(search)).toList();
        return obj("benefits", page(found, c).stream().map(b -> obj("id", b.id, "name", b.name, "image", "",
                "description", b.description, "isActivated", me.activatedBenefits.contains(b.id),
                "isPremium", b.premium, "redeemLink", b.redeemLink)).toList());
    }

    Map<String, Object> benefitDetail(Benefit b, User me) {
        return obj("id", b.id, "name", b.name, "images", List.of(), "logoImage", "", "description", b.description,
                "isActivated", me.activatedBenefits.contains(b.id), "isPremium", b.premium, "offers", b.offers,
                "redeemLink", b.redeemLink, "shareLink", SHARE_BASE + "member-benefit/" + b.category + "/" + b.id);
    }

    /** A premium benefit needs an active membership, which only billing can give. */
    Object activateBenefit(Call c) {
        Benefit b = findBenefit(c);
        // A missing benefit gives 404 first; a premium one needs subscribed set on the user, or
        // the call ends in 403.
        if (b.premium && !c.user.subscribed) throw new Fail(403, "This benefit needs an active membership.");
        c.user.activatedBenefits.add(b.id);
        return benefitDetail(b, c.user);
    }

    // ---- drives

    Drive ownDrive(Call c) {
        Drive d = store.drives.get(c.param(1));
        // Someone else's drive answers 404 like a missing one.
        if (d == null || !d.userId.equals(c.user.id)) throw new Fail(404, "Drive not found.");
        return d;
    }

    private Map<String, Object> place(String name, String address, double lat, double lng, String time) {
        // Places built here carry an empty uuid.
        return obj("uuid", "", "name", name, "address", address, "lat", lat, "lng", lng, "timestamp", time);
    }

    private Map<String, Object> fixPlace(Fix f, String name, Stop stop) {
        // The fix time is shown as hours and minutes in the JVM's default time zone.
        String time = Instant.ofEpochMilli(f.timestamp).atZone(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("HH:mm"));
        // With a route stop, the place takes the stop's address; otherwise it shows the
        // coordinates to five decimals, such as 52.52000, 13.40500.
        String address = stop != null ? stop.address : String.format(Locale.ROOT, "%.5f, %.5f", f.lat, f.lng);
        return place(name, address, f.lat, f.lng, time);
    }

    Map<String, Object> drive(Drive d) {
        // r is null for a free drive, and also when its route has been removed from the store; the
        // title then reads Free drive.
        Route r = d.routeId == null ? null : store.routes.get(d.routeId);
        Stop first = r == null ? null : r.stops.get(0), last = r == null ? null : r.stops.get(r.stops.size() - 1);
        double km = driveKm(d);
        long minutes = driveMinutes(d);
        // With fixes, start and end are the first and last fix, named Start and End and addressed
        // from the route's first and last stops when there is a route. Without fixes they are the
        // route's stops with no time, or null for a free drive.
        Object start = d.fixes.isEmpty() ? first == null ? null : place(first.name, first.address, first.lat, first.lng, "")
                : fixPlace(d.fixes.get(0), "Start", first);
        Object end = d.fixes.isEmpty() ? last == null ? null : place(last.name, last.address, last.lat, last.lng, "")
                : fixPlace(d.fixes.get(d.fixes.size() - 1), "End", last);
        List<Map<String, Object>> gallery = images(d.gallery);
        // averageSpeed is miles over hours: 20 mi (32.19 km) in 30 minutes gives 40 mph. Zero
        // minutes, which includes fewer than two fixes, gives 0 mph instead of a division by zero.
        // distance is miles to one decimal with no unit, and date shows the day, a short English
        // month name and the year.
        return obj("id", d.id, "userId", d.userId, "routeId", d.routeId == null ? "" : d.routeId, "status", d.status,
                "averageSpeed", minutes == 0 ? "0 mph"
                        : String.format(Locale.ROOT, "%.0f mph", km / KM_PER_MILE / (minutes / 60.0)),
                "distance", String.format(Locale.ROOT, "%.1f", km / KM_PER_MILE), "time", hoursMinutes(minutes),
                "image", gallery.isEmpty() ? "" : gallery.get(0).get("image"),
                "route", obj("title", r == null ? "Free drive" : r.title, "startPoint", start, "endPoint", end,
                        "route", r == null ? List.of() : r.stops.stream()
                                .map(s -> place(s.name, s.address, s.lat, s.lng, "")).toList(),
                        "routePoints", d.fixes.stream().map(f -> fixPlace(f, "", null)).toList()),
                "date", d.created.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.UK)),
                "galleryImages", gallery);
    }

    Object createDrive(Call c) {
        String routeId = str(c.body, "routeId"), status = str(c.body, "status");
        Route r = blank(routeId) ? null : store.routes.get(routeId);
        // routeId is optional; when given, it must name a route that the caller can see. status
        // must be exactly Planned, In Progress or Completed.
        new Check().require(blank(routeId) || (r != null && store.visible(r, c.user)), "routeId",
                        "The selected route is invalid.")
                .require(List.of("Planned", "In Progress", "Completed").contains(status), "status",
                        "The selected status is invalid.").done();
        Drive d = new Drive();
        d.id = Store.newId();
        d.userId = c.user.id;
        // A blank routeId is stored as null, which drive() shows as a free drive.
        d.routeId = blank(routeId) ? null : routeId;
        d.status = status;
        store.drives.put(d.id, d);
        return drive(d);
    }

    Object drives(Call c) {
        // The caller's drives, newest created first, then paged.
        List<Drive> mine = store.drives.values().stream().filter(d -> d.userId.equals(c.user.id))
                .sorted(Comparator.comparing((Drive d) -> d.created).reversed()).toList();
        return page(mine, c).stream().map(this::drive).toList();
    }

    /**
     * PATCH drives/{id}: UPLOAD_DRIVE_DATA adds the fixes, COMPLETE_DRIVE also sets the gallery, takes the review
     * (a rating of 0 is none) and completes the drive. The reply reads both as DriveSummaryRemote (updateDrive) and
     * as CompleteDriveSummaryRemote (completeDrive): the drive's fields plus drive and drivesPendingReview.
     */
    Object updateDrive(Call c) {
        Drive d = ownDrive(c);
        String action = str(c.body, "action");
        // parameters and each of its members are optional: an absent routeData adds no fixes, and
        // an absent or non-object review means no review.
        JsonObject parameters = c.body.has("parameters") ? c.body.getAsJsonObject("parameters") : new JsonObject();
        List<Fix> fixes = new ArrayList<>();
        if (parameters.has("routeData")) {
            for (JsonElement e : parameters.getAsJsonArray("routeData")) {
                JsonObject p = e.getAsJsonObject();
                Fix f = new Fix();
                f.speed = p.get("speed").getAsDouble();
                // latitude and longitude are read as text and parsed, so JSON strings and numbers
                // both work. Timestamps are epoch milliseconds, as driveMinutes and fixPlace read
                // them.
                f.lat = Double.parseDouble(p.get("latitude").getAsString());
                f.lng = Double.parseDouble(p.get("longitude").getAsString());
                f.timestamp = p.get("timestamp").getAsLong();
                fixes.add(f);
            }
        }
        List<String> gallery = strings(parameters, "galleryImages");
        JsonObject review = parameters.has("review") && parameters.get("review").isJsonObject()
                ? parameters.getAsJsonObject("review") : null;
        int rating = review == null ? 0 : review.get("rating").getAsInt();
        // Everything is checked before the drive changes, so a rejected request leaves it
        // untouched. A rating of 0 passes as no review, and gallery images must be the caller's
        // own media.
        new Check().require(List.of("UPLOAD_DRIVE_DATA", "COMPLETE_DRIVE").contains(action), "action",
                        "The selected action is invalid.")
                .require(fixes.stream().allMatch(f -> Math.abs(f.lat) <= 90 && Math.abs(f.lng) <= 180), "routeData",
                        "A location is out of range.")
                .require(gallery.stream().allMatch(id -> ownMedia(c.user, id)), "galleryImages",
                        "An image is not an uploaded image.")
                .require(rating >= 0 && rating <= 5, "review", "The rating must be between 1 and 5.").done();
        // Fixes are appended and the whole list is sorted again by time, so batches may arrive in
        // any order; a fix sent twice is kept twice.
        d.fixes.addAll(fixes);
        d.fixes.sort(Comparator.comparingLong(f -> f.timestamp));
        // UPLOAD_DRIVE_DATA ignores gallery and review, though both are still checked.
        if ("COMPLETE_DRIVE".equals(action)) {
            d.gallery.addAll(gallery);
            d.status = "Completed";
            // A review is stored only for a rating above 0 on a drive with a route; reviewed then
            // keeps the drive out of drivesPendingReview.
            if (rating > 0 && d.routeId != null) {
                Review v = new Review();
                v.id = Store.newId();
                v.routeId = d.routeId;
                v.authorId = c.user.id;
                v.rating = rating;
                v.comment = text(review, "comment");
                v.createdAt = Store.now();
                store.reviews.add(v);
                d.reviewed = true;
            }
        }
        Map<String, Object> reply = drive(d);
        // drive(d) is called a second time so that the nested drive is a separate map from the
        // reply it is put into.
        reply.put("drive", drive(d));
        // Completed drives that have a route but no review yet; each route is read from the store
        // for its title.
        reply.put("drivesPendingReview", store.completedDrives(c.user).stream()
                .filter(p -> p.routeId != null && !p.reviewed)
                .map(p -> obj("id", p.id, "name", store.routes.get(p.routeId).title)).toList());
        return reply;
    }
}
