// Stand-in for a missing part of the SDK: a point of the route geometry with its offset and travel time.
package com.obsatro.sdk.routing.route

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import kotlin.time.Duration

/**
 * A point of the route geometry.
 *
 * @property coordinate The point.
 * @property routeOffset Distance from the route origin along the route.
 * @property travelTime Time needed to travel from the origin to this point.
 * @property remainingBudget Fuel or energy left at this point, when the route was planned with consumption.
 */
public data class RoutePoint(
    public val coordinate: GeoPoint,
    public val routeOffset: Distance,
    public val travelTime: Duration,
    public val remainingBudget: Consumption? = null,
)
