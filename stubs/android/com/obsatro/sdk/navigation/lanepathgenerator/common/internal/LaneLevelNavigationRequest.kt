// Stand-in for a missing part of the SDK: what the lane path generator asks the lane guidance
// builder for.
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.RouteId

/**
 * Lane guidance is asked for the stretch [routeWindow] of route [routeId].
 */
public data class LaneLevelNavigationRequest(
    val routeId: RouteId,
    val routeWindow: RouteWindow,
)

/**
 * A stretch of a route, from [startOffset] to [endOffset], with the map arcs it runs over.
 */
public data class RouteWindow(
    val startOffset: Distance,
    val endOffset: Distance,
    val routeArcs: List<RouteWindowArc>,
)

/**
 * A map arc of a route window, with the route offsets where the route enters ([arcTailOffset])
 * and leaves it ([arcHeadOffset]).
 */
public data class RouteWindowArc(
    val key: ULong,
    val arcTailOffset: Distance,
    val arcHeadOffset: Distance,
)
