/*
 * Exercises the map that showMap hands out from a MapFragment: a route and markers added and
 * removed, the states during initialization, circle taps, camera moves, location tracking and drag
 * panning. setUp shows one map per test. Each test drives the map through its API or through
 * MotionEvents dispatched to the fragment's view. It then checks what each layer draws, the camera
 * position and what the listeners heard.
 */
package com.obsatro.sdk.map.display.ui

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import com.dralevel.tomtommultibrand.R
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.location.OnLocationUpdateListener
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.camera.CameraChangeListener
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.camera.CameraTrackingMode
import com.obsatro.sdk.map.display.circle.CircleOptions
import com.obsatro.sdk.map.display.circle.Radius
import com.obsatro.sdk.map.display.gesture.MapPanningListener
import com.obsatro.sdk.map.display.image.ImageFactory
import com.obsatro.sdk.map.display.location.LocationMarkerOptions
import com.obsatro.sdk.map.display.map.MapState
import com.obsatro.sdk.map.display.marker.MarkerOptions
import com.obsatro.sdk.map.display.route.RouteOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The map that MapFragment hands out. */
@RunWith(RobolectricTestRunner::class)
class MapFragmentTest {
    private val route = listOf(GeoPoint(51.50, -0.12), GeoPoint(51.51, -0.10), GeoPoint(51.52, -0.08))
    private lateinit var fragment: MapFragment
    private lateinit var map: TomTomMap

    @Before
    fun setUp() {
        // showMap returns the fragment and its ready map; the fragment is kept because touches go
        // to its view.
        showMap().let { (shown, ready) -> fragment = shown; map = ready }
    }

    @Test
    fun routeAndMarkersAreAddedAndRemoved() {
        map.addRoute(RouteOptions(geometry = route, color = Color.RED, departureMarkerVisible = true))
        val flag = ImageFactory.fromResource(R.drawable.ic_mivia_flag)
        // The tags let one marker be removed on its own later.
        map.addMarker(MarkerOptions(coordinate = route[1], pinImage = flag, tag = "a"))
        map.addMarker(MarkerOptions(coordinate = route[2], pinImage = flag, tag = "b"))
        map.zoomToRoutes(50)

        assertEquals(1, map.routes.size)
        assertTrue(map.drawn("route").isNotEmpty())
        assertEquals(2, map.drawn("marker").size)
        // Zooming to the route centres the camera near the middle of latitudes 51.50 to 51.52,
        // which is route[1]'s 51.51, within 0.01.
        assertEquals(route[1].latitude, map.cameraPosition.position.latitude, 0.01)

        // Removing by tag "a" leaves only marker "b".
        map.removeMarkers("a")
        assertEquals(1, map.drawn("marker").size)

        // clear removes the route and every marker at once.
        map.clear()
        assertEquals(0, map.routes.size)
        assertEquals(0, map.drawn("route").size)
        assertEquals(0, map.drawn("marker").size)
    }

    @Test
    fun styleIsLoadedOnceWhileTheMapInitializes() {
        val states = mutableListOf<MapState>()
        // The listener is added before initialization completes, so it sees each state exactly
        // once, in order.
        showMap { it.addMapStateChangedListener { state -> states += state } }

        assertEquals(listOf(MapState.Initializing, MapState.Initialized), states)
    }

    @Test
    fun tappingAClickableCircleTellsTheCircleListeners() {
        // The camera is centred on the circle, so a tap at the view's centre lands inside it.
        map.moveCamera(CameraOptions(position = route[1], zoom = 14.0))
        idle(2)
        val circle = map.addCircle(CircleOptions(coordinate = route[1], radius = Radius(300.0), isClickable = true))
        val clicked = mutableListOf<Long>()
        map.addCircleClickListener { clicked += it.id }

        val view = fragment.requireView()
        val t = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the view's centre form a tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, action, view.width / 2f, view.height / 2f, 0))
        }
        idle(20)

        // Only the tapped circle is reported, and only once.
        assertEquals(listOf(circle.id), clicked)
    }

    @Test
    fun cameraMovesAndTellsListeners() {
        var changes = 0
        map.addCameraChangeListener(CameraChangeListener { changes++ })

        // Position, zoom and rotation are all set, so all three can be checked afterwards.
        map.moveCamera(CameraOptions(position = route[0], zoom = 12.0, rotation = 30.0))
        idle(2)

        with(map.cameraPosition) {
            assertEquals(route[0].latitude, position.latitude, 1e-6)
            assertEquals(12.0, zoom, 1e-6)
            assertEquals(30.0, rotation, 1e-6)
        }
        assertTrue(changes > 0)
    }

    @Test
    fun trackingCameraFollowsTheLocationMarker() {
        val here = GeoLocation(route[2])
        // The provider only ever knows route[2], so following it must bring the camera there.
        map.setLocationProvider(FixedLocationProvider(here))
        map.enableLocationMarker(LocationMarkerOptions(LocationMarkerOptions.Type.Chevron))
        map.cameraTrackingMode = CameraTrackingMode.FollowNorthUp
        idle(40)

        assertEquals(CameraTrackingMode.FollowNorthUp, map.cameraTrackingMode)
        // The camera has reached the marker within 1e-4 degrees in both axes.
        assertEquals(here.position.latitude, map.cameraPosition.position.latitude, 1e-4)
        assertEquals(here.position.longitude, map.cameraPosition.position.longitude, 1e-4)
    }

    @Test
    fun draggingPansTheMapUnlessScrollIsOff() {
        map.moveCamera(CameraOptions(position = route[0], zoom = 12.0))
        idle(2)
        val calls = mutableListOf<String>()
        map.addMapPanningListener(object : MapPanningListener {
            override fun onMapPanningStarted() { calls += "started" }
            override fun onMapPanningOngoing() { calls += "ongoing" }
            override fun onMapPanningEnded() { calls += "ended" }
        })
        val view = fragment.requireView()
        // A drag goes from x 100 to 280 at y 300 in steps of 30 px, with events 20 ms apart.
        fun drag() {
            val t = SystemClock.uptimeMillis()
            fun touch(action: Int, i: Int) =
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, 100f + i * 30f, 300f, 0))
            touch(MotionEvent.ACTION_DOWN, 0)
            (1..5).forEach { touch(MotionEvent.ACTION_MOVE, it) }
            touch(MotionEvent.ACTION_UP, 6)
            idle(5)
        }

        map.isScrollEnabled = false
        drag()
        // With scrolling off, the longitude is unchanged to 1e-9 and no panning listener is
        // called.
        assertEquals(route[0].longitude, map.cameraPosition.position.longitude, 1e-9)
        assertEquals(emptyList<String>(), calls)

        map.isScrollEnabled = true
        drag()
        assertEquals("started", calls.first())
        assertTrue("ongoing" in calls)
        assertEquals("ended", calls.last())
        // Dragging to the right brings land from the west into view, so the camera's longitude
        // decreases.
        assertTrue(map.cameraPosition.position.longitude < route[0].longitude)
    }
}

/** A provider that knows one location. */
private class FixedLocationProvider(override val lastKnownLocation: GeoLocation) : LocationProvider {
    /**
     * There is nothing to start or stop: the one location is always available through
     * lastKnownLocation.
     */
    override fun enable() {}

    override fun disable() {}

    /**
     * Listeners are never called, so the map can only get the location by reading
     * lastKnownLocation.
     */
    override fun addOnLocationUpdateListener(listener: OnLocationUpdateListener) {}

    override fun removeOnLocationUpdateListener(listener: OnLocationUpdateListener) {}

    override fun close() {}
}
