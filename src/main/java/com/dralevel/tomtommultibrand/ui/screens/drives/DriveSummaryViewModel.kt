/*
 * Loads a drive's details from the repository into a state flow for the screen, and separately
 * plans and draws a route on a map that the UI hands in. setDriveSummary runs in the background:
 * it sets isLoading while fetching, then stores either the fetched summary or the error message.
 * initMap must come before any map work because route and tomTomMap are lateinit; it stores the
 * map, points and color, limits gestures, then starts route planning. Planning is asynchronous: on
 * success the first planned route is drawn, its waypoints get flag markers, and the camera zooms
 * to fit.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.drive.DriveSummary
import com.dralevel.tomtommultibrand.extensions.notifyError
import com.dralevel.tomtommultibrand.repository.Repository
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase
import com.dralevel.tomtommultibrand.utils.BaseBackendState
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
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class DriveSummaryViewModel @Inject constructor(
    private val repository: Repository,
    private val routePlanner: RoutePlanner,
    val stackNotificationUseCase: StackNotificationUseCase
): ViewModel() {

    /**
     * Both are set only by initMap; reading either before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var route: List<GeoPoint>
    private lateinit var tomTomMap: TomTomMap

    /**
     * The no-argument constructor gives the starting state: an empty DriveSummary, not loading and
     * no error.
     */
    data class BackendState(
        val driveSummary: DriveSummary,
        override val isLoading: Boolean,
        override val errorMessage: String?
    ): BaseBackendState {
        constructor() : this(
            DriveSummary(), false, null
        )
    }

    private val _backendState: MutableStateFlow<BackendState> = MutableStateFlow(BackendState())
    val backendState: StateFlow<BackendState> = _backendState.asStateFlow()

    /**
     * This is a default ARGB int; initMap overwrites it with the caller's color before any route
     * is drawn.
     */
    private var routeColor = Color(0xFF0089CF.toInt()).toArgb()

    init {
        // Shows backend errors as notifications and clears them afterwards
        notifyError(backendState, stackNotificationUseCase) {
            _backendState.update { it.copy(errorMessage = null) }
        }
    }

    /**
     * Returns the launched Job. Only drive.id is used, and the stored summary is the repository's
     * result, not the argument. On failure the previous summary stays and errorMessage is set,
     * which the handler in init then reports.
     */
    fun setDriveSummary(drive: DriveSummary) = viewModelScope.launch {
        _backendState.update { it.copy(isLoading = true) }
        repository.getDriveSummaryDetail(drive.id)
            .onSuccess { result ->
                _backendState.update { it.copy(isLoading = false, driveSummary = result) }
            }
            .onFailure { error ->
                _backendState.update { it.copy(isLoading = false, errorMessage = error.message) }
            }
    }

    fun resetErrorMessage() {
        _backendState.update { it.copy(errorMessage = null) }
    }

    /**
     * Zoom stays enabled while scroll, rotation, tilt and multi-pointer pan are turned off, so
     * zooming is the only gesture left on the map.
     */
    fun initMap(
        map: TomTomMap,
        route: List<GeoPoint>,
        routeColor: Int
    ) {
        this.tomTomMap = map
        this.route = route
        this.routeColor = routeColor
        tomTomMap.setZoomEnabled(true)
        tomTomMap.setScrollEnabled(false)
        tomTomMap.setRotationEnabled(false)
        tomTomMap.setTiltEnabled(false)
        tomTomMap.setScrollEnabled(false)
        tomTomMap.setMultiPointerPanEnabled(false)
        setRoute()
    }

    private fun setRoute() {
        // An empty list returns before planning, so nothing is drawn and nothing is logged.
        if (route.isEmpty()) return
        val departure = route.first()
        val destination = route.last()
        // For points A, B, C, D the itinerary runs from A to D via B and C; for a single point A,
        // departure and destination are both A and there are no waypoints.
        val waypoints = route.drop(1).dropLast(1)
        val itinerary = Itinerary(departure, destination, waypoints)
        val vehicle: Vehicle = Vehicle.Car()
        val routePlanningOptions = RoutePlanningOptions(
            itinerary = itinerary,
            vehicle = vehicle
        )
        // Only onSuccess changes the map; onFailure just logs and does not touch backendState, so
        // the user gets no notification.
        routePlanner.planRoute(routePlanningOptions, object : RoutePlanningCallback {
            override fun onSuccess(result: RoutePlanningResponse) {
                // Only the first returned route is used, and first() needs the response to hold at
                // least one route.
                drawRoute(result.routes.first())
                setWaypointsMarkers(result.routes.first())
                // This runs after addRoute, so the drawn route is on the map for the camera to
                // frame.
                tomTomMap.zoomToRoutes(150)
            }

            override fun onRoutePlanned(route: Route) {
                // Nothing to do here
            }

            override fun onFailure(failure: RoutingFailure) {
                Timber.e("Failed to plan route: ${failure.message}")
            }
        })
    }

    private fun drawRoute(route: Route) {
        // Any exception while building the options or adding the route is logged and swallowed, so
        // the marker and zoom steps in onSuccess still run.
        try {
            val geometry = route.geometry
            val routeOptions = RouteOptions(
                geometry = geometry,
                color = routeColor,
                routeOffset = route.routePoints.map { it.routeOffset },
                departureMarkerVisible = true,
                destinationMarkerVisible = true,
                isVisible = true
            )
            tomTomMap.addRoute(routeOptions)
        } catch (e: Exception) {
            Timber.e(e, "Failed to draw route: ${e.message}")
        }
    }

    private fun setWaypointsMarkers(route: Route) {
        // Markers are cleared first, so a repeat call does not leave an earlier set of flags on
        // the map.
        tomTomMap.removeMarkers()
        // Each waypoint gets the same flag icon, is tagged with its id as a string and is labelled
        // with its place name.
        route.waypoints.forEach { waypoint ->
            @DrawableRes
            val markerDrawable = R.drawable.ic_mivia_flag
            val tomTomIcon = ImageFactory.fromResource(markerDrawable)
            val markerOptions = MarkerOptions(
                coordinate = waypoint.place.coordinate,
                pinImage = tomTomIcon,
                tag = waypoint.id.toString(),
                label = Label(waypoint.place.name)
            )
            tomTomMap.addMarker(markerOptions)
        }
    }

}
