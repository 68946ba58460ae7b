package com.dralevel.tomtommultibrand.ui.screens.home

import com.dralevel.tomtommultibrand.ui.screens.AppTest
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import servers.Servers
import servers.backend.Backend
import servers.backend.Store
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The dashboard of an onboarded user with a yearly goal, and its search box. */
@Config(qualifiers = "h891dp")
class HomeScreenTest : AppTest() {
    @Test fun homeShowsGreetingGoalSubscribeCardAndFeaturedRoutes() {
        app.signUp("commuter", onboarded = true)
        app.backendUser { name = "Cam Commuter"; goalDistance = 1200; goalUnit = "km" }
        app.start()
        app.await("Featured routes")
        assertTrue(app.tree.texts().toString(), app.tree.texts().containsAll(listOf(
            "Hello, Cam Commuter", "Yearly goal", "0.00/1,200.00 km", "Subscribe now", "Featured routes", "No recent activity",
        )))
        assertTrue(app.tree.texts().any { it.endsWith(" Likes") })
    }

    /** The routes screen starts fetches before it applies the search; their replies come in last here. */
    @Test fun searchFromHomeListsOnlyTheMatchingRoutes() {
        app.signUp("searcher", onboarded = true)
        app.start()
        app.await("Featured routes")
        // A second handler of the backend replacement takes the routes paths (the longer prefix wins): it answers a
        // request without the search only once the search's own has been answered.
        val http = Servers::class.java.getDeclaredField("http").apply { isAccessible = true }.get(null) as HttpServer
        val backend = Backend::class.java.getDeclaredConstructor(Store::class.java).apply { isAccessible = true }
            .newInstance(Backend.store()) as HttpHandler
        val searched = CountDownLatch(1)
        http.createContext("/v1/routes/") { exchange ->
            val search = "search=padstow" in exchange.requestURI.rawQuery.orEmpty()
            if (!search) searched.await(10, TimeUnit.SECONDS)
            backend.handle(exchange)
            if (search) searched.countDown()
        }
        try {
            app.type("Search places", "padstow", submit = true)
            app.idleUntil { "Featured routes" !in app.tree.texts() && "Atlantic Highway" in app.tree.texts() }
            app.waitFor(1000)
            assertTrue(app.tree.texts().toString(), "Atlantic Highway" in app.tree.texts() &&
                listOf("Snake Pass", "Cheddar Gorge loop").none { it in app.tree.texts() })
            // A superseded fetch ends quietly, with no error shown.
            assertTrue(app.alerts.toString(), app.alerts.isEmpty())
        } finally {
            http.removeContext("/v1/routes/")
        }
    }
}
