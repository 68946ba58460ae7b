package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.progress.RouteStopProgress
import com.obsatro.sdk.navigation.replanning.ReplannedRoute
import com.obsatro.sdk.navigation.routeprojection.ProjectedRoute
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteId
import com.obsatro.sdk.routing.route.RouteStopId
import kotlin.time.Duration

/**
 * Groups session-scoped mutable state that changes when the active route changes:
 * route plan, pending replanning, progress tracking snapshot, waypoint tracking,
 * projected routes, and cached per-route progress.
 */
internal class RouteSession(routePlanState: RoutePlanState?) {
    var state: RoutePlanState? = routePlanState

    /**
     * The currently processed state of route progression.
     */
    val progressTracker: GuidanceState = GuidanceState()
    val waypointTracker: WaypointTracker = WaypointTracker(routePlanState?.routePlan)
    var replanPending: Boolean = false
    var progressStale: Boolean = false
    var projectedRoutes: List<ProjectedRoute> = emptyList()
    var routeProgressById: Map<RouteId, RouteProgress> = emptyMap()

    val route: Route
        // Throws when there is no route plan state. Check `routePlan` first.
        get() = state!!.routePlan.route

    fun getRouteProgress(): RouteProgress {
        // Without state, this returns a shared default with one zero-valued stop entry.
        return state?.let { computeRouteProgress(it.routePlan.route) } ?: defaultRouteProgress
    }

    /**
     * Moves the last replanned route into the pending slot. A repeated call sets pending back to
     * null.
     */
    fun takePendingReplannedRoute(): ReplannedRoute? {
        val routePlanState = state ?: return null
        val pendingReplannedRoute = routePlanState.lastReplannedRoute
        routePlanState.pendingReplannedRoute = pendingReplannedRoute
        routePlanState.lastReplannedRoute = null
        pendingReplannedRoute?.let {
            // The taken route is removed from projected routes by id.
            projectedRoutes = projectedRoutes.filter { route -> route.id != pendingReplannedRoute.route.id }
            return it
        }
        return null
    }

    fun hasInstructions(): Boolean {
        val route = state?.routePlan?.route
        return route?.legs?.any { it.instructions.isNotEmpty() } == true
    }

    val activeRoutes: List<Route>
        get() = state?.let {
            // The pending replanned route is included only while one exists.
            listOfNotNull(it.routePlan.route, it.pendingReplannedRoute?.route)
        } ?: emptyList()

    val routePlan: RoutePlan?
        get() = state?.routePlan

    /**
     * Takes the given [routePlan] and stores the supplied [routeProgressById].
     * Re-initializes the waypoint tracker to match the new route stops and clears the progress stale state.
     */
    fun updateRoute(routePlan: RoutePlan, routeProgressById: Map<RouteId, RouteProgress>) {
        val tracker = waypointTracker
        // Count the leading stops that have already been departed.
        val oldStops = routePlan.route.routeStops
            .let { if (it.size < 2) emptyList() else it.subList(1, it.lastIndex) } // exclude start and finish
        // Only the contiguous departed run at the start counts.
        val departedStopCount = tracker.countDepartedPrefix(oldStops)
        val departedStops = oldStops.take(departedStopCount)
        // Keep the stops that are still ahead.
        tracker.remainingStops = oldStops.drop(departedStopCount)
            .toMutableList()

        val stopsToKeep = mutableSetOf<RouteStopId>()
        stopsToKeep.addAll(departedStops.map { it.id })
        val nextWaypoint = tracker.remainingStops.firstOrNull()
        // Keeps an arrival at the next stop, so updating the route does not lose it.
        if (tracker.isLatestArrived(nextWaypoint)) {
            stopsToKeep.add(nextWaypoint!!.id)
        }

        // Drops statuses for stops outside the departed prefix, except a kept arrival.
        tracker.waypointStatuses.removeAll {
            !stopsToKeep.contains(it.waypoint.id)
        }

        this.routeProgressById = routeProgressById
        // Reuses the existing state, which keeps its replanned route fields. A new state is
        // created only when none exists.
        state = state?.also { routePlanState ->
            routePlanState.routePlan = routePlan
        } ?: RoutePlanState(routePlan)
        progressStale = false
        state?.replanState = null
    }

    fun computeRouteProgress(route: Route): RouteProgress {
        // Supplied progress takes precedence. Otherwise progress is derived from the legs,
        // accumulating from zero. Leg times of 10 and 5 minutes give stops 10 and 15 minutes.
        return routeProgressById[route.id] ?: run {
            val initialStopProgress = listOf(defaultStopProgress)
            // Sum subsequent progresses to compute absolute stop progress.
            val stopProgress = route.routeStops.drop(1).zip(route.legs)
                .fold(initialStopProgress) { progress, (stop, leg) ->
                    progress + RouteStopProgress(
                        routeStopId = stop.id,
                        remainingTime = progress.last().remainingTime + leg.summary.travelTime,
                        remainingDistance = stop.routeOffset,
                        remainingTrafficDelay = progress.last().remainingTrafficDelay + leg.summary.trafficDelay,
                    )
                }.drop(1) // Drop the initial seed entry.
            RouteProgress(
                distanceAlongRoute = Distance.ZERO,
                remainingRouteStopsProgress = stopProgress,
            )
        }
    }

    companion object {
        /**
         * Zero-time seed for the accumulation. It is also the single entry of the default
         * progress.
         */
        private val defaultStopProgress = RouteStopProgress(
            routeStopId = RouteStopId(),
            remainingTime = Duration.ZERO,
            remainingDistance = Distance.ZERO,
        )
        private val defaultRouteProgress = RouteProgress(
            distanceAlongRoute = Distance.ZERO,
            remainingRouteStopsProgress = listOf(defaultStopProgress),
        )
    }
}
