package com.dralevel.tomtommultibrand.ui.screens.routes.start

import com.dralevel.tomtommultibrand.ui.screens.SignedInApp
import com.obsatro.sdk.location.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A saved route started from where the driver is: cut at its closest stop, led by the current position. */
@RunWith(RobolectricTestRunner::class)
class StartEnRouteViewModelTest {
    @Test
    fun theRouteIsCutAtItsClosestStopAndPrefixedWithTheCurrentPosition() {
        val app = SignedInApp()
        val model = app.viewModel<StartEnRouteViewModel>()
        model.init("seed-route-cheddar")
        val stops = app.await("route") { model.backendState.value.routeDetail.route.takeIf { it.isNotEmpty() } }
        assertEquals(emptyList<Any>(), model.calculateRouteTo(stops))

        // Near Cheddar Gorge, the second of Bath, Cheddar Gorge, Wells, Bath.
        app.locate(GeoPoint(51.29, -2.75))
        val route = model.calculateRouteTo(stops)

        assertEquals(GeoPoint(51.29, -2.75), GeoPoint(route[0].lat, route[0].lng))
        assertEquals(listOf("Cheddar Gorge", "Wells", "Bath"), route.drop(1).map { it.name })
    }
}
