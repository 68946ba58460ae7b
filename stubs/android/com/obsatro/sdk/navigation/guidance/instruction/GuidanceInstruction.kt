// Stand-in for a missing part of the SDK: an instruction as the guidance presents it.
package com.obsatro.sdk.navigation.guidance.instruction

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.location.DrivingSide
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.instruction.InstructionPoint

/**
 * An upcoming maneuver of the route, with the roads and signs around it.
 */
interface GuidanceInstruction {
    val id: UniqueId
    val routeOffset: Distance
    val maneuverPoint: GeoPoint
    val drivingSide: DrivingSide

    /** Whether the instruction is announced together with the next one. */
    val combineWithNext: Boolean
    val previousSignificantRoad: Road?
    val nextSignificantRoad: Road?
    val routePath: List<InstructionPoint>
    val intersectionName: String
    val signpost: Signpost?
}
