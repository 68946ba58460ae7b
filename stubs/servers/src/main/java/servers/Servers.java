package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Starts the replacements of the servers that the app and its SDK talk to, on this machine: one HTTP server
 * (port from the setting servers.http.port) on which each replacement registers its paths, as one host serves
 * several services. Run it alone with `java servers.Servers`, or call {@link #start()} (the tests do).
 */
public final class Servers {
    private static HttpServer http;

    private Servers() {
    }

    /** Starts the servers once per process; later calls do nothing. */
    public static synchronized void start() {
        if (http != null) return;
        try {
            http = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("servers.http.port", 18080)), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.setExecutor(Executors.newCachedThreadPool());
        servers.backend.Backend.start(http);
        servers.mapdisplay.MapDisplay.start(http);
        servers.routing.RoutingServer.register(http);
        http.start();
    }

    public static void main(String[] args) {
        start();
        System.out.println("servers up on http://localhost:" + http.getAddress().getPort() + "/");
    }
}
