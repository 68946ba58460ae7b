/*
 * Drives a TomTomMap and TomTomNavigation for one navigation screen. init receives the map, its
 * fragments and the screen density, hides the map's built-in controls, centres the camera on the
 * first location fix and tries to resume a saved navigation session. Callers then move through
 * NavigationState values with navigationStateChange and trackUserLocation, plan a route from
 * waypoints with setRoute, and end guidance with stopNavigation. Route planning, camera, panning,
 * progress and active-route callbacks all write into one MutableStateFlow of MapState, which the
 * UI reads through mapState. init must run before the other members, since most of them read the
 * lateinit map and fragment fields.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases

import androidx.core.content.res.ResourcesCompat
import com.dralevel.tomtommultibrand.R
import com.dralevel.tomtommultibrand.dto.CustomMarker
import com.dralevel.tomtommultibrand.dto.MarkerType
import com.dralevel.tomtommultibrand.dto.sealed.NavigationState
import com.dralevel.tomtommultibrand.extensions.mapInstructions
import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.location.OnLocationUpdateListener
import com.obsatro.sdk.location.mapmatched.MapMatchedLocationProvider
import com.obsatro.sdk.map.display.TomTomMap
import com.obsatro.sdk.map.display.camera.CameraChangeListener
import com.obsatro.sdk.map.display.camera.CameraOptions
import com.obsatro.sdk.map.display.camera.CameraTrackingMode
import com.obsatro.sdk.map.display.common.screen.Padding
import com.obsatro.sdk.map.display.gesture.MapPanningListener
import com.obsatro.sdk.map.display.image.ImageFactory
import com.obsatro.sdk.map.display.location.LocationMarkerOptions
import com.obsatro.sdk.map.display.marker.MarkerOptions
import com.obsatro.sdk.map.display.route.RouteOptions
import com.obsatro.sdk.map.display.ui.MapFragment
import com.obsatro.sdk.map.display.ui.compass.CompassButton
import com.obsatro.sdk.map.display.ui.currentlocation.CurrentLocationButton
import com.obsatro.sdk.map.display.ui.logo.LogoView
import com.obsatro.sdk.navigation.ActiveRouteChangedListener
import com.obsatro.sdk.navigation.LocationMapMatchedListener
import com.obsatro.sdk.navigation.ProgressUpdatedListener
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.TomTomNavigation
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot
import com.obsatro.sdk.navigation.online.Configuration
import com.obsatro.sdk.navigation.online.OnlineTomTomNavigationFactory
import com.obsatro.sdk.navigation.resumesnapshotrenewer.NavigationResumeSnapshotRenewerFactory
import com.obsatro.sdk.navigation.resumesnapshotrenewer.NavigationResumeSnapshotRenewerFailure
import com.obsatro.sdk.navigation.resumesnapshotrenewer.NavigationResumeSnapshotRenewerOptions
import com.obsatro.sdk.navigation.ui.NavigationFragment
import com.obsatro.sdk.routing.RoutePlanner
import com.obsatro.sdk.routing.RoutePlanningCallback
import com.obsatro.sdk.routing.RoutePlanningResponse
import com.obsatro.sdk.routing.RoutingFailure
import com.obsatro.sdk.routing.options.Itinerary
import com.obsatro.sdk.routing.options.RouteLegOptions
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.options.calculation.AlternativeRoutesOptions
import com.obsatro.sdk.routing.options.calculation.ConsiderTraffic
import com.obsatro.sdk.routing.options.calculation.CostModel
import com.obsatro.sdk.routing.options.guidance.ExtendedSections
import com.obsatro.sdk.routing.options.guidance.GuidanceOptions
import com.obsatro.sdk.routing.options.guidance.InstructionPhoneticsType
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.safetylocations.common.SafetyLocationsConfiguration
import com.obsatro.sdk.vehicle.Vehicle
import com.obsatro.sdk.vehicle.VehicleProviderFactory
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * The injected planner, location provider and tile store serve both the route planning done here
 * and the navigation engine built from them.
 */
class TomTomUseCase @Inject constructor(
    private val routePlanner: RoutePlanner,
    private val locationProvider: LocationProvider,
    private val navigationTileStore: NavigationTileStore,
) {
    /**
     * Created on first access from the navigation fragment's context, so it must not be read
     * before init has set navigationFragment. resumeNavigation, called from init, is the first
     * reader. The engine reuses the injected planner and location provider and uses a car vehicle
     * profile.
     */
    val tomTomNavigation: TomTomNavigation by lazy {
        OnlineTomTomNavigationFactory.create(
            Configuration(
                context = navigationFragment.requireContext(),
                navigationTileStore = navigationTileStore,
                locationProvider = locationProvider,
                routePlanner = routePlanner,
                vehicleProvider =
                    VehicleProviderFactory.create(
                        vehicle = Vehicle.Car(),
                    ),
                safetyLocationsConfiguration =
                    SafetyLocationsConfiguration(
                        apiKey = "YOUR_TOMTOM_API_KEY",
                    ),
            ),
        )
    }
    /**
     * Public and set by init. Most members read it without checking, so a call before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var map: TomTomMap
    private lateinit var mapFragment: MapFragment
    private lateinit var navigationFragment: NavigationFragment
    lateinit var customNavigationListeners: CustomNavigationListeners;
    /**
     * Pixels per dp, set by init. setPadding multiplies every padding edge by it.
     */
    private var displayMetricsDensity: Float? = null
    /**
     * Single source of UI state. Each listener below copies a new MapState into it with update, so
     * every write applies to the latest value.
     */
    private val _mapState = MutableStateFlow(MapState())
    /**
     * Kept so that showUserLocation can unregister the previous listener before registering a new
     * one.
     */
    private lateinit var onLocationUpdateListener: OnLocationUpdateListener
    val mapState: StateFlow<MapState> = _mapState.asStateFlow()
    private lateinit var locationMapMatchedListener: LocationMapMatchedListener
    /**
     * Held so that a later getMapMatchedLocations call can disable the previous provider before
     * replacing it.
     */
    private var activeMapMatchedLocationProvider: MapMatchedLocationProvider? = null
    /**
     * The map instance the marker click listener was registered on. setMarkers compares it by
     * identity, so each map gets only one such listener.
     */
    private var markerClickMap: TomTomMap? = null
    /**
     * Written by setRoute and later paired with the planned route in startNavigation to build a
     * RoutePlan. setRoute must therefore have run before navigation starts.
     */
    private lateinit var routePlanningOptions: RoutePlanningOptions

    fun init(
        map: TomTomMap,
        mapFragment: MapFragment,
        navigationFragment: NavigationFragment,
        density: Float,
        customNavigationListeners: CustomNavigationListeners
    ) {
        this.map = map
        this.mapFragment = mapFragment
        this.displayMetricsDensity = density
        this.navigationFragment = navigationFragment
        this.customNavigationListeners = customNavigationListeners

        // The fields must be assigned before these calls. setupMap reads mapFragment and map,
        // showUserLocation moves the map camera, and resumeNavigation reads navigationFragment
        // both directly and through the lazy tomTomNavigation.
        setupMap()
        showUserLocation()
        resumeNavigation()
    }

    /**
     * Hides the compass, zoom, current-location, logo and scale widgets, then attaches the device
     * location provider and the panning and camera listeners. The lazy camera listener is created
     * by its first access here.
     */
    private fun setupMap() {
        mapFragment.compassButton.visibilityPolicy = CompassButton.VisibilityPolicy.Invisible
        mapFragment.zoomControlsView.visible = false
        mapFragment.currentLocationButton.visibilityPolicy =
            CurrentLocationButton.VisibilityPolicy.Invisible
        mapFragment.logoView.visibilityPolicy = LogoView.VisibilityPolicy.Invisible
        mapFragment.scaleView.visible = false

        map.setLocationProvider(locationProvider)
        map.addMapPanningListener(panningListener)
        map.addCameraChangeListener(cameraChangeListener)
    }

    /**
     * Registers a one-shot listener. On the next fix it animates the camera there at DEFAULT_ZOOM,
     * unregisters itself and records the fix's position and speed in mapState. Calling this again
     * first removes any listener still waiting, so at most one is registered.
     */
    private fun showUserLocation() {
        if (this::onLocationUpdateListener.isInitialized) {
            locationProvider.removeOnLocationUpdateListener(onLocationUpdateListener)
        }

        // The lambda reads the onLocationUpdateListener field when it runs, which is this listener
        // unless showUserLocation has since replaced it.
        onLocationUpdateListener = OnLocationUpdateListener { location ->
            runCatchingMapInstance {
                map.animateCamera(
                    CameraOptions(
                        position = location.position,
                        zoom = DEFAULT_ZOOM,
                    ),
                )
                // This sits inside runCatchingMapInstance. If the camera call throws, the listener
                // is not removed here, but the catch disables the location provider.
                locationProvider.removeOnLocationUpdateListener(onLocationUpdateListener)
            }
            // Runs even when the map call failed. A fix without speed records 0.0; for example, 20
            // m/s is stored as about 44.7 mph.
            _mapState.update { currentState ->
                currentState.copy(
                    speed = location.speed?.inMilesPerHour() ?: 0.0,
                    location = location.position,
                )
            }
        }

        // Enabled before the listener is added, and again on every call, because
        // runCatchingMapInstance disables the provider whenever a map call fails.
        locationProvider.enable()
        locationProvider.addOnLocationUpdateListener(onLocationUpdateListener)
    }

    /**
     * Asks a snapshot renewer, built with a 10 second duration, for the latest saved navigation
     * state. On success it hands that state to the fragment's resumeNavigation and wires the same
     * listeners startNavigation uses, after first telling the caller through
     * startNavigationCallback.
     */
    private fun resumeNavigation() {
        NavigationResumeSnapshotRenewerFactory.create(
            options =
                NavigationResumeSnapshotRenewerOptions(
                    10.toDuration(DurationUnit.SECONDS),
                ),
            context = navigationFragment.requireContext(),
            tomTomNavigation = tomTomNavigation,
        ).latestNavigationResumeSnapshot(
            object : Callback<NavigationResumeSnapshot, NavigationResumeSnapshotRenewerFailure> {
                override fun onSuccess(result: NavigationResumeSnapshot) {
                    Timber.d("-- Resume Navigation --")
                    customNavigationListeners.startNavigationCallback()
                    navigationFragment.setTomTomNavigation(tomTomNavigation)
                    navigationFragment.resumeNavigation(result)
                    navigationFragment.addNavigationListener(navigationListener)
                    // Added directly here. startNavigation adds the same listeners inside
                    // runCatchingAddListener, which logs and ignores the IllegalArgumentException
                    // from a repeated add.
                    tomTomNavigation.addProgressUpdatedListener(progressUpdatedListener)
                    tomTomNavigation.addActiveRouteChangedListener(activeRouteChangedListener)
                }

                // A failure is only logged, and nothing is attached to the fragment or engine.
                override fun onFailure(failure: NavigationResumeSnapshotRenewerFailure): Unit =
                    Timber.e(failure.message)
            },
        )
    }

    /**
     * Picks the camera tracking mode for a state and applies it. The no-route and navigating
     * states also re-arm the one-shot recentring from showUserLocation; route overview does not.
     * The viewing-nearby state throws IllegalStateException before the mode is changed.
     */
    fun trackUserLocation(navigationState: NavigationState) {
        val followMode =
            when (navigationState) {
                NavigationState.NoRouteLoaded -> {
                    showUserLocation()
                    CameraTrackingMode.FollowNorthUp
                }
                NavigationState.RouteLoadedNotNavigating -> {
                    CameraTrackingMode.RouteOverview
                }
                NavigationState.RouteLoadedNavigating -> {
                    showUserLocation()
                    CameraTrackingMode.FollowRouteDirection
                }
                NavigationState.RouteLoadedNavigatingViewingNearby -> {
                    throw IllegalStateException("NavigationState.RouteLoadedNavigatingViewingNearby is not supported")
                }
            }
        map.cameraTrackingMode = followMode
    }

    /**
     * Resets the stored rotation first so the state reads north-up while the animation runs. The
     * camera listener then overwrites rotation with each camera position it sees.
     */
    fun resetCameraRotation() {
        _mapState.update { currentState -> currentState.copy(rotation = 0.0) }
        map.animateCamera(
            CameraOptions(
                rotation = 0.0,
            ),
        )
    }

    /**
     * Jumps without animation to the given point, or to the last location in mapState when none is
     * given, reusing the stored zoom and rotation. Returns silently before init has set map.
     */
    private fun moveCamera(pos: GeoPoint? = null) {
        if (!this::map.isInitialized) return
        val position = pos ?: _mapState.value.location
        Timber.d("Position: $position")
        runCatchingMapInstance {
            map.moveCamera(
                cameraOptions =
                    CameraOptions(
                        zoom = _mapState.value.zoom,
                        position = position,
                        rotation = _mapState.value.rotation,
                    ),
            )
        }
    }

    /**
     * Draws the route held in mapState and does nothing when there is none. It does not remove
     * earlier routes, so callers clear the map first, as the planning callback and updateRoute do
     * with removeRoutes.
     */
    private fun drawRoute() {
        val route = _mapState.value.route ?: return
        val mapMatchedsInstructions = route.mapInstructions()

        val routeOptions =
            RouteOptions(
                geometry = route.geometry,
                color =
                    ResourcesCompat.getColor(
                        mapFragment.resources,
                        R.color.tertiary,
                        mapFragment.view?.context?.theme,
                    ),
                instructions = mapMatchedsInstructions,
                isVisible = true,
                isFollowable = true,
                routeOffset = route.routePoints.map { it.routeOffset },
            )
        map.addRoute(routeOptions)
    }

    /**
     * Applies the padding, tracking mode and location marker style for each state. NoRouteLoaded
     * also clears the route and resets the zoom. RouteLoadedNavigating starts guidance. The nearby
     * view resets the camera to north-up at zoom 12 with no tilt. RouteLoadedNotNavigating changes
     * only the view.
     */
    fun navigationStateChange(navigationState: NavigationState) {
        Timber.d("navigationStateChange: $navigationState")
        when (navigationState) {
            NavigationState.NoRouteLoaded -> {
                setPadding(NO_PADDING)
                map.cameraTrackingMode = CameraTrackingMode.FollowNorthUp
                // The pointer marker is used in the non-navigating states; the chevron is used
                // only while navigating.
                map.enableLocationMarker(LocationMarkerOptions(LocationMarkerOptions.Type.Pointer))
                clearRoute()
            }
            NavigationState.RouteLoadedNotNavigating -> {
                setPadding(CHEVRON_PADDING)
                map.cameraTrackingMode = CameraTrackingMode.RouteOverview
                map.enableLocationMarker(LocationMarkerOptions(LocationMarkerOptions.Type.Pointer))
            }
            NavigationState.RouteLoadedNavigating -> {
                setPadding(CHEVRON_PADDING)
                map.cameraTrackingMode = CameraTrackingMode.FollowRouteDirection
                map.enableLocationMarker(LocationMarkerOptions(LocationMarkerOptions.Type.Chevron))
                // Called after the chevron and tracking mode are set. startNavigation returns
                // early if a session is already running or no route is stored.
                startNavigation()
            }
            NavigationState.RouteLoadedNavigatingViewingNearby -> {
                setPadding(NO_PADDING)
                map.cameraTrackingMode = CameraTrackingMode.FollowNorthUp
                // State is updated first because the animation below reads zoom and rotation back
                // from it.
                _mapState.update { currentState -> currentState.copy(rotation = 0.0, zoom = 12.0) }
                map.animateCamera(
                    CameraOptions(
                        zoom = _mapState.value.zoom,
                        rotation = _mapState.value.rotation,
                        tilt = 0.0,
                    ),
                )
            }
        }
    }

    /**
     * Plans a car route through the given points. The first point is the origin, the last is the
     * destination, and the whole list becomes the single leg's supporting points. An empty list
     * returns without planning or touching routePlanningOptions. The result arrives asynchronously
     * in routePlanningCallback.
     */
    fun setRoute(route: List<GeoPoint>) {
        Timber.d("setRoute: ${route.size}")

        if (route.isEmpty()) {
            return
        }

        routePlanningOptions =
            RoutePlanningOptions(
                itinerary =
                    Itinerary(
                        origin = route.first(),
                        destination = route.last(),
                        heading = Angle.degrees(30),
                    ),
                guidanceOptions =
                    GuidanceOptions(
                        phoneticsType = InstructionPhoneticsType.Ipa,
                        extendedSections = ExtendedSections.All,
                    ),
                vehicle = Vehicle.Car(),
                costModel = CostModel(considerTraffic = ConsiderTraffic.No),
                alternativeRoutesOptions =
                    AlternativeRoutesOptions(
                        maxAlternatives = 0,
                        relativeDetour = Distance.meters(0),
                        timeValueOfTime = Duration.ZERO,
                    ),
                routeLegOptions = listOf(RouteLegOptions(route)),
            )

        // The options are stored above before planning starts, because startNavigation needs them
        // once the route has arrived.
        routePlanner.planRoute(routePlanningOptions, routePlanningCallback)
    }

    /**
     * Removes drawn routes, drops the route from state and resets zoom to DEFAULT_ZOOM (14.0).
     */
    private fun clearRoute() {
        Timber.d("clearRoute")
        map.removeRoutes()
        _mapState.update { currentState ->
            currentState.copy(route = null, zoom = DEFAULT_ZOOM)
        }
    }

    /**
     * Clears the drawn routes and stores the new route but does not draw it.
     * activeRouteChangedListener calls drawRoute right after.
     */
    private fun updateRoute(route: Route) {
        Timber.d("updateRoute")
        map.removeRoutes()
        _mapState.update { currentState ->
            currentState.copy(
                route = route,
            )
        }
    }

    /**
     * onSuccess takes the first route of the response, stores it, replaces any drawn route with it
     * and fits the camera to the routes with a padding of 200. The store must come before
     * drawRoute, which reads the route from mapState.
     */
    private val routePlanningCallback: RoutePlanningCallback =
        object : RoutePlanningCallback {
            override fun onSuccess(routePlanningResponse: RoutePlanningResponse) {
                Timber.d("RoutePlanningCallback onSuccess")
                _mapState.update { currentState ->
                    currentState.copy(
                        route = routePlanningResponse.routes.first(),
                    )
                }
                map.removeRoutes()
                drawRoute()
                map.zoomToRoutes(ZOOM_TO_ROUTE_PADDING)
            }

            // Per-route notifications are only logged; state changes once, in onSuccess.
            override fun onRoutePlanned(route: Route) {
                Timber.d("RoutePlanningCallback onRoutePlanned")
            }

            // A failure leaves the previous route and drawing in place and is only logged.
            override fun onFailure(failure: RoutingFailure) {
                Timber.d("RoutePlanningCallback onFailure: ${failure.message}")
            }
        }

    /**
     * Starts guidance on the stored route with the options from the last setRoute call. It does
     * nothing if a navigation snapshot already exists or no route is stored. The fragment receives
     * the engine before its startNavigation is called, and listeners are attached afterwards.
     */
    private fun startNavigation() {
        if (isNavigationRunning()) {
            Timber.d("Navigation is already running")
            return
        }
        val route = _mapState.value.route ?: return
        val plan = RoutePlan(route, routePlanningOptions)
        navigationFragment.setTomTomNavigation(tomTomNavigation)
        navigationFragment.startNavigation(plan)
        navigationFragment.addNavigationListener(navigationListener)
        // A listener already added, for example by resumeNavigation, makes the add throw
        // IllegalArgumentException, which is logged and ignored. Both adds share one block, so a
        // throw from the first skips the second.
        runCatchingAddListener {
            tomTomNavigation.addActiveRouteChangedListener(activeRouteChangedListener)
            tomTomNavigation.addProgressUpdatedListener(progressUpdatedListener)
        }
    }

    /**
     * Stops guidance, detaches the navigation, map-matching and camera listeners, turns off camera
     * tracking and removes camera and driver markers. The steps run in order inside one try. The
     * first exception skips the rest and is only logged at info level; an example is reading
     * locationMapMatchedListener before getMapMatchedLocations has set it.
     */
    fun stopNavigation() {
        try {
            navigationFragment.stopNavigation()
            navigationFragment.removeNavigationListener(navigationListener)
            tomTomNavigation.removeActiveRouteChangedListener(activeRouteChangedListener)
            tomTomNavigation.removeProgressUpdatedListener(progressUpdatedListener)
            tomTomNavigation.removeLocationMapMatchedListener(locationMapMatchedListener)
            map.removeCameraChangeListener(cameraChangeListener)
            map.cameraTrackingMode = CameraTrackingMode.None
            removeMarkers()
        } catch (e: Exception) {
            Timber.i(e, "Stopping navigation not started")
        }
    }

    /**
     * Replaces any earlier listener and map-matched provider. The old listener is removed from
     * navigation and the old provider is disabled. Then a provider fed by tomTomNavigation is
     * enabled and set as the map's location provider, and the new listener is added.
     */
    fun getMapMatchedLocations(listener: LocationMapMatchedListener) {
        if (this::locationMapMatchedListener.isInitialized) {
            tomTomNavigation.removeLocationMapMatchedListener(locationMapMatchedListener)
        }
        locationMapMatchedListener = listener
        activeMapMatchedLocationProvider?.disable()
        val mapMatchedLocationProvider = MapMatchedLocationProvider(tomTomNavigation)
        activeMapMatchedLocationProvider = mapMatchedLocationProvider
        mapMatchedLocationProvider.enable()
        map.setLocationProvider(mapMatchedLocationProvider)
        tomTomNavigation.addLocationMapMatchedListener(locationMapMatchedListener)
    }

    /**
     * Adds one pin per marker, tagged with the simple name of its type's runtime class so that
     * removeMarkers can delete pins by type. Before adding, only markers with the first element's
     * tag are cleared, so a list of mixed types leaves older pins of the other types on the map. A
     * null list adds nothing but still registers the click listener. An empty list removes and
     * adds nothing.
     */
    fun setMarkers(markers: List<CustomMarker>?) {
        Timber.d("Displaying markers: ${markers?.size}")
        runCatchingMapInstance {
            markers?.let { m ->
                if (m.isNotEmpty()) {
                    removeMarkers(m.first().type)
                }
            }
            markers?.forEach { m ->
                val markerOptions =
                    MarkerOptions(
                        coordinate = m.position,
                        pinImage = ImageFactory.fromResource(m.type.icon),
                        balloonText = m.balloonText,
                        tag = m.type.javaClass.simpleName,
                    )
                map.addMarker(markerOptions)
            }
            // The click listener is registered once per map, even when markers is null.
            if (markerClickMap !== this.map) {
                // Tapping a marker toggles its selected state.
                this.map.addMarkerClickListener { marker ->
                    if (marker.isSelected()) {
                        marker.deselect()
                    } else {
                        marker.select()
                    }
                }
                markerClickMap = this.map
            }
        }
    }

    /**
     * Removes every marker whose tag is the simple name of the given type's runtime class, for
     * example all DriverMarker pins.
     */
    fun removeMarkers(driverMarkerType: MarkerType) {
        runCatchingMapInstance {
            // The runtime class name is used, matching the tag set in setMarkers.
            map.removeMarkers(driverMarkerType::class.java.simpleName)
        }
    }

    /**
     * Clears the three marker types used here: speed cameras, red-light cameras and the driver
     * marker. Pins with any other tag stay on the map.
     */
    private fun removeMarkers() {
        runCatchingMapInstance {
            val speedCameraMarker = MarkerType.SpeedCamera::class.java.simpleName
            Timber.tag("markers").d("Removing SpeedCamera marker: $speedCameraMarker")
            map.removeMarkers(speedCameraMarker)

            val redLightCameraMarker =
                MarkerType.RedLightSpeedCamera::class.java.simpleName
            Timber.tag("markers").d("Removing RedLightSpeedCamera marker: $redLightCameraMarker")
            map.removeMarkers(redLightCameraMarker)

            val driverMarker = MarkerType.DriverMarker::class.java.simpleName
            Timber.tag("markers").d("Removing DriverMarker marker: $driverMarker")
            map.removeMarkers(driverMarker)
        }
    }

    /**
     * Converts padding from dp to pixels with the stored density and applies it. For example, a
     * bottom of 280 at density 2.625 becomes 735 px, while at density 1.33 it becomes 372.4, which
     * toInt truncates to 372. Returns before init has assigned mapFragment.
     */
    private fun setPadding(padding: Padding) {
        if (!this::mapFragment.isInitialized) return
        // Not null at this point, because init assigns the density right after mapFragment with no
        // call in between.
        displayMetricsDensity!!.let {
            val top = padding.top * it
            val left = padding.left * it
            val right = padding.right * it
            val bottom = padding.bottom * it

            val scaledPadding =
                Padding(
                    top = top.toInt(),
                    left = left.toInt(),
                    right = right.toInt(),
                    bottom = bottom.toInt(),
                )
            runCatchingMapInstance {
                map.setPadding(scaledPadding)
            }
        }
    }

    /**
     * Starting a pan turns off tracking, so the camera stays where the user drags it. isPanning is
     * true while the gesture moves and false once it ends. Tracking comes back only through a
     * later trackUserLocation or navigationStateChange call.
     */
    private val panningListener: MapPanningListener =
        object : MapPanningListener {
            override fun onMapPanningStarted() {
                map.cameraTrackingMode = CameraTrackingMode.None
            }

            override fun onMapPanningEnded() {
                _mapState.update { currentState ->
                    currentState.copy(isPanning = false)
                }
            }

            override fun onMapPanningOngoing() {
                _mapState.update { currentState ->
                    currentState.copy(isPanning = true)
                }
            }
        }

    /**
     * Runs on every camera change. When the map's tracking mode differs from the one in state, the
     * speed view is shown for FollowRouteDirection and hidden otherwise, and the new mode is
     * stored; the view is therefore toggled only when the mode changes. Rotation is copied every
     * time, keeping mapState's rotation in step with gestures and animations.
     */
    private val cameraChangeListener: CameraChangeListener by lazy {
        CameraChangeListener {
            val trackingMode = map.cameraTrackingMode
            if (trackingMode != mapState.value.trackingMode) {
                // Manage Speed Gauge
                if (map.cameraTrackingMode is CameraTrackingMode.FollowRouteDirection) {
                    navigationFragment.navigationView.showSpeedView()
                } else {
                    navigationFragment.navigationView.hideSpeedView()
                }
                _mapState.update { currentState ->
                    currentState.copy(
                        trackingMode = trackingMode,
                    )
                }
            }

            _mapState.update { currentState ->
                currentState.copy(
                    rotation = map.cameraPosition.rotation,
                )
            }
        }
    }

    /**
     * onStarted does nothing. onStopped forwards to the caller's stopNavigationCallback.
     */
    private val navigationListener: NavigationFragment.NavigationListener =
        object : NavigationFragment.NavigationListener {
            override fun onStarted() {
            }

            override fun onStopped() {
                customNavigationListeners.stopNavigationCallback()
            }
        }

    /**
     * When navigation reports a new active route, it is stored, the drawn routes are cleared by
     * updateRoute, and the new route is drawn from state.
     */
    private val activeRouteChangedListener: ActiveRouteChangedListener by lazy {
        ActiveRouteChangedListener {
            _mapState.update { currentState ->
                currentState.copy(route = it)
            }
            updateRoute(it)
            drawRoute()
        }
    }

    /**
     * Sets the first drawn route's progress to the engine's distanceAlongRoute. The emptiness
     * check avoids calling first() on an empty list, and a map that is gone is handled by
     * runCatchingMapInstance.
     */
    private val progressUpdatedListener: ProgressUpdatedListener =
        ProgressUpdatedListener {
            runCatchingMapInstance {
                if (map.routes.isNotEmpty()) {
                    map.routes.first().progress = it.distanceAlongRoute
                }
            }
        }

    /**
     * A non-null navigation snapshot is taken as guidance being active. Reading it creates
     * tomTomNavigation if needed.
     */
    private fun isNavigationRunning(): Boolean {
        return tomTomNavigation.navigationSnapshot != null
    }

    /**
     * Wraps map calls. Any Exception is logged as the map being gone, the device location provider
     * is disabled and null is returned, so callers continue without a result. showUserLocation
     * enables the provider again on its next call.
     */
    private fun <T> runCatchingMapInstance(action: () -> T): T? =
        try {
            action()
        } catch (e: Exception) {
            Timber.i("Moving out of the screen so the map is not available anymore. Disabling location provider")
            locationProvider.disable()
            null
        }

    /**
     * Only IllegalArgumentException, treated as a repeated add, is swallowed; other exceptions
     * propagate to the caller.
     */
    private fun <T> runCatchingAddListener(action: () -> T): T? =
        try {
            action()
        } catch (e: IllegalArgumentException) {
            Timber.i("Listener has already been added")
            null
        }

    /**
     * Padding values are in dp, and setPadding scales them by density. CHEVRON_PADDING keeps 280
     * dp free at the bottom while a route is shown.
     */
    companion object {
        const val DEFAULT_ZOOM = 14.0
        private const val ZOOM_TO_ROUTE_PADDING = 200
        private val NO_PADDING = Padding(0, 0, 0, 0)
        private val CHEVRON_PADDING = Padding(0, 0, 0, 280)
        private val POINTER_PADDING = Padding(0, 0, 0, 420)
    }
}
