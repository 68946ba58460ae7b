package com.obsatro.sdk.telemetry.navigation

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint

/**
 * Basic route point information.
 *
 * @property location The route point location.
 * @property routeOffset The distance from route departure point to the route point.
 */
data class RoutePointInfo(
    val location: GeoPoint,
    val routeOffset: Distance,
)
