/*
 * Plans a route through a list of points and draws it on a map. The screen calls initMap once with
 * the map, points and colour, which are kept in fields. resetMap later swaps in a new map and
 * replans from the stored points, so it must follow initMap. setRoute sends the points to the
 * route planner, and its success callback draws the first planned route, places waypoint flags and
 * zooms the camera to fit.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.tabs

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import com.dralevel.tomtommultibrand.R
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.image.ImageFactory
import com.obsatro.sdk.map.display.marker.Label
import com.obsatro.sdk.map.display.marker.MarkerOptions
import com.obsatro.sdk.map.display.route.RouteOptions
import com.obsatro.sdk.routing.RoutePlanner
import com.obsatro.sdk.routing.RoutePlanningCallback
import com.obsatro.sdk.routing.RoutePlanningResponse
import com.obsatro.sdk.routing.RoutingFailure
import com.obsatro.sdk.routing.options.Itinerary
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.vehicle.Vehicle
import javax.inject.Inject
import timber.log.Timber

class BasicRouteMapDisplayViewModel @Inject constructor(
    private val routePlanner: RoutePlanner
) : ViewModel() {

    private lateinit var tomTomMap: TomTomMap
    /**
     * Default colour, replaced by the value passed to initMap.
     */
    private var routeColor = Color(0xFF0089CF).toArgb()
    private lateinit var route: List<GeoPoint>

    fun initMap(map: TomTomMap, route: List<GeoPoint>, routeColor: Int) {
        this.tomTomMap = map
        this.route = route
        this.routeColor = routeColor
        // Only zoom gestures stay enabled, so the user can zoom the route view but not pan, rotate
        // or tilt it.
        map.isZoomEnabled = true
        map.isScrollEnabled = false
        map.isRotationEnabled = false
        map.isTiltEnabled = false
        map.isScrollEnabled = false
        map.isMultiPointerPanEnabled = false

        setRoute()
    }

    fun resetMap(map: TomTomMap) {
        this.tomTomMap = map
        setRoute()
    }

    private fun setRoute() {
        // An empty list plans nothing; a single point becomes both origin and destination with no
        // waypoints.
        if (route.isEmpty()) {
            return
        }
        val startPoint = route.first()
        val endPoint = route.last()
        // Every point between the first and the last becomes a waypoint
        val viaPoints = route.drop(1).dropLast(1)
        // For five points, the first is the origin, the fifth the destination and the middle three
        // are waypoints.
        val itinerary = Itinerary(
            origin = startPoint,
            destination = endPoint,
            waypoints = viaPoints
        )
        val vehicle = Vehicle.Car()
        val routePlanningOptions = RoutePlanningOptions(
            itinerary = itinerary,
            vehicle = vehicle
        )
        routePlanner.planRoute(routePlanningOptions, object : RoutePlanningCallback {
            override fun onSuccess(result: RoutePlanningResponse) {
                // Only the first returned route is drawn and marked, then the camera is fitted to
                // the routes on the map.
                drawRoute(result.routes.first())
                setWaypointsMarkers(result.routes.first())
                tomTomMap.zoomToRoutes(150)
            }

            override fun onFailure(failure: RoutingFailure) {
                Timber.e("Failed to plan route: ${failure.message}")
            }

            override fun onRoutePlanned(route: Route) {
            }

        })
    }

    private fun drawRoute(route: Route) {
        // Drawing errors are caught and logged here, so onSuccess still goes on to place markers
        // and zoom even when the route line fails.
        try {
            val geometry = route.geometry
            val routePoints = route.routePoints
            val centers = routePoints.map { it.routeOffset }
            val routeOptions = RouteOptions(
                geometry = geometry,
                color = routeColor,
                routeOffset = centers,
                departureMarkerVisible = true,
                destinationMarkerVisible = true
            )
            tomTomMap.addRoute(routeOptions)
        } catch (t: Exception) {
            Timber.e(t, "Failed to draw route: ${t.message}")
        }
    }

    private fun setWaypointsMarkers(route: Route) {
        // Existing markers are cleared first; each waypoint then gets a flag icon, its id as tag
        // and its place name as label.
        tomTomMap.removeMarkers()
        route.waypoints.forEach {
            val startMarkerIcon = ImageFactory.fromResource(R.drawable.ic_mivia_flag)
            val markerOptions = MarkerOptions(
                coordinate = it.place.coordinate,
                pinImage = startMarkerIcon,
                tag = it.id.toString(),
                label = Label(it.place.name),
            )
            tomTomMap.addMarker(markerOptions)
        }
    }
}
