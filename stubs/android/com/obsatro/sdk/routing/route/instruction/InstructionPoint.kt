// Stand-in for a missing part of the SDK: a point of the route path around a maneuver.
package com.obsatro.sdk.routing.route.instruction

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint

/**
 * A point of an instruction's route path.
 *
 * @property coordinate The point.
 * @property routeOffset Distance from the route origin.
 */
public data class InstructionPoint(
    public val coordinate: GeoPoint,
    public val routeOffset: Distance,
)
