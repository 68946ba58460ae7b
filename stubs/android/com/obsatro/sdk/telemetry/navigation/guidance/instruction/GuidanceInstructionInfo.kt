// Stand-in for a missing part of the SDK: a guidance instruction as reported in telemetry.
package com.obsatro.sdk.telemetry.navigation.guidance.instruction

import com.obsatro.quantity.Angle
import com.obsatro.sdk.location.DrivingSide
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.TollgatePaymentType
import com.obsatro.sdk.routing.route.instruction.common.ExitDirection
import com.obsatro.sdk.routing.route.instruction.common.TurnDirection
import com.obsatro.sdk.routing.route.instruction.fork.ForkDirection
import com.obsatro.sdk.routing.route.instruction.merge.MergeSide
import com.obsatro.sdk.routing.route.instruction.roundabout.RoundaboutDirection

/**
 * The instruction of the given [type] at [maneuverPoint], with the fields its type carries.
 */
public data class GuidanceInstructionInfo(
    val type: GuidanceInstructionTypeInfo,
    val maneuverPoint: GeoPoint,
    val drivingSide: DrivingSide,
    val previousSignificantRoad: RoadInfo? = null,
    val nextSignificantRoad: RoadInfo? = null,
    val instructionPath: List<GeoPoint> = emptyList(),
    val borderCrossing: BorderCrossingInfo? = null,
    val autoTransportType: AutoTransportTypeInfo? = null,
    val carpoolLaneDirection: CarpoolLaneDirectionInfo? = null,
    val exitDirection: ExitDirection? = null,
    val turnAngle: Angle? = null,
    val turnDirection: TurnDirection? = null,
    val roundaboutDirection: RoundaboutDirection? = null,
    val roundaboutExit: Int? = null,
    val forkDirection: ForkDirection? = null,
    val mergeSide: MergeSide? = null,
    val tollgateName: String? = null,
    val tollgatePaymentTypes: Set<TollgatePaymentType>? = null,
)
