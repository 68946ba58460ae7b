package com.obsatro.sdk.navigation.datastoremaintenance.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.datamanagement.datastore.StoreAccess
import com.obsatro.sdk.datamanagement.datastore.UpdatableDataStore
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.datastoremaintenance.DataStoreMaintenanceEngine
import com.obsatro.sdk.navigation.datastoremaintenance.LockedDataStoreHandle
import com.obsatro.sdk.routing.route.RouteId

/**
 * Keeps the DataStore up to date with the active route and the current position.
 *
 * The store access can be locked to prevent maintenance operations while the lock is held.
 */

internal class DefaultDataStoreMaintenanceEngine(
    private val dataStore: UpdatableDataStore,
    private val storeAccess: StoreAccess
): DataStoreMaintenanceEngine {

    /**
     * True while the active route has not yet been pushed to the store. It is cleared once the
     * route is pushed or the trip ends.
     */
    private var routeChanged = false
    private var activeRouteId: RouteId? = null

    /**
     * Locks the store access and returns a handle that releases the lock when closed.
     * */
    override fun lock(): LockedDataStoreHandle =
        LockedStoreHandle(
            lockedStoreAccess = storeAccess.lock()
        )

    override fun maintain(navigationSnapshot: NavigationSnapshot) {
        navigationSnapshot.tripSnapshot?.let { tripSnapshot ->
            when(val id = activeRouteId) {
                // The first route seen, including the first after a trip ended, counts as a route
                // change.
                null -> {
                    routeChanged = true
                    activeRouteId = tripSnapshot.activeRoute.routePlan.route.id
                }
                else -> if (id != tripSnapshot.activeRoute.routePlan.route.id) {
                    routeChanged = true
                    activeRouteId = tripSnapshot.activeRoute.routePlan.route.id
                }
            }

            val progress = tripSnapshot.activeRoute.routeProgress

            // A new route is pushed to the store only once the start threshold has been passed.
            if (routeChanged && progress.distanceAlongRoute > routeStartThreshold) {
                dataStore.updateActiveRoute(tripSnapshot.activeRoute.routePlan.route.geometry)
                // Cleared only after the push, so a pending route is retried on each snapshot
                // until progress passes 50 m.
                routeChanged = false
            }

            // Near the start or the end of the route the store follows the raw position.
            if (progress.distanceAlongRoute <= routeStartThreshold ||
                progress.remainingDistance <= remainingDistanceThreshold) {

                // On a 1000 m route, the position is pushed only while distance along the route is
                // at most 50 m or at least 700 m.
                dataStore.updatePosition(navigationSnapshot.locationSnapshot.rawLocation.position)
            }
        } ?: run {
            // With no trip, the route state is dropped, so the next trip's route counts as new.
            activeRouteId = null
            routeChanged = false
            dataStore.updatePosition(navigationSnapshot.locationSnapshot.rawLocation.position)
        }
    }

    /**
     * Clears the active route from the data store.
     * */
    override fun reset() {
        // An empty geometry clears the route. activeRouteId is kept, so the same route is not
        // pushed again until it changes or a trip ends.
        dataStore.updateActiveRoute(emptyList())
    }

    /**
     * Returns a high-level description of the instance.
     * */
    override fun toString(): String =
        "DefaultDataStoreMaintenanceEngine@${hashCode()}"

    companion object {
        private val routeStartThreshold = Distance.meters(50)
        private val remainingDistanceThreshold = Distance.meters(300)
    }
}
