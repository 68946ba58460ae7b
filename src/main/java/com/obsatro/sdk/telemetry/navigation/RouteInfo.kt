package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.location.GeoPoint

/**
 *  Additional information about route to a destination and additional guidance information.
 *
 * @property remainingRouteStops stops that have not yet been reached.
 * @property routePath points along the route.
 * @property guidanceInfo information specific to guidance mode.
 */
data class RouteInfo(
    val remainingRouteStops: List<RouteStopInfo> = listOf(),
    val routePath: List<GeoPoint> = listOf(),
    val guidanceInfo: GuidanceInfo? = null,
)
