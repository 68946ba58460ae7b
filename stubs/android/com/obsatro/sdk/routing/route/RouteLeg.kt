// Stand-in for a missing part of the SDK: one leg of a route, between two route stops.
package com.obsatro.sdk.routing.route

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.mapreferences.MapReferences
import com.obsatro.sdk.routing.route.instruction.Instruction

/**
 * The part of a route between two consecutive route stops.
 *
 * @property points Geometry of the leg; its first and last points are the stops.
 * @property instructions Guidance instructions on this leg, in route order.
 * @property summary Length, travel time and arrival of the leg.
 * @property mapReferences References into the map the leg was planned on; null for online routes.
 */
public data class RouteLeg(
    public val points: List<GeoPoint>,
    public val instructions: List<Instruction>,
    public val summary: Summary,
    public val mapReferences: MapReferences? = null,
)
