// Stand-in for a missing part of the SDK: com.obsatro.sdk.navigation.routecomparison.compareToForkingRoute, how a
// route that forks off another compares with it.
package com.obsatro.sdk.navigation.routecomparison

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.routing.route.Route
import kotlin.time.Duration

/** How much longer (positive) or shorter (negative) one route takes than another after their fork. */
public data class RouteTimeDifference(val travelTime: Duration)

public data class RouteComparisonResult(val timeDifference: RouteTimeDifference)

public data class RouteComparisonFailure(val message: String)

/**
 * Compares the travel time of this route after its fork from [route] with that of [route] after
 * the same point. Fails when the routes share no point.
 */
public fun Route.compareToForkingRoute(route: Route): Result<RouteComparisonResult, RouteComparisonFailure> {
    val (onThis, onOther) = findForkPoints(route)
        ?: return Result.failure(RouteComparisonFailure("The routes ${id} and ${route.id} share no point"))
    val afterFork = summary.travelTime - onThis.travelTime
    val otherAfterFork = route.summary.travelTime - onOther.travelTime
    return Result.success(RouteComparisonResult(RouteTimeDifference(afterFork - otherAfterFork)))
}
