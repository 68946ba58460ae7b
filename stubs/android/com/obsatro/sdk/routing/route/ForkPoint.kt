// Stand-in for a missing part of the SDK: the point where an alternative route forks from another route.
package com.obsatro.sdk.routing.route

import com.obsatro.sdk.location.GeoPoint

/**
 * Where this route leaves another one.
 *
 * @property forkingRouteId The route this one forks from.
 * @property coordinate The fork point.
 * @property index Index of the fork point in this route's route points.
 */
public data class ForkPoint(
    public val forkingRouteId: RouteId,
    public val coordinate: GeoPoint,
    public val index: Int,
)
