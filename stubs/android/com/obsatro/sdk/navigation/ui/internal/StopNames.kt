// Stand-in for a missing part of the SDK: com.obsatro.sdk.navigation.ui.internal.resolveStopNameByRouteIndex, the
// name of a stop whose place has no street name.
package com.obsatro.sdk.navigation.ui.internal

import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteStop

/**
 * The road the route reaches [stop] on: the name of the road that the last instruction at or
 * before the stop's route offset leads onto, or null when none is named.
 */
internal fun resolveStopNameByRouteIndex(stop: RouteStop, route: Route): String? =
    route.legs.flatMap { it.instructions }
        .lastOrNull { it.routeOffset <= stop.routeOffset && !it.nextSignificantRoad?.name?.plainText.isNullOrEmpty() }
        ?.nextSignificantRoad?.name?.plainText
