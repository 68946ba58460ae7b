// Stand-in for a missing part of the SDK: compares a route with another route and with its charging plan.
package com.obsatro.sdk.navigation.routecomparison

import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RoutePoint

/**
 * Where this route and [other] part: the fork point on this route and the same point on [other].
 * A fork point recorded on either route is used; otherwise the routes part after the run of
 * points they share from their start. Null when they share no point.
 */
internal fun Route.findForkPoints(other: Route): Pair<RoutePoint, RoutePoint>? {
    val ownFork = forkPoints.firstOrNull { it.forkingRouteId == other.id }
        ?: other.forkPoints.firstOrNull { it.forkingRouteId == id }
    if (ownFork != null) {
        val onThis = routePoints.firstOrNull { it.coordinate == ownFork.coordinate }
        val onOther = other.routePoints.firstOrNull { it.coordinate == ownFork.coordinate }
        if (onThis != null && onOther != null) return onThis to onOther
    }
    return routePoints.zip(other.routePoints)
        .takeWhile { (point, otherPoint) -> point.coordinate == otherPoint.coordinate }
        .lastOrNull()
}

/**
 * Whether the battery is expected to arrive at a charging stop or at the destination with less
 * energy than the route was planned to keep there. False for routes planned without charging.
 */
internal fun Route.projectedStateOfChargeLowerThanRequired(): Boolean {
    val chargingOptions = plannedWith?.chargingOptions ?: return false
    val destination = routeStops.lastOrNull()
    return routeStops.drop(1).any { stop ->
        val arrivalEnergy = stop.arrivalEnergy
        when {
            arrivalEnergy == null -> false
            stop == destination -> arrivalEnergy < chargingOptions.minChargeAtDestination
            stop.chargingInformation != null -> arrivalEnergy < chargingOptions.minChargeAtChargingStops
            else -> false
        }
    }
}
