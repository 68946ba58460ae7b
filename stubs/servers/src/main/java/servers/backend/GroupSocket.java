/*
 * Stand-in for the app's websocket server (WebsocketManager's peer): a UserLocationUpdate from one user reaches the
 * others as NearbyDrivers (the drivers within NEARBY_KM of each), a SendGroupDriveAlert reaches the others as
 * BroadcastGroupDriveAlert. MembershipPurchaseComplete belongs to billing: only test code sends it.
 */
package servers.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import servers.backend.Store.User;

/** The websocket replacement; each connection carries the id of the user its Authorization header names. */
public final class GroupSocket extends WebSocketServer {
    private static final Gson GSON = new Gson();
    private final Store store;
    /** The last reported position of each connected user: {lat, lng}. */
    private final Map<String, double[]> positions = new LinkedHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    GroupSocket(InetSocketAddress address, Store store) {
        super(address);
        this.store = store;
        setReuseAddr(true);
    }

    void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS) || failure != null) {
                throw new IllegalStateException("websocket replacement did not start", failure);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        User user;
        synchronized (store) {
            user = store.userFor(handshake.getFieldValue("Authorization"));
        }
        if (user == null) conn.close(1008, "Unauthenticated.");
        else conn.setAttachment(user.id);
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        String sender = conn.getAttachment();
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        switch (message.get("messageType").getAsString()) {
            case "UserLocationUpdate" -> {
                JsonObject at = message.getAsJsonObject("messageData");
                positions.put(sender, new double[]{at.get("lat").getAsDouble(), at.get("lng").getAsDouble()});
                for (WebSocket other : getConnections()) {
                    String viewer = other.getAttachment();
                    if (viewer != null) send(other, "NearbyDrivers", Map.of("driverLocations", nearby(viewer)));
                }
            }
            case "SendGroupDriveAlert" -> {
                String name;
                synchronized (store) {
                    name = store.users.get(sender).name;
                }
                Map<String, String> alert = Map.of("alertType", message.get("messageData").getAsString(), "alertName", name);
                for (WebSocket other : getConnections()) {
                    if (other.getAttachment() != null && !sender.equals(other.getAttachment())) {
                        send(other, "BroadcastGroupDriveAlert", alert);
                    }
                }
            }
            default -> {
            }
        }
    }

    /** The other drivers within NEARBY_KM of viewer (all of them while viewer's own position is unknown). */
    private List<Map<String, Object>> nearby(String viewer) {
        double[] own = positions.get(viewer);
        return positions.entrySet().stream()
                .filter(e -> !e.getKey().equals(viewer))
                .filter(e -> own == null || Api.km(own[0], own[1], e.getValue()[0], e.getValue()[1]) <= Api.NEARBY_KM)
                .map(e -> Map.<String, Object>of("lat", e.getValue()[0], "lng", e.getValue()[1], "id", e.getKey()))
                .toList();
    }

    /** messageData travels as a JSON document inside a string, as WebsocketResponse reads it. */
    private static void send(WebSocket conn, String type, Object data) {
        if (conn.isOpen()) conn.send(GSON.toJson(Map.of("messageType", type, "messageData", GSON.toJson(data))));
    }

    /** Billing's notice of a finished purchase, to the user's connections; called only by test code. */
    public void purchaseComplete(String userId) {
        for (WebSocket conn : getConnections()) {
            if (userId.equals(conn.getAttachment())) send(conn, "MembershipPurchaseComplete", Map.of());
        }
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String user = conn.getAttachment();
        if (user != null && getConnections().stream().noneMatch(c -> c != conn && user.equals(c.getAttachment()))) {
            positions.remove(user);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) return;
        failure = ex;
        started.countDown();
    }
}
