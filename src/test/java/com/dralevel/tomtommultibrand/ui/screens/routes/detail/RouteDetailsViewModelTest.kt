package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import android.graphics.Color
import com.dralevel.tomtommultibrand.ui.screens.SignedInApp
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.BasicRouteMapDisplayViewModel
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions
import com.obsatro.sdk.map.display.ui.idleUntil
import com.obsatro.sdk.map.display.ui.showMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J9: a route is shown, favourited, saved, its author followed, and its Map tab draws it. */
@RunWith(RobolectricTestRunner::class)
class RouteDetailsViewModelTest {
    @Test
    fun aRouteIsShownFavouritedSavedItsAuthorFollowedAndDrawnOnTheMapTab() {
        val app = SignedInApp()
        val model = app.viewModel<RouteDetailsViewModel>()
        fun detail() = model.backendState.value.routeDetail

        model.init("seed-route-cheddar")
        app.await("route") { detail().takeIf { it.id.isNotEmpty() } }
        assertEquals(listOf("Cheddar Gorge loop", "alice"), listOf(detail().title, detail().author.username))
        assertFalse(detail().isFavourited || detail().isSaved || detail().author.isFollowing)

        model.favouriteRoute()
        app.await("favourite") { detail().isFavourited.takeIf { it } }
        model.saveRoute()
        app.await("save") { detail().isSaved.takeIf { it } }
        // As RouteDetailScreen does: follow, then load the route again.
        model.onFollow(detail().author.username) { model.init("seed-route-cheddar") }
        app.await("follow") { detail().author.isFollowing.takeIf { it } }

        val (_, map) = showMap()
        app.viewModel<BasicRouteMapDisplayViewModel>().initMap(map, detail().route.map { GeoPoint(it.lat, it.lng) }, Color.RED)
        val around = GeoBoundingBox(GeoPoint(52.0, -3.0), GeoPoint(51.0, -2.0))
        fun drawn(layer: String) = map.renderedFeatures(around, RenderedFeatureQueryOptions(setOf(layer)))
        idleUntil { drawn("marker").isNotEmpty() }
        assertEquals(1, map.routes.size)
        // A flag for each of the two stops between start and end.
        assertEquals(2, drawn("marker").size)
    }

    @Test
    fun aFailedFollowIsShownAsAnErrorAndRunsNoCallback() {
        val app = SignedInApp()
        val model = app.viewModel<RouteDetailsViewModel>()
        var followed = false

        val errors = app.errorsShownBy(model.stackNotificationUseCase)
        model.onFollow("nobody-${java.util.UUID.randomUUID()}") { followed = true }
        val shown = app.await("error notification") { errors.firstOrNull() }

        assertFalse(followed)
        assertFalse(model.backendState.value.isLoading)
        assertEquals(null, model.backendState.value.errorMessage)
        assertTrue(shown.description, shown.description.isNotBlank())
    }
}
