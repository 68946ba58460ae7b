// Launcher of the replacements of the servers that the app and its SDK talk to (stubs/servers), on this machine.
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
    /** System property under which the running servers' stop action is kept, for the whole process. */
    private static final String RUNNING = "servers.running";
    private static HttpServer http;

    private Servers() {
    }

    /**
     * Starts the servers; later calls do nothing. Robolectric loads the classes anew in each of its sandboxes:
     * servers that an earlier loading of this class started in the process are stopped first, so that the
     * servers, and the state, that this loading's tests reach are their own.
     */
    public static synchronized void start() {
        if (http != null) return;
        Object earlier = System.getProperties().get(RUNNING);
        if (earlier instanceof AutoCloseable) {
            try {
                ((AutoCloseable) earlier).close();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            http = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("servers.http.port", 18080)), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.setExecutor(Executors.newCachedThreadPool());
        servers.backend.Backend.start(http);
        servers.mapdisplay.MapDisplay.start(http);
        servers.safety.SafetyServer.register(http);
        servers.routing.RoutingServer.register(http);
        servers.search.SearchServer.register(http);
        http.start();
        System.getProperties().put(RUNNING, (AutoCloseable) Servers::stop);
    }

    private static synchronized void stop() throws InterruptedException {
        http.stop(0);
        servers.backend.Backend.stop();
    }

    public static void main(String[] args) {
        start();
        System.out.println("servers up on http://localhost:" + http.getAddress().getPort() + "/");
    }
}
