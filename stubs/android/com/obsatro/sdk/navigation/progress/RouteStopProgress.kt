// Stand-in for a missing part of the SDK: the progress towards one stop of a route.
package com.obsatro.sdk.navigation.progress

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.RouteStopId
import kotlin.time.Duration

/**
 * The time, distance and traffic delay left to the stop [routeStopId].
 */
public data class RouteStopProgress(
    public val routeStopId: RouteStopId,
    public val remainingTime: Duration,
    public val remainingDistance: Distance,
    public val remainingTrafficDelay: Duration = Duration.ZERO,
)
