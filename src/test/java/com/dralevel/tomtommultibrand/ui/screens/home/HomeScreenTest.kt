package com.dralevel.tomtommultibrand.ui.screens.home

import com.dralevel.tomtommultibrand.ui.screens.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** J6: the dashboard of an onboarded user with a yearly goal. */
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
}
