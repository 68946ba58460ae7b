/*
 * Compares a RoutePoint's routeOffset with a fixed offset. For example, with an offset of 500 m, a
 * point at 300 m gives a negative result.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.telemetry

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.RoutePoint

class RoutePointOffsetSelector(
    private val offset: Distance
) : Function1<RoutePoint, Int> {
    override fun invoke(routePoint: RoutePoint): Int =
        routePoint.routeOffset.compareTo(offset)
}
