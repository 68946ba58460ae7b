/*
 * Plans a route through three points with an OnlineRoutePlanner pointed at the app's server URL,
 * and draws it through BasicRouteMapDisplayViewModel.initMap on a map from showMap. The test waits
 * until markers are rendered. It then checks one route and its drawn line, one waypoint flag,
 * scrolling off with zoom on, and a camera centred on the points.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.tabs

import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dralevel.tomtommultibrand.BuildConfig
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.ui.drawn
import com.obsatro.sdk.map.display.ui.idleUntil
import com.obsatro.sdk.map.display.ui.showMap
import com.obsatro.sdk.routing.online.OnlineRoutePlanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A route's Map tab: the route's points are planned and drawn with a flag per waypoint on a zoom-only map. */
@RunWith(RobolectricTestRunner::class)
class BasicRouteMapDisplayViewModelTest {
    @Test
    fun plannedRouteIsDrawnWithWaypointFlags() {
        val (_, map) = showMap()
        // The planner uses the routing path under BuildConfig.SERVER_URL, so planning goes to the
        // server the tests run against.
        val planner = OnlineRoutePlanner.create(
            ApplicationProvider.getApplicationContext(), "key", Uri.parse(BuildConfig.SERVER_URL + "routing/1"),
        )
        val points = listOf(GeoPoint(51.5007, -0.1246), GeoPoint(51.5033, -0.1196), GeoPoint(51.5079, -0.0877))

        // initMap plans and draws asynchronously, which is why the marker layer is polled before
        // anything is asserted.
        BasicRouteMapDisplayViewModel(planner).initMap(map, points, Color.RED)
        idleUntil { map.drawn("marker").isNotEmpty() }

        assertEquals(1, map.routes.size)
        assertTrue(map.drawn("route").isNotEmpty())
        // Three points give a single flag: the start and the end get none, only the one stop
        // between them does.
        assertEquals(1, map.drawn("marker").size)
        assertFalse(map.isScrollEnabled)
        assertTrue(map.isZoomEnabled)
        // The points' latitudes run from 51.5007 to 51.5079, so a camera framing them sits near
        // 51.504, within 0.01.
        assertEquals(51.504, map.cameraPosition.position.latitude, 0.01)
    }
}
