/*
 * Extension helpers that read the active trip of a NavigationSnapshot and package it into option
 * objects for route replanning and back-to-route planning. Each one takes the route, its planning
 * options and progress from tripSnapshot.activeRoute, and the current location from the
 * map-matched location snapshot. None of them works without a trip: the `!!` accessors throw
 * NullPointerException and the `requireNotNull` calls throw IllegalArgumentException when
 * tripSnapshot is null.
 */
package com.obsatro.sdk.navigation.routereplanner.common

import com.obsatro.quantity.Distance
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.routereplanner.common.options.FullReplanOptions
import com.obsatro.sdk.navigation.routereplanner.common.options.UpdateOptions
import com.obsatro.sdk.routing.options.BackToRouteOptions
import com.obsatro.sdk.routing.options.RouteInformationMode
import com.obsatro.sdk.routing.options.guidance.RouteIncrementOptions
import com.obsatro.sdk.routing.route.Route

private const val TAG = "NavigationSnapshotReplannerExtensions"

internal fun NavigationSnapshot.toRouteIncrementOptions(): RouteIncrementOptions =
    RouteIncrementOptions(
        route = currentRoutePlan.route,
        routePlanningOptions = currentRoutePlan.routePlanningOptions,
    )

/**
 * The helpers below rely on these shortcuts, so a snapshot without an active trip fails here
 * rather than in their bodies.
 */
internal val NavigationSnapshot.currentRoute: Route
    get() = tripSnapshot!!.activeRoute.routePlan.route

internal val NavigationSnapshot.currentRoutePlan: RoutePlan
    get() = tripSnapshot!!.activeRoute.routePlan

internal val NavigationSnapshot.currentRouteProgress: RouteProgress
    get() = tripSnapshot!!.activeRoute.routeProgress

/**
 * Retrieves the options for a full replan of the active route.
 * The returned object includes the current location, the active route and its progress.
 *
 * @return The full replan options.
 */
internal fun NavigationSnapshot.toFullReplanOptions(
    stickCutoffDistance: Distance = Distance.ZERO,
    routeInformationMode: RouteInformationMode = currentRoutePlan.routePlanningOptions.mode,
): FullReplanOptions {
    // The default for routeInformationMode reads currentRoutePlan before this line runs, so a
    // missing trip with that default throws NullPointerException first.
    val requireTripSnapshot = requireNotNull(tripSnapshot)

    return FullReplanOptions(
        currentLocation = locationSnapshot.mapMatchingResult.matchedLocation.location,
        route = requireTripSnapshot.activeRoute.routePlan.route,
        routePlanningOptions = requireTripSnapshot.activeRoute.routePlan.routePlanningOptions,
        routeProgress = requireTripSnapshot.activeRoute.routeProgress,
        numberOfVisitedWaypoints = requireTripSnapshot.activeRoute.numberOfVisitedWaypoints,
        vehicle = vehicleProfile,
        language = configurationSnapshot.language,
        stickCutoffDistance = stickCutoffDistance,
        routeInformationMode = routeInformationMode,
    )
}

/**
 * Turns the vehicle's progress into a (leg, point) position on the current route. Planning from
 * that position then only covers the part of the route not yet driven.
 */
public fun NavigationSnapshot.toBackToRouteOptions(): BackToRouteOptions {
    val requireTripSnapshot = requireNotNull(tripSnapshot)
    val route = currentRoute
    val currentRouteProgress = currentRouteProgress
    // Takes the last route point at or behind the distance driven. This throws
    // NoSuchElementException if no route point has an offset that small.
    val deviationPoint = route.routePoints.last {
        it.routeOffset <= currentRouteProgress.distanceAlongRoute
    }
    // Stops can outnumber legs, so the index is clamped. Example: stops at 0, 1000 and 3000 m with
    // two legs and 3500 m driven gives indexOfLast 2, clamped to 1. If no stop lies at or behind
    // the progress, the result is -1.
    val legIndex = minOf(
        route.routeStops.indexOfLast { it.routeOffset <= currentRouteProgress.distanceAlongRoute },
        route.legs.lastIndex,
    )

    // Uses the last match of the coordinate within that leg. The result is -1 when the coordinate
    // does not appear there.
    val pointIndex = route.legs[legIndex].points.indexOfLast { it == deviationPoint.coordinate }

    Logger.i(TAG) { "Deviation point: $deviationPoint, at legIndex: $legIndex, and pointIndex: $pointIndex" }

    // A FirstIncrement plan is asked for as Complete. Every other mode is passed on unchanged.
    val routePlanningOptions = requireTripSnapshot.run {
        activeRoute.routePlan.routePlanningOptions
            .takeIf { it.mode == RouteInformationMode.FirstIncrement }
            ?.copy(mode = RouteInformationMode.Complete)
            ?: activeRoute.routePlan.routePlanningOptions
    }
    return BackToRouteOptions(
        routePlanningOptions = routePlanningOptions,
        originalRoute = route,
        deviationPoint = BackToRouteOptions.PointOnRoute(
            legIndex = legIndex,
            pointIndex = pointIndex,
        ),
        currentLocation = locationSnapshot.mapMatchingResult.matchedLocation.location,
    )
}

/**
 * Retrieves the update options for determining if a route needs to be replanned.
 *
 * @return The update options.
 */
internal fun NavigationSnapshot.toUpdateOptions(): UpdateOptions {
    // Unlike the full replan options, these carry the next waypoint and the waypoint status
    // history, but no language or cutoff distance.
    val requireTripSnapshot = requireNotNull(tripSnapshot)

    return UpdateOptions(
        currentLocation = locationSnapshot.mapMatchingResult.matchedLocation.location,
        route = requireTripSnapshot.activeRoute.routePlan.route,
        routePlanningOptions = requireTripSnapshot.activeRoute.routePlan.routePlanningOptions,
        routeProgress = requireTripSnapshot.activeRoute.routeProgress,
        numberOfVisitedWaypoints = requireTripSnapshot.activeRoute.numberOfVisitedWaypoints,
        vehicle = vehicleProfile,
        nextWaypoint = requireTripSnapshot.activeRoute.nextWaypoint,
        waypointStatusHistory = requireTripSnapshot.activeRoute.waypointStatusHistory,
    )
}
