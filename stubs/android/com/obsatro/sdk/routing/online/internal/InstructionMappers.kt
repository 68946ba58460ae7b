// Stand-in for a missing part of the SDK: turns the guidance instructions of the routing service's response into instructions of the route model.
package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.location.DrivingSide
import com.obsatro.sdk.routing.online.common.response.mapper.toDomain
import com.obsatro.sdk.routing.options.guidance.InstructionPhoneticsType
import com.obsatro.sdk.routing.route.Signpost
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.InstructionPoint
import com.obsatro.sdk.routing.route.instruction.Road
import com.obsatro.sdk.routing.route.instruction.RoadType
import com.obsatro.sdk.routing.route.instruction.TextWithPhonetics
import com.obsatro.sdk.routing.route.instruction.arrival.ArrivalInstruction
import com.obsatro.sdk.routing.route.instruction.autotransport.AutoTransportType
import com.obsatro.sdk.routing.route.instruction.autotransport.EnterAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.autotransport.ExitAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.carpoollane.CarpoolLaneDirection
import com.obsatro.sdk.routing.route.instruction.carpoollane.EnterCarpoolLaneInstruction
import com.obsatro.sdk.routing.route.instruction.carpoollane.ExitCarpoolLaneInstruction
import com.obsatro.sdk.routing.route.instruction.common.BorderCrossing
import com.obsatro.sdk.routing.route.instruction.common.Country
import com.obsatro.sdk.routing.route.instruction.common.ExitDirection
import com.obsatro.sdk.routing.route.instruction.common.ItineraryPointRelativePosition
import com.obsatro.sdk.routing.route.instruction.common.Landmark
import com.obsatro.sdk.routing.route.instruction.common.QuantizedTurnAngle
import com.obsatro.sdk.routing.route.instruction.common.TurnDirection
import com.obsatro.sdk.routing.route.instruction.fork.ForkDirection
import com.obsatro.sdk.routing.route.instruction.fork.ForkInstruction
import com.obsatro.sdk.routing.route.instruction.highway.ExitHighwayInstruction
import com.obsatro.sdk.routing.route.instruction.highway.SwitchHighwayInstruction
import com.obsatro.sdk.routing.route.instruction.merge.MergeInstruction
import com.obsatro.sdk.routing.route.instruction.merge.MergeSide
import com.obsatro.sdk.routing.route.instruction.roundabout.ExitRoundaboutInstruction
import com.obsatro.sdk.routing.route.instruction.roundabout.RoundaboutInstruction
import com.obsatro.sdk.routing.route.instruction.tollgate.TollgateInstruction
import com.obsatro.sdk.routing.route.instruction.turn.TurnInstruction
import com.obsatro.sdk.routing.route.instruction.turnaroundwhenpossible.TurnAroundWhenPossibleInstruction
import com.obsatro.sdk.routing.route.instruction.waypoint.WaypointInstruction

/**
 * The attributes every instruction shares. A missing maneuver point throws IllegalArgumentException,
 * so the instruction is dropped.
 */
internal fun toCommonInstructionData(
    rawInstruction: InstructionV2JsonModel,
    phoneticsType: InstructionPhoneticsType,
): SharedAttributes = SharedAttributes(
    routeOffset = rawInstruction.routeOffset,
    maneuverPoint = requireNotNull(rawInstruction.maneuverPoint) { "Instruction without maneuver point" }.toDomain(),
    drivingSide = if (rawInstruction.drivingSide == "LEFT") DrivingSide.LEFT else DrivingSide.RIGHT,
    previousSignificantRoad = rawInstruction.previousRoadInfo?.toRoad(phoneticsType),
    nextSignificantRoad = rawInstruction.nextRoadInfo?.toRoad(phoneticsType),
    routePath = rawInstruction.routePath.orEmpty().map { InstructionPoint(it.point.toDomain(), it.routeOffset) },
    intersectionName = rawInstruction.intersectionName?.toText(phoneticsType),
    signpost = rawInstruction.signpost?.let { signpost ->
        Signpost(
            exitNumber = signpost.exitNumber?.toText(phoneticsType),
            exitName = signpost.exitName?.toText(phoneticsType),
            towardName = signpost.towardName?.toText(phoneticsType),
        )
    },
    landmark = rawInstruction.landmark?.let { LANDMARKS[it.ordinal] },
    sideStreetOffset = rawInstruction.sideRoads.firstOrNull()?.routeOffset,
    trafficLightOffset = rawInstruction.trafficLightOffset.takeUnless { it == Distance.ZERO },
)

internal fun toTurnInstruction(data: SharedAttributes, maneuver: ManeuverType): Instruction {
    val (angle, direction) = when (maneuver) {
        ManeuverType.TURN_LEFT -> -90 to TurnDirection.turnLeft
        ManeuverType.SLIGHT_LEFT -> -45 to TurnDirection.turnLeft
        ManeuverType.SHARP_LEFT -> -135 to TurnDirection.sharpLeft
        ManeuverType.TURN_RIGHT -> 90 to TurnDirection.turnRight
        ManeuverType.SLIGHT_RIGHT -> 45 to TurnDirection.turnRight
        else -> 135 to TurnDirection.sharpRight
    }
    return with(data) {
        TurnInstruction(
            Angle.degrees(angle), direction, routeOffset, maneuverPoint, drivingSide, isPossibleToCombineWithNext,
            previousSignificantRoad, nextSignificantRoad, routePath, intersectionName, signpost, landmark,
            sideStreetOffset, trafficLightOffset,
        )
    }
}

internal fun toForkInstruction(data: SharedAttributes, maneuver: ManeuverType): Instruction = with(data) {
    ForkInstruction(
        if (maneuver == ManeuverType.KEEP_LEFT) ForkDirection.Left else ForkDirection.Right,
        routeOffset, maneuverPoint, drivingSide, isPossibleToCombineWithNext, previousSignificantRoad,
        nextSignificantRoad, routePath, intersectionName, signpost, landmark, sideStreetOffset, trafficLightOffset,
    )
}

internal fun toRoundaboutInstruction(data: SharedAttributes, rawInstruction: InstructionV2JsonModel): Instruction =
    with(data) {
        val angle = rawInstruction.changeOfAngleInDegrees ?: 0
        RoundaboutInstruction(
            Angle.degrees(angle), quantize(angle), rawInstruction.roundaboutExitNumber ?: 1, routeOffset,
            maneuverPoint, drivingSide, isPossibleToCombineWithNext, previousSignificantRoad, nextSignificantRoad,
            routePath, intersectionName, signpost, landmark, sideStreetOffset, trafficLightOffset,
        )
    }

internal fun toExitRoundaboutInstruction(data: SharedAttributes, rawInstruction: InstructionV2JsonModel): Instruction =
    with(data) {
        val angle = rawInstruction.changeOfAngleInDegrees ?: 0
        ExitRoundaboutInstruction(
            Angle.degrees(angle), quantize(angle), rawInstruction.roundaboutExitNumber ?: 1, routeOffset,
            maneuverPoint, drivingSide, isPossibleToCombineWithNext, previousSignificantRoad, nextSignificantRoad,
            routePath, intersectionName, signpost, landmark, sideStreetOffset, trafficLightOffset,
        )
    }

internal fun toMergeInstruction(data: SharedAttributes, maneuver: ManeuverType): Instruction = with(data) {
    MergeInstruction(
        if (maneuver == ManeuverType.MERGE_LEFT_LANE) MergeSide.TO_LEFT_LANE else MergeSide.TO_RIGHT_LANE,
        routeOffset, maneuverPoint, drivingSide, isPossibleToCombineWithNext, previousSignificantRoad,
        nextSignificantRoad, routePath, intersectionName, signpost, landmark, sideStreetOffset, trafficLightOffset,
    )
}

internal fun toSwitchHighwayInstruction(data: SharedAttributes, rawInstruction: InstructionV2JsonModel): Instruction =
    with(data) {
        SwitchHighwayInstruction(
            if (rawInstruction.maneuver == ManeuverType.SWITCH_MOTORWAY_LEFT) ExitDirection.LEFT else ExitDirection.RIGHT,
            routeOffset, maneuverPoint, drivingSide, isPossibleToCombineWithNext, previousSignificantRoad,
            nextSignificantRoad, routePath, intersectionName, signpost, landmark, sideStreetOffset,
            trafficLightOffset,
        )
    }

/**
 * Going straight on: leaving the roundabout entered by the previous instruction, or else straight
 * on at an intersection.
 */
internal fun toContinueInstruction(data: SharedAttributes, previousInstruction: Instruction?): Instruction =
    with(data) {
        if (previousInstruction is RoundaboutInstruction) {
            ExitRoundaboutInstruction(
                previousInstruction.turnAngle, previousInstruction.quantizedTurnAngle, previousInstruction.exitNumber,
                routeOffset, maneuverPoint, drivingSide, isPossibleToCombineWithNext, previousSignificantRoad,
                nextSignificantRoad, routePath, intersectionName, signpost, landmark, sideStreetOffset,
                trafficLightOffset,
            )
        } else {
            TurnInstruction(
                Angle.degrees(0), TurnDirection.goStraight, routeOffset, maneuverPoint, drivingSide,
                isPossibleToCombineWithNext, previousSignificantRoad, nextSignificantRoad, routePath,
                intersectionName, signpost, landmark, sideStreetOffset, trafficLightOffset,
            )
        }
    }

/**
 * Entering or leaving a carpool lane.
 */
internal fun toEnterHighwayInstruction(data: SharedAttributes, maneuver: ManeuverType): Instruction = with(data) {
    val entering = maneuver == ManeuverType.ENTER_CARPOOL_LANE_LEFT || maneuver == ManeuverType.ENTER_CARPOOL_LANE_RIGHT
    val onLeft = maneuver == ManeuverType.ENTER_CARPOOL_LANE_LEFT || maneuver == ManeuverType.EXIT_CARPOOL_LANE_LEFT
    val create = if (entering) ::EnterCarpoolLaneInstruction else ::ExitCarpoolLaneInstruction
    create(
        when {
            entering && onLeft -> CarpoolLaneDirection.EnterOnLeft
            entering -> CarpoolLaneDirection.EnterOnRight
            onLeft -> CarpoolLaneDirection.ExitOnLeft
            else -> CarpoolLaneDirection.ExitOnRight
        },
        routeOffset, maneuverPoint, drivingSide, isPossibleToCombineWithNext, previousSignificantRoad,
        nextSignificantRoad, routePath, intersectionName, signpost, landmark, sideStreetOffset, trafficLightOffset,
        UniqueId(), emptyList(),
    )
}

internal fun toExitHighwayInstruction(data: SharedAttributes, maneuver: ManeuverType): Instruction = with(data) {
    ExitHighwayInstruction(
        if (maneuver == ManeuverType.EXIT_MOTORWAY_LEFT) ExitDirection.LEFT else ExitDirection.RIGHT,
        routeOffset, maneuverPoint, drivingSide, isPossibleToCombineWithNext, previousSignificantRoad,
        nextSignificantRoad, routePath, intersectionName, signpost, landmark, sideStreetOffset, trafficLightOffset,
    )
}

internal fun toTurnAroundInstruction(data: SharedAttributes, maneuver: ManeuverType): Instruction = with(data) {
    TurnAroundWhenPossibleInstruction(
        routeOffset, maneuverPoint, drivingSide, isPossibleToCombineWithNext, previousSignificantRoad,
        nextSignificantRoad, routePath, intersectionName, signpost, landmark, sideStreetOffset, trafficLightOffset,
    )
}

internal fun toFerryInstruction(data: SharedAttributes, maneuver: ManeuverType): Instruction =
    toAutoTransportInstruction(data, AutoTransportType.ShipOrHovercraft, maneuver == ManeuverType.TAKE_SHIP_FERRY)

internal fun toCarTrainInstruction(data: SharedAttributes, maneuver: ManeuverType): Instruction =
    toAutoTransportInstruction(data, AutoTransportType.CarTrain, maneuver == ManeuverType.TAKE_CAR_TRAIN)

private fun toAutoTransportInstruction(data: SharedAttributes, type: AutoTransportType, entering: Boolean): Instruction =
    with(data) {
        val create = if (entering) ::EnterAutoTransportInstruction else ::ExitAutoTransportInstruction
        create(
            type, null, routeOffset, maneuverPoint, drivingSide, isPossibleToCombineWithNext, previousSignificantRoad,
            nextSignificantRoad, routePath, intersectionName, signpost, landmark, sideStreetOffset, trafficLightOffset,
            UniqueId(), emptyList(),
        )
    }

internal fun toWaypointInstruction(
    data: SharedAttributes,
    rawInstruction: InstructionV2JsonModel,
    phoneticsType: InstructionPhoneticsType,
): Instruction = with(data) {
    WaypointInstruction(
        relativePosition(rawInstruction.maneuver), routeOffset, maneuverPoint, drivingSide,
        isPossibleToCombineWithNext, previousSignificantRoad, nextSignificantRoad, routePath, intersectionName,
        signpost, landmark, sideStreetOffset, trafficLightOffset,
    )
}

internal fun toArrivalInstruction(
    data: SharedAttributes,
    rawInstruction: InstructionV2JsonModel,
    phoneticsType: InstructionPhoneticsType,
): ArrivalInstruction = with(data) {
    ArrivalInstruction(
        relativePosition(rawInstruction.maneuver), routeOffset, maneuverPoint, drivingSide,
        isPossibleToCombineWithNext, previousSignificantRoad, nextSignificantRoad, routePath, intersectionName,
        signpost, landmark, sideStreetOffset, trafficLightOffset,
    )
}

internal fun toTollgateInstruction(
    data: SharedAttributes,
    rawInstruction: InstructionV2JsonModel,
    phoneticsType: InstructionPhoneticsType,
): Instruction = with(data) {
    TollgateInstruction(
        rawInstruction.tollPaymentTypes.orEmpty().map { it.toTollgatePaymentType() }.toSet(), routeOffset,
        maneuverPoint, drivingSide, isPossibleToCombineWithNext, previousSignificantRoad, nextSignificantRoad,
        routePath, intersectionName, signpost, landmark, sideStreetOffset, trafficLightOffset,
        tollgateName = rawInstruction.tollgateName?.toText(phoneticsType),
    )
}

/**
 * The countries of a border crossing instruction; a missing country code throws IllegalArgumentException.
 */
internal fun toBorderCrossing(rawInstruction: InstructionV2JsonModel, phoneticsType: InstructionPhoneticsType) =
    BorderCrossing(
        Country(
            requireNotNull(rawInstruction.countryCrossingFromCode) { "Border crossing without country left" },
            rawInstruction.countryCrossingFromName?.toText(phoneticsType) ?: TextWithPhonetics(""),
        ),
        Country(
            requireNotNull(rawInstruction.countryCrossingToCode) { "Border crossing without country entered" },
            rawInstruction.countryCrossingToName?.toText(phoneticsType) ?: TextWithPhonetics(""),
        ),
    )

private fun relativePosition(maneuver: ManeuverType?): ItineraryPointRelativePosition = when (maneuver) {
    ManeuverType.WAYPOINT_LEFT, ManeuverType.ARRIVE_LEFT -> ItineraryPointRelativePosition.Left
    ManeuverType.WAYPOINT_RIGHT, ManeuverType.ARRIVE_RIGHT -> ItineraryPointRelativePosition.Right
    ManeuverType.WAYPOINT_AHEAD, ManeuverType.ARRIVE_AHEAD -> ItineraryPointRelativePosition.Ahead
    else -> ItineraryPointRelativePosition.Undetermined
}

/**
 * The turn angle rounded to the nearest of eight directions; positive angles turn right.
 */
private fun quantize(angleInDegrees: Int): QuantizedTurnAngle {
    val normalized = Math.floorMod(angleInDegrees, FULL_CIRCLE)
    return QUANTIZED_ANGLES[Math.floorMod(Math.round(normalized / EIGHTH_OF_CIRCLE).toInt(), QUANTIZED_ANGLES.size)]
}

private fun TextWithPhoneticsV2JsonModel.toText(phoneticsType: InstructionPhoneticsType) = TextWithPhonetics(
    plainText = text.orEmpty(),
    phonetics = phonetic.takeIf { phoneticsType != InstructionPhoneticsType.None },
    phoneticsLanguageCode = phoneticLanguageCode.takeIf { phoneticsType != InstructionPhoneticsType.None },
)

private fun RoadV2JsonModel.toRoad(phoneticsType: InstructionPhoneticsType) = Road(
    name = streetName?.toText(phoneticsType),
    numbers = roadShields.orEmpty().mapNotNull { it.shieldContent }.map { TextWithPhonetics(it) },
    types = properties.orEmpty().map { ROAD_TYPES[it.ordinal] }.toSet(),
)

private fun PaymentMethod.toTollgatePaymentType() = TOLLGATE_PAYMENT_TYPES[ordinal]

private const val FULL_CIRCLE = 360
private const val EIGHTH_OF_CIRCLE = 45.0

/** Indexed by the ordinal of [GuidanceSituation]. */
private val LANDMARKS = listOf(
    Landmark.EndOfRoad, Landmark.AtTrafficLight, Landmark.OnToBridge, Landmark.OnBridge, Landmark.AfterBridge,
    Landmark.IntoTunnel, Landmark.InsideTunnel, Landmark.AfterTunnel,
)

/** Indexed by the ordinal of [RoadClass]. */
private val ROAD_TYPES = listOf(RoadType.Urban, RoadType.Motorway, RoadType.ControlledAccess)

/** Indexed by the ordinal of [PaymentMethod]. */
private val TOLLGATE_PAYMENT_TYPES = listOf(
    com.obsatro.sdk.routing.route.TollgatePaymentType.CashCoinsAndBills,
    com.obsatro.sdk.routing.route.TollgatePaymentType.CashBillsOnly,
    com.obsatro.sdk.routing.route.TollgatePaymentType.CashCoinsOnly,
    com.obsatro.sdk.routing.route.TollgatePaymentType.CashExactChange,
    com.obsatro.sdk.routing.route.TollgatePaymentType.CreditCard,
    com.obsatro.sdk.routing.route.TollgatePaymentType.DebitCard,
    com.obsatro.sdk.routing.route.TollgatePaymentType.TravelCard,
    com.obsatro.sdk.routing.route.TollgatePaymentType.Etc,
    com.obsatro.sdk.routing.route.TollgatePaymentType.EtcTransponder,
    com.obsatro.sdk.routing.route.TollgatePaymentType.EtcVideoCamera,
    com.obsatro.sdk.routing.route.TollgatePaymentType.Subscription,
)

/** Clockwise from straight on, in steps of 45 degrees. */
private val QUANTIZED_ANGLES = listOf(
    QuantizedTurnAngle.goStraight, QuantizedTurnAngle.slightRight, QuantizedTurnAngle.right,
    QuantizedTurnAngle.sharpRight, QuantizedTurnAngle.back, QuantizedTurnAngle.sharpLeft, QuantizedTurnAngle.left,
    QuantizedTurnAngle.slightLeft,
)
