/*
 * These Robolectric tests exercise place search in three ways. The first drives the route
 * planner's search screen end to end: it sets a GPS fix, types a query, reads the result rows from
 * the RecyclerView and clicks one. The second checks that closing an `OnlineSearch` returns while
 * a request is still running. The third checks how a blank query and a port with no listener map
 * to `SearchFailure` values. Before each test, `Servers.start()` runs and `tree` is installed, and
 * `tree` is uninstalled after each test. The UI test uses `waitFor` for every asynchronous step,
 * because results arrive off the main thread.
 */
package com.obsatro.sdk.search

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dralevel.tomtommultibrand.ComposeTree
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.search.SearchScreen
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.search.SearchScreenViewModel
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.search.common.error.SearchFailure
import com.obsatro.sdk.search.online.OnlineSearch
import com.obsatro.sdk.search.ui.R
import com.obsatro.sdk.search.ui.SearchResultsView
import com.obsatro.sdk.search.ui.model.PlaceDetails
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.Servers

/** Place search against the search replacement, as the route planner's search sheet (SearchScreen) runs it. */
@RunWith(RobolectricTestRunner::class)
class OnlineSearchTest {
    /**
     * Serves both as the simulated device fix and as the search centre of the direct
     * `OnlineSearch` calls; the UI test waits for `model.position` to equal it exactly, so the
     * fix's coordinates must reach the view model unchanged.
     */
    private val trafalgarSquare = GeoPoint(51.5080, -0.1281)

    private val tree = ComposeTree()

    @Before
    fun startServers() {
        Servers.start()
        tree.install()
    }

    @After
    fun tearDown() = tree.uninstall()

    /**
     * Depth-first, pre-order search of the receiver's descendants, never the receiver itself: each
     * child is tested before its own subtree, and the first match wins, so a match nested in the
     * first child beats a direct match in the second. Gives null when no descendant has the type.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>): T? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (type.isInstance(child)) return type.cast(child)
            (child as? ViewGroup)?.find(type)?.let { return it }
        }
        return null
    }

    /**
     * Makes up to 200 attempts: each advances the main looper's clock by 50 ms, running whatever
     * is due, then checks the condition, then sleeps 20 ms of real time so background threads can
     * progress. The check always follows an idle, and failing every attempt throws
     * `AssertionError`.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test fun typedQueryShowsMatchingPlacesNearestFirstAndReportsTheChosenOne() {
        var chosen: PlaceDetails? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val locationManager = activity.getSystemService(LocationManager::class.java)
        // Turns on the shadow's GPS provider before the screen is shown, so a provider the screen
        // asks about is reported as enabled.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val model = SearchScreenViewModel()
        activity.setContent { SearchScreen(model = model) { chosen = it } }
        val root = activity.window.decorView as ViewGroup
        // Waits until the composable has put a `SearchResultsView` into the window, and only then
        // simulates the fix, so the screen is already set up to receive it.
        waitFor { root.find(SearchResultsView::class.java) != null }
        // The device's first fix becomes the position searched around.
        shadowOf(locationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = trafalgarSquare.latitude
                longitude = trafalgarSquare.longitude
                time = System.currentTimeMillis()
            },
        )
        waitFor { model.position.value == trafalgarSquare }

        root.requireViewById<EditText>(R.id.search_box_edit_field).setText("museum")
        val list = root.requireViewById<RecyclerView>(R.id.search_result_rv)
        // Results are bound asynchronously after the text changes, so the test waits until at
        // least one row is attached.
        waitFor { list.childCount > 0 }

        // Reads only the rows attached to the list; the expected two-row result makes these all of
        // them.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val titles = rows.map { it.requireViewById<TextView>(R.id.primary_address_tv).text.toString() }
        // The Louvre matches too, but lies outside the searched countries (GBR, ESP).
        assertEquals(listOf("British Museum", "Museum of London"), titles)
        assertEquals("44 Great Russell Street, London, WC1B 3DG", rows[0].requireViewById<TextView>(R.id.secondary_address_tv).text)
        // Only the unit is checked, not the distance figure.
        assertTrue(rows[0].requireViewById<TextView>(R.id.distance_tv).text.endsWith("km"))

        // The click should reach the lambda given to `SearchScreen`, which stores the chosen place
        // in `chosen`.
        rows[1].performClick()
        assertEquals("Museum of London", chosen?.name)
        assertEquals(GeoPoint(51.5176, -0.0968), chosen?.position)
        assertEquals("GBR-poi-museum-of-london", chosen?.searchResultId?.id)
    }

    /**
     * If `close()` blocks, the watchdog interrupts this thread after 10 s, so a close that reacts
     * to interruption fails the test instead of hanging it. The `finally` block interrupts the
     * watchdog's sleep, and `runCatching` swallows that so the thread simply ends.
     */
    @Test fun closingWhileASearchRunsReturns() {
        // SearchContent closes its search on the main thread when it leaves, maybe with a query's request under way.
        val search = OnlineSearch.create(ApplicationProvider.getApplicationContext(), "key")
        // The test starts the request but never waits for it; the callback handles only success.
        search.search(SearchOptions("museum", 8, setOf("GBR"), trafalgarSquare), object : SearchCallback {
            override fun onSuccess(result: SearchResponse) = Unit
        })
        val main = Thread.currentThread()
        val watchdog = Thread { runCatching { Thread.sleep(10_000); main.interrupt() } }.apply { start() }
        try {
            search.close()
        } finally {
            watchdog.interrupt()
        }
    }

    @Test fun emptyQueryAndUnreachableServiceGiveSearchFailures() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A query of one space counts as empty and should come back as an HTTP 400 failure; the
        // cast throws if a success comes back instead.
        val empty = OnlineSearch.create(context, "key").search(SearchOptions(" ", 8, setOf("GBR"), trafalgarSquare))
        assertEquals(SearchFailure.HttpFailure(400, "The query is empty"), (empty as Result.Failure).failure())

        // Port 0 gives a free port; `use` closes the socket at once, so nothing listens there and
        // connecting should fail as a network failure.
        val port = ServerSocket(0).use { it.localPort }
        val unreachable = OnlineSearch.create(context, "key", URL("http://localhost:$port/search"))
            .search(SearchOptions("museum", 8, setOf("GBR"), trafalgarSquare))
        assertTrue(unreachable.failure() is SearchFailure.NetworkFailure)
    }
}
