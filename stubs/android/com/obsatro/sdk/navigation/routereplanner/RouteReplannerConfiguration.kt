// Stand-in for a missing part of the SDK: the settings of a route replanner.
package com.obsatro.sdk.navigation.routereplanner

import com.obsatro.quantity.Distance

/**
 * How far a replanned route may stray from the current one: a point of the replanned route counts
 * as different when it lies more than [pointDifferenceThreshold] from the current route's point,
 * and the replanned route is refused once more than [pointDifferenceNumberThreshold] points differ.
 */
public data class RouteReplannerConfiguration(
    public val pointDifferenceThreshold: Distance = Distance.meters(10),
    public val pointDifferenceNumberThreshold: Int = 2,
)
