// Stand-in for a missing part of the SDK: compares a route with a route that forks from it.
package com.obsatro.sdk.navigation.routecomparison

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.routing.route.Route
import kotlin.time.Duration

/**
 * How a route differs from a route that forks from it.
 *
 * @property timeDifference The difference in time, from the fork point to the destination.
 */
public data class RouteComparison(public val timeDifference: TimeDifference)

/**
 * @property travelTime This route's travel time less the other route's, from the fork point on.
 */
public data class TimeDifference(public val travelTime: Duration)

/** Why two routes could not be compared. */
public data class RouteComparisonFailure(public val message: String)

/**
 * Compares this route with [forkingRoute] from the point where they part ([findForkPoints]) to the
 * destination: positive travel time when this route takes longer. Fails when they share no point.
 */
public fun Route.compareToForkingRoute(forkingRoute: Route): Result<RouteComparison, RouteComparisonFailure> {
    val (onThis, onOther) = findForkPoints(forkingRoute)
        ?: return Result.failure(RouteComparisonFailure("Routes $id and ${forkingRoute.id} share no point"))
    val remaining = summary.travelTime - onThis.travelTime
    val otherRemaining = forkingRoute.summary.travelTime - onOther.travelTime
    return Result.success(RouteComparison(TimeDifference(remaining - otherRemaining)))
}
