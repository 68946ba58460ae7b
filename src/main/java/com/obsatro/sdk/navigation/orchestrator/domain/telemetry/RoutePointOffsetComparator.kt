/*
 * Orders a RoutePoint against a fixed offset. The result is negative when the point lies before
 * the offset, zero when at it, and positive beyond it.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.telemetry

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.RoutePoint

class RoutePointOffsetComparator(
    private val offset: Distance
) : Function1<RoutePoint, Int> {
    override fun invoke(point: RoutePoint): Int =
        point.routeOffset.compareTo(offset)
}
