/*
 * Feeds an updatable data store with the current position and with the stretch of path ahead,
 * taken from a location provider and a navigation object. After start() registers the listeners,
 * location updates send positions, progress updates send the rest of the active route, and horizon
 * snapshots send the most probable path when a horizon prefetching toggle is on. The listeners
 * share state: progress sets the remaining route length, which the location and horizon handlers
 * read, and the horizon handler sets the most probable path length, which progress reads. stop()
 * removes the listeners and clears the store's active route.
 */
package com.obsatro.sdk.datamanagement.datastoreupdater

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Distance.Companion.ZERO
import com.obsatro.quantity.Distance.Companion.meters
import com.obsatro.sdk.datamanagement.datastore.UpdatableDataStore
import com.obsatro.sdk.datamanagement.datastoreupdater.PolylineUtil.getPolylineFromDistance
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.location.OnLocationUpdateListener
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.location.extended.geoLocation
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.ActiveRouteChangedListener
import com.obsatro.sdk.navigation.HorizonUpdatedListener
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.NavigationState
import com.obsatro.sdk.navigation.ProgressUpdatedListener
import com.obsatro.sdk.navigation.RouteSnapshot
import com.obsatro.sdk.navigation.TomTomNavigation
import com.obsatro.sdk.navigation.horizon.CoverPathSearchPolicy
import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.horizon.HorizonPosition
import com.obsatro.sdk.navigation.horizon.HorizonSnapshot
import com.obsatro.sdk.navigation.horizon.MainPathSearchOptions
import com.obsatro.sdk.navigation.horizon.elements.pathgeometry.PathGeometryElementType
import com.obsatro.sdk.navigation.horizon.featuretoggle.HorizonEllipseBasedOnDemandFetchingFeature
import com.obsatro.sdk.navigation.horizon.featuretoggle.HorizonMppDrivenPrefetchingFeature
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RoutePoint
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * locationProvider is a var because setLocationProvider can replace it, and stop() unregisters
 * from whichever provider is current.
 */
internal class DataStoreUpdater(
    private val dataStore: UpdatableDataStore,
    private var locationProvider: LocationProvider,
    private val tomtomNavigation: TomTomNavigation,
) {

    companion object {

        private val TAG = DataStoreUpdater::class
        /**
         * A new route gets its first update once progress passes 50 m, and each route change
         * resets the threshold to this value.
         */
        private val INITIAL_DISTANCE_FOR_ROUTE_UPDATE = meters(50)
        /**
         * The threshold rises by this step after each update rather than jumping to the current
         * distance, so after a jump of more than 1000 m, several progress events in a row each
         * send an update until it catches up.
         */
        private val DISTANCE_UPDATE_ROUTE = meters(1000)
        /**
         * Within this remaining distance, positions reach the store even during active guidance.
         */
        private val DESTINATION_THRESHOLD = meters(300)
    }

    private var activeRoute: Route? = null
    private var nextUpdateDistance: Distance = INITIAL_DISTANCE_FOR_ROUTE_UPDATE
    private var horizonPosition: HorizonPosition? = null
    /**
     * This starts at ZERO and is not reset on route change or stop, so until a progress event
     * arrives the 300 m check passes and every location is sent.
     */
    private var remainingRouteLength: Distance = ZERO

    // calculated only when horizon-driven prefetching is enabled
    private var mostProbablePathLength: Distance = ZERO
    private var started = false
    /**
     * Tracked apart from started because the toggle is read only at start, and removal must match
     * what was added.
     */
    private var horizonListenerAdded = false

    private val onLocationUpdateListener: OnLocationUpdateListener =
        object : OnLocationUpdateListener {
            override fun onLocationUpdate(location: GeoLocation) {
                Logger.v(TAG) { "onLocationUpdate" }

                // Outside active guidance, every location goes to the store.
                var shouldUpdatePosition = tomtomNavigation.navigationState !=
                    NavigationState.ActiveGuidance

                // [remainingRouteLength] is updated on route progress
                if (remainingRouteLength <= DESTINATION_THRESHOLD) {
                    shouldUpdatePosition = true
                }

                if (shouldUpdatePosition) {
                    dataStore.updatePosition(location.position)
                }
            }

            // Extended locations are reduced to their plain location so that both paths share the
            // same rules.
            override fun onLocationUpdate(extendedLocation: ExtendedLocation) {
                onLocationUpdate(extendedLocation.geoLocation)
            }
        }

    private val activeRouteChangedListener =
        ActiveRouteChangedListener { route ->
            Logger.v(TAG) { "onActiveRouteChanged" }
            activeRoute = route
            // Restarting the threshold lets the new route get its first update after 50 m.
            nextUpdateDistance = INITIAL_DISTANCE_FOR_ROUTE_UPDATE
        }

    private val progressUpdatedListener =
        ProgressUpdatedListener { routeProgress ->

            activeRoute?.run {
                // Evaluated before the distance check, so remainingRouteLength is refreshed on
                // every progress event, even when no update is due.
                val isRemainingRouteLongerThanMpp = isRemainingRouteLongerThanMpp(routeProgress)

                if (routeProgress.distanceAlongRoute > nextUpdateDistance &&
                    isRemainingRouteLongerThanMpp
                ) {
                    // The threshold is raised before the store call, so the next update waits for
                    // another 1000 m.
                    nextUpdateDistance += DISTANCE_UPDATE_ROUTE
                    dataStore.updateActiveRoute(
                        getPolylineFromDistance(
                            routePoints,
                            routeProgress.distanceAlongRoute,
                        ),
                    )
                }
            }
        }

    private val horizonListener = object : HorizonUpdatedListener {

        override fun onHorizonReset(options: HorizonOptions) {
            horizonPosition = null
            // Clearing the length lets progress-driven route updates resume until a new snapshot
            // arrives.
            mostProbablePathLength = ZERO
        }

        override fun onPositionUpdated(options: HorizonOptions, position: HorizonPosition) {
            horizonPosition = position
        }

        override fun onSnapshotUpdated(options: HorizonOptions, snapshot: HorizonSnapshot) {
            // Snapshots that arrive before any position update are ignored downstream.
            updateDataStoreWithHorizonSnapshot(snapshot, horizonPosition)
        }
    }

    /**
     * Requests only path geometry on the main path under the cover policy, with no sub-paths.
     */
    private fun createCoverHorizonOptions() = HorizonOptions(
        elementTypes = listOf(PathGeometryElementType),
        mainPathSearchOptions = MainPathSearchOptions(searchDistancePolicy = CoverPathSearchPolicy),
        subPathSearchOptions = emptyList(),
        1,
    )

    private fun isHorizonDrivenPrefetchingEnabled() =
        FeatureToggleController.isEnabled(HorizonMppDrivenPrefetchingFeature) ||
            FeatureToggleController.isEnabled(HorizonEllipseBasedOnDemandFetchingFeature)

    private fun isRemainingRouteLongerThanMpp(
        routeProgress: RouteProgress,
    ): Boolean {
        // This assignment is a side effect that the location and horizon handlers depend on.
        remainingRouteLength = routeProgress.remainingDistance
        // With both toggles off, route updates are never held back.
        if (!isHorizonDrivenPrefetchingEnabled()) return true

        // Example: remaining 800 m against a 1200 m path gives false, so progress skips the update
        // and the horizon handler supplies the polyline.
        return !(remainingRouteLength < mostProbablePathLength)
    }

    private fun updateDataStoreWithHorizonSnapshot(
        horizonSnapshot: HorizonSnapshot,
        horizonPosition: HorizonPosition?,
    ) {
        if (horizonPosition == null) return

        val snapshot: NavigationSnapshot? = tomtomNavigation.navigationSnapshot
        val route: RouteSnapshot? = snapshot?.tripSnapshot?.activeRoute
        val geometry = horizonSnapshot.mainPath()?.geometry ?: emptyList()
        val mostProbablePath = geometry.takeIf { it.isNotEmpty() }

        // Length of the most probable path ahead of the current horizon position
        mostProbablePathLength = if (mostProbablePath != null) {
            (mostProbablePath.last().endOffset - horizonPosition.offset)
        } else {
            ZERO
        }

        // The horizon path replaces the route when there is no active route, or when it reaches
        // further than the route's remaining length.
        if (route == null || remainingRouteLength < mostProbablePathLength) {
            // Elements become RoutePoints keyed by startOffset, with zero travel time because the
            // trimming reads only offsets and coordinates. The distance is measured from the first
            // element: start 900 m and position 1000 m trim 100 m in.
            val filteredPolyline = if (geometry.size > 2) {
                getPolylineFromDistance(
                    polyline = geometry.map {
                        RoutePoint(
                            coordinate = it.coordinate,
                            routeOffset = it.startOffset,
                            travelTime = 0L.toDuration(DurationUnit.SECONDS),
                        )
                    },
                    distance = horizonPosition.offset - geometry[0].startOffset,
                )
            } else {
                // With two points or fewer the geometry is sent untrimmed.
                geometry.map { it.coordinate }
            }

            dataStore.updateActiveRoute(filteredPolyline)
        }
    }

    fun setLocationProvider(newLocationProvider: LocationProvider) {
        Logger.v(TAG) { "setLocationProvider" }
        // Once started, the listener moves to the new provider, and its last known location is
        // pushed first so the store does not wait for a fresh fix.
        if (started) {
            this.locationProvider.removeOnLocationUpdateListener(onLocationUpdateListener)
            newLocationProvider.lastKnownLocation?.let {
                onLocationUpdateListener.onLocationUpdate(it)
            }
            newLocationProvider.addOnLocationUpdateListener(onLocationUpdateListener)
        }
        this.locationProvider = newLocationProvider
    }

    fun start() {
        Logger.v(TAG) { "start" }

        // Repeated calls add no duplicate listeners.
        if (!started) {
            locationProvider.addOnLocationUpdateListener(onLocationUpdateListener)
            locationProvider.lastKnownLocation?.let {
                onLocationUpdateListener.onLocationUpdate(it)
            }
            tomtomNavigation.addActiveRouteChangedListener(activeRouteChangedListener)
            tomtomNavigation.addProgressUpdatedListener(progressUpdatedListener)
            // The toggles are read once here, so a later change takes effect only after stop() and
            // start().
            if (isHorizonDrivenPrefetchingEnabled()) {
                tomtomNavigation.addHorizonUpdatedListener(createCoverHorizonOptions(), horizonListener)
                horizonListenerAdded = true
            }
            started = true
        }
    }

    fun stop() {
        Logger.v(TAG) { "stop" }

        if (started) {
            tomtomNavigation.removeProgressUpdatedListener(progressUpdatedListener)
            tomtomNavigation.removeActiveRouteChangedListener(activeRouteChangedListener)
            locationProvider.removeOnLocationUpdateListener(onLocationUpdateListener)
            if (horizonListenerAdded) {
                tomtomNavigation.removeHorizonUpdatedListener(horizonListener)
                horizonListenerAdded = false
            }
            // Clears the store's route so stale geometry does not outlive the session.
            dataStore.updateActiveRoute(emptyList())

            started = false
        }
    }
}
