/*
 * Drives RouteDetailsViewModel in a signed-in app against seeded routes, reading its backendState
 * after each call. Every call on the model is followed by an await on the state it should change,
 * so assertions never read a result that has not yet arrived. The first test loads a route, turns
 * on favourite, save and follow in turn, then mounts MapTabContent for that route and counts the
 * flags drawn inside a box around it. It repeats the count for a second route. The second test
 * follows an unknown username and expects the failure to appear only as a notification from the
 * model's stackNotificationUseCase.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentContainerView
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.ui.screens.SignedInApp
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.MapTabContent
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions
import com.obsatro.sdk.map.display.ui.MapFragment
import com.obsatro.sdk.map.display.ui.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A route is shown, favourited, saved, its author followed, and its Map tab draws it, as a second route's draws that one. */
@RunWith(RobolectricTestRunner::class)
class RouteDetailsViewModelTest {
    @Test
    fun aRouteIsShownFavouritedSavedItsAuthorFollowedAndDrawnOnTheMapTab() {
        val app = SignedInApp()
        val model = app.viewModel<RouteDetailsViewModel>()
        // Reads backendState anew on each call, so every check sees the latest value rather than
        // one captured earlier.
        fun detail() = model.backendState.value.routeDetail

        model.init("seed-route-cheddar")
        // An empty id means no route has loaded yet, so the wait ends only once the seeded route
        // is in state.
        app.await("route") { detail().takeIf { it.id.isNotEmpty() } }
        assertEquals(listOf("Cheddar Gorge loop", "alice"), listOf(detail().title, detail().author.username))
        // All three flags start off, so each later wait proves that its own call took effect.
        assertFalse(detail().isFavourited || detail().isSaved || detail().author.isFollowing)

        model.favouriteRoute()
        // takeIf turns false into null, which keeps the await waiting until the flag is true.
        app.await("favourite") { detail().isFavourited.takeIf { it } }
        model.saveRoute()
        app.await("save") { detail().isSaved.takeIf { it } }
        // As RouteDetailScreen does: follow, then load the route again.
        model.onFollow(detail().author.username) { model.init("seed-route-cheddar") }
        app.await("follow") { detail().author.isFollowing.takeIf { it } }

        // The route's Map tab, shown after leaving the one shown before: the flags it draws around [around].
        fun mapTabFlags(around: GeoBoundingBox): Int {
            // The route is read before the content is swapped, while detail() still holds the
            // route to draw.
            val route = detail().route
            // Emptying the content and idling first disposes the Map tab shown before, so the
            // lookup below cannot find an earlier call's fragment.
            app.activity.setContent { }
            app.idle()
            app.activity.setContent { MapTabContent(route) }
            // The findViewById chain gives null until the container is laid out and holds a
            // MapFragment, so await retries until then.
            val fragment = app.await("map tab") { app.activity.findViewById<FragmentContainerView>(R.id.map_fragment)?.getFragment<MapFragment>() }
            assertTrue(fragment.requireView().isAttachedToWindow)
            var map: TomTomMap? = null
            // map stays null until the fragment hands it over; drawn() then yields an empty list,
            // so the wait below simply continues.
            fragment.getMapAsync { map = it }
            // Counts only the features rendered inside the box for the one layer, so anything
            // drawn outside it is ignored.
            fun drawn(layer: String) = map?.renderedFeatures(around, RenderedFeatureQueryOptions(setOf(layer))).orEmpty()
            idleUntil { drawn("marker").isNotEmpty() }
            assertEquals(1, map!!.routes.size)
            return drawn("marker").size
        }
        // A flag for each of the two stops between start and end.
        assertEquals(2, mapTabFlags(GeoBoundingBox(GeoPoint(52.0, -3.0), GeoPoint(51.0, -2.0))))
        // A second route's Map tab shows that route, with its one flag.
        model.init("seed-route-snake")
        // Waits for the id itself, because the first route stays in state until the second one has
        // loaded.
        app.await("second route") { detail().takeIf { it.id == "seed-route-snake" } }
        // A box further north holds the second route; one flag means one stop between its start
        // and end.
        assertEquals(1, mapTabFlags(GeoBoundingBox(GeoPoint(54.0, -2.5), GeoPoint(53.0, -1.5))))
    }

    @Test
    fun aFailedFollowIsShownAsAnErrorAndRunsNoCallback() {
        val app = SignedInApp()
        val model = app.viewModel<RouteDetailsViewModel>()
        var followed = false

        val errors = app.errorsShownBy(model.stackNotificationUseCase)
        // A random UUID makes the username one the backend cannot know, so the follow fails.
        model.onFollow("nobody-${java.util.UUID.randomUUID()}") { followed = true }
        // The collector was registered before the follow, so the error cannot be emitted before
        // anyone listens.
        val shown = app.await("error notification") { errors.firstOrNull() }

        assertFalse(followed)
        assertFalse(model.backendState.value.isLoading)
        // The failure leaves neither a loading flag nor an errorMessage in state; it is reported
        // only through the notification.
        assertEquals(null, model.backendState.value.errorMessage)
        assertTrue(shown.description, shown.description.isNotBlank())
    }
}
