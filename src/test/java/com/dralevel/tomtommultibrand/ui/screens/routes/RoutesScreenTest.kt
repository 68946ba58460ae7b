package com.dralevel.tomtommultibrand.ui.screens.routes

import com.dralevel.tomtommultibrand.ui.screens.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** Routes browsed from the bottom bar, narrowed by a filter chip, by the search box and by the filter sheet's menu, which keeps its choice. */
class RoutesScreenTest : AppTest() {
    @Test fun chipsAndSearchNarrowTheRouteList() {
        app.signUp("browser", onboarded = true)
        app.start()
        app.call { favouriteRoute("seed-route-snake") }
        app.call { favouriteRoute("seed-route-atlantic") }
        app.await("My drives")
        app.tree.click("Browse Routes")
        app.await("Favourites")
        // The list shows only its first card on this small screen.
        app.tree.click("Favourites")
        app.idleUntil { app.tree.texts().any { it == "Snake Pass" || it == "Atlantic Highway" } }
        app.type("Search routes", "atlantic", submit = true)
        app.idleUntil { "Atlantic Highway" in app.tree.texts() && "Snake Pass" !in app.tree.texts() }
        app.type("atlantic", "snake", submit = true)
        app.idleUntil { "Snake Pass" in app.tree.texts() && "Atlantic Highway" !in app.tree.texts() }
        // The filter sheet's route type menu keeps the relaxed favourites.
        app.type("snake", "", submit = true)
        app.clickIcon()
        app.tree.click("Any")
        app.tree.click("Relaxed")
        app.tree.click("Save")
        app.idleUntil { "Atlantic Highway" in app.tree.texts() && "Snake Pass" !in app.tree.texts() }
        // Reopened, the sheet shows the saved route type, and Save unchanged keeps it.
        app.clickIcon()
        app.idleUntil { app.tree.nodes().any { app.tree.fieldText(it) == "Relaxed" } }
        app.tree.click("Save")
        app.waitFor(1000)
        assertTrue(app.tree.texts().toString(), "Atlantic Highway" in app.tree.texts() && "Snake Pass" !in app.tree.texts())
    }
}
