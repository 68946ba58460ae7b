// Stand-in for a missing part of the SDK: the routing model's RoundaboutInstruction.
package com.obsatro.sdk.routing.route.instruction.roundabout

import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.location.DrivingSide
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.Signpost
import com.obsatro.sdk.routing.route.instruction.Announcement
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.InstructionPoint
import com.obsatro.sdk.routing.route.instruction.Road
import com.obsatro.sdk.routing.route.instruction.TextWithPhonetics
import com.obsatro.sdk.routing.route.instruction.common.Landmark
import com.obsatro.sdk.routing.route.instruction.common.QuantizedTurnAngle

/**
 * Entering a roundabout.
 *
 * @property turnAngle Angle between entry and exit.
 * @property quantizedTurnAngle The angle rounded to a direction.
 * @property exitNumber Number of the exit to take.
 * The other properties are described in [Instruction].
 */
public data class RoundaboutInstruction(
    public val turnAngle: Angle,
    public val quantizedTurnAngle: QuantizedTurnAngle,
    public val exitNumber: Int,
    override val routeOffset: Distance,
    override val maneuverPoint: GeoPoint,
    override val drivingSide: DrivingSide,
    override val combineWithNext: Boolean = false,
    override val previousSignificantRoad: Road? = null,
    override val nextSignificantRoad: Road? = null,
    override val routePath: List<InstructionPoint> = emptyList(),
    override val intersectionName: TextWithPhonetics? = null,
    override val signpost: Signpost? = null,
    override val landmark: Landmark? = null,
    override val sideStreetOffset: Distance? = null,
    override val trafficLightOffset: Distance? = null,
    override val id: UniqueId = UniqueId(),
    override val announcements: List<Announcement> = emptyList(),
) : Instruction
