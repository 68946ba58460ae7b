package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.DrivingSide
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.Signpost
import com.obsatro.sdk.routing.route.instruction.InstructionPoint
import com.obsatro.sdk.routing.route.instruction.Road
import com.obsatro.sdk.routing.route.instruction.TextWithPhonetics
import com.obsatro.sdk.routing.route.instruction.common.Landmark

/**
 *  In routing service v2 some attribute of maneuver is share across other combine instructions
 */
internal data class SharedAttributes(
    val routeOffset: Distance,
    val maneuverPoint: GeoPoint,
    val drivingSide: DrivingSide,
    val isPossibleToCombineWithNext: Boolean = false,
    val previousSignificantRoad: Road?,
    val nextSignificantRoad: Road?,
    val routePath: List<InstructionPoint>,
    val intersectionName: TextWithPhonetics?,
    val signpost: Signpost?,
    val landmark: Landmark?,
    val sideStreetOffset: Distance?,
    val trafficLightOffset: Distance?,
)
