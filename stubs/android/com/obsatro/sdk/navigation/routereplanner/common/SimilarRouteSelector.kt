// Stand-in for a missing part of the SDK: picks, among replanned routes, the one closest to the current route.
package com.obsatro.sdk.navigation.routereplanner.common

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.left
import com.obsatro.sdk.common.functional.right
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.replanning.RouteReplanningFailure
import com.obsatro.sdk.routing.route.Route
import kotlin.math.roundToLong

internal object SimilarRouteSelector {

    /** Points closer than about this many degrees fall in the same cell. */
    private const val CELL_DEGREES = 1e-4

    /**
     * Returns the route among [routes] whose points lie most often on the part of [currentRoute]
     * still ahead of [distanceAlongRoute]; on a tie, the first of them. Throws if [routes] is empty.
     */
    fun select(currentRoute: Route, distanceAlongRoute: Distance, routes: List<Route>): Route {
        val aheadCells = currentRoute.routePoints
            .filter { it.routeOffset >= distanceAlongRoute }
            .mapTo(HashSet()) { it.coordinate.cell() }
        return routes.maxByOrNull { route ->
            route.routePoints.count { it.coordinate.cell() in aheadCells }.toDouble() /
                route.routePoints.size.coerceAtLeast(1)
        } ?: routes.first()
    }

    private fun GeoPoint.cell(): Pair<Long, Long> =
        (latitude / CELL_DEGREES).roundToLong() to (longitude / CELL_DEGREES).roundToLong()
}

/**
 * Right with [newRoute] when it keeps to the geometry of [currentRoute] as [validator] judges it,
 * otherwise a [RouteReplanningFailure.RouteMergingFailure].
 */
internal fun validateReplannedRoute(
    validator: ReplannedRouteValidator,
    currentRoute: Route,
    newRoute: Route,
): Either<RouteReplanningFailure, Route> =
    if (validator.validate(currentRoute, newRoute)) {
        newRoute.right()
    } else {
        RouteReplanningFailure.RouteMergingFailure("The replanned route ${newRoute.id} strays from route ${currentRoute.id}").left()
    }
