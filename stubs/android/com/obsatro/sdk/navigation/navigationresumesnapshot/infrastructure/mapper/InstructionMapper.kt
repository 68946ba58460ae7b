// Stand-in for a missing part of the SDK: conversion of route instructions and their parts to and
// from their stored form in a navigation resume snapshot.
package com.obsatro.sdk.navigation.navigationresumesnapshot.infrastructure.mapper

import com.google.protobuf.Descriptors.EnumValueDescriptor
import com.google.protobuf.Message
import com.google.protobuf.ProtocolMessageEnum
import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.location.DrivingSide
import com.obsatro.sdk.location.IconReference
import com.obsatro.sdk.location.RoadShield
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.Common
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.Instructions
import com.obsatro.sdk.routing.route.Signpost
import com.obsatro.sdk.routing.route.TollgatePaymentType
import com.obsatro.sdk.routing.route.instruction.Announcement
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.InstructionPoint
import com.obsatro.sdk.routing.route.instruction.Road
import com.obsatro.sdk.routing.route.instruction.RoadType
import com.obsatro.sdk.routing.route.instruction.TextWithPhonetics
import com.obsatro.sdk.routing.route.instruction.arrival.ArrivalInstruction
import com.obsatro.sdk.routing.route.instruction.bordercrossing.BorderCrossingInstruction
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
import com.obsatro.sdk.routing.route.instruction.departure.DepartureInstruction
import com.obsatro.sdk.routing.route.instruction.fork.ForkDirection
import com.obsatro.sdk.routing.route.instruction.fork.ForkInstruction
import com.obsatro.sdk.routing.route.instruction.highway.ExitHighwayInstruction
import com.obsatro.sdk.routing.route.instruction.highway.SwitchHighwayInstruction
import com.obsatro.sdk.routing.route.instruction.mandatoryturn.MandatoryTurnInstruction
import com.obsatro.sdk.routing.route.instruction.tollgate.TollgateInstruction
import com.obsatro.sdk.routing.route.instruction.turn.TurnInstruction
import com.obsatro.sdk.routing.route.instruction.turnaroundwhenpossible.TurnAroundWhenPossibleInstruction
import com.obsatro.sdk.routing.route.instruction.waypoint.WaypointInstruction

/*
 * The values of each fixed set, in the order of the numbers of the stored enum that stands for it.
 */
private val landmarks = listOf(
    Landmark.EndOfRoad, Landmark.AtTrafficLight, Landmark.OnToBridge, Landmark.OnBridge,
    Landmark.AfterBridge, Landmark.IntoTunnel, Landmark.InsideTunnel, Landmark.AfterTunnel,
)
private val quantizedTurnAngles = listOf(
    QuantizedTurnAngle.goStraight, QuantizedTurnAngle.slightRight, QuantizedTurnAngle.right,
    QuantizedTurnAngle.sharpRight, QuantizedTurnAngle.back, QuantizedTurnAngle.sharpLeft,
    QuantizedTurnAngle.left, QuantizedTurnAngle.slightLeft,
)
private val turnDirections = listOf(
    TurnDirection.turnLeft, TurnDirection.turnRight, TurnDirection.goStraight,
    TurnDirection.turnAround, TurnDirection.sharpLeft, TurnDirection.sharpRight,
)
private val relativePositions = listOf(
    ItineraryPointRelativePosition.Undetermined, ItineraryPointRelativePosition.Left,
    ItineraryPointRelativePosition.Right, ItineraryPointRelativePosition.Ahead,
)
private val carpoolLaneDirections = listOf(
    CarpoolLaneDirection.EnterOnLeft, CarpoolLaneDirection.EnterOnRight,
    CarpoolLaneDirection.ExitOnLeft, CarpoolLaneDirection.ExitOnRight,
)
private val forkDirections = listOf(ForkDirection.Left, ForkDirection.Right)
private val tollgatePaymentTypes = listOf(
    TollgatePaymentType.CashCoinsAndBills, TollgatePaymentType.CashBillsOnly,
    TollgatePaymentType.CashCoinsOnly, TollgatePaymentType.CashExactChange,
    TollgatePaymentType.CreditCard, TollgatePaymentType.DebitCard, TollgatePaymentType.TravelCard,
    TollgatePaymentType.Etc, TollgatePaymentType.EtcTransponder, TollgatePaymentType.EtcVideoCamera,
    TollgatePaymentType.Subscription,
)
private val roadTypes = listOf(RoadType.Motorway, RoadType.ControlledAccess, RoadType.Urban)

/**
 * Reads instructions and their parts back from a stored snapshot.
 */
internal object InstructionMapper {
    fun fromProto(proto: Instructions.TextWithPhonetics): TextWithPhonetics =
        TextWithPhonetics(
            plainText = proto.plainText,
            phonetics = if (proto.hasPhonetics()) proto.phonetics else null,
            phoneticsLanguageCode = if (proto.hasPhoneticsLanguageCode()) proto.phoneticsLanguageCode else null,
        )

    fun fromProto(proto: Instructions.DrivingSide): DrivingSide = DrivingSide.entries[proto.number]

    fun fromProto(proto: Instructions.Landmark): Landmark = landmarks[proto.number]

    fun fromProto(proto: Instructions.QuantizedTurnAngle): QuantizedTurnAngle = quantizedTurnAngles[proto.number]

    fun fromProto(proto: Instructions.Announcement): Announcement = Announcement(Distance.meters(proto.routeOffset))

    fun fromProto(proto: Instructions.InstructionPoint): InstructionPoint =
        InstructionPoint(CommonMapper.fromProto(proto.coordinate), Distance.meters(proto.routeOffset))

    fun fromProto(proto: Instructions.Road): Road =
        Road(
            name = if (proto.hasName()) fromProto(proto.name) else null,
            numbers = proto.numbersList.map { fromProto(it) },
            shields = proto.shieldsList.map {
                RoadShield(it.reference, if (it.hasShieldContent()) it.shieldContent else null)
            },
            types = proto.typesList.map { roadTypes[it] }.toSet(),
        )

    fun fromProto(proto: Instructions.Signpost): Signpost =
        Signpost(
            exitNumber = if (proto.hasExitNumber()) fromProto(proto.exitNumber) else null,
            exitName = if (proto.hasExitName()) fromProto(proto.exitName) else null,
            towardName = if (proto.hasTowardName()) fromProto(proto.towardName) else null,
            exitIconReference = if (proto.hasExitIconReference()) IconReference(proto.exitIconReference) else null,
        )

    fun fromProto(proto: Instructions.ArrivalInstruction): ArrivalInstruction =
        with(StoredInstruction(proto)) {
            ArrivalInstruction(
                relativePositions[proto.arrivalSide.number], routeOffset, maneuverPoint, drivingSide,
                combineWithNext, previousSignificantRoad, nextSignificantRoad, routePath, intersectionName,
                signpost, landmark, sideStreetOffset, trafficLightOffset, id, announcements,
            )
        }

    fun fromProto(proto: Instructions.BorderCrossingInstruction): BorderCrossingInstruction =
        with(StoredInstruction(proto)) {
            BorderCrossingInstruction(
                fromProto(proto.borderCrossing), routeOffset, maneuverPoint, drivingSide, combineWithNext,
                previousSignificantRoad, nextSignificantRoad, routePath, intersectionName, signpost, landmark,
                sideStreetOffset, trafficLightOffset, id, announcements,
            )
        }

    fun fromProto(proto: Instructions.DepartureInstruction): DepartureInstruction =
        with(StoredInstruction(proto)) {
            DepartureInstruction(
                routeOffset, maneuverPoint, drivingSide, combineWithNext, previousSignificantRoad,
                nextSignificantRoad, routePath, intersectionName, signpost, landmark, sideStreetOffset,
                trafficLightOffset, id, announcements,
            )
        }

    fun fromProto(proto: Instructions.EnterCarpoolLaneInstruction): EnterCarpoolLaneInstruction =
        with(StoredInstruction(proto)) {
            EnterCarpoolLaneInstruction(
                carpoolLaneDirections[proto.carpoolLaneDirection.number], routeOffset, maneuverPoint, drivingSide,
                combineWithNext, previousSignificantRoad, nextSignificantRoad, routePath, intersectionName,
                signpost, landmark, sideStreetOffset, trafficLightOffset, id, announcements,
            )
        }

    fun fromProto(proto: Instructions.ExitCarpoolLaneInstruction): ExitCarpoolLaneInstruction =
        with(StoredInstruction(proto)) {
            ExitCarpoolLaneInstruction(
                carpoolLaneDirections[proto.carpoolLaneDirection.number], routeOffset, maneuverPoint, drivingSide,
                combineWithNext, previousSignificantRoad, nextSignificantRoad, routePath, intersectionName,
                signpost, landmark, sideStreetOffset, trafficLightOffset, id, announcements,
            )
        }

    fun fromProto(proto: Instructions.ExitHighwayInstruction): ExitHighwayInstruction =
        with(StoredInstruction(proto)) {
            ExitHighwayInstruction(
                ExitDirection.entries[proto.exitDirection.number], routeOffset, maneuverPoint, drivingSide,
                combineWithNext, previousSignificantRoad, nextSignificantRoad, routePath, intersectionName,
                signpost, landmark, sideStreetOffset, trafficLightOffset, id, announcements,
            )
        }

    fun fromProto(proto: Instructions.ForkInstruction): ForkInstruction =
        with(StoredInstruction(proto)) {
            ForkInstruction(
                forkDirections[proto.forkDirection.number], routeOffset, maneuverPoint, drivingSide,
                combineWithNext, previousSignificantRoad, nextSignificantRoad, routePath, intersectionName,
                signpost, landmark, sideStreetOffset, trafficLightOffset, id, announcements,
            )
        }

    fun fromProto(proto: Instructions.MandatoryTurnInstruction): MandatoryTurnInstruction =
        with(StoredInstruction(proto)) {
            MandatoryTurnInstruction(
                Angle.degrees(proto.turnAngle), turnDirections[proto.turnDirection.number], routeOffset,
                maneuverPoint, drivingSide, combineWithNext, previousSignificantRoad, nextSignificantRoad,
                routePath, intersectionName, signpost, landmark, sideStreetOffset, trafficLightOffset, id,
                announcements,
            )
        }

    private fun fromProto(proto: Instructions.BorderCrossing): BorderCrossing =
        BorderCrossing(
            Country(proto.fromCountry.code, fromProto(proto.fromCountry.name)),
            Country(proto.toCountry.code, fromProto(proto.toCountry.name)),
        )
}

/**
 * The fields every stored instruction has, read by name from any of the instruction messages.
 */
private class StoredInstruction(private val proto: Message) {
    private fun value(name: String): Any? =
        proto.descriptorForType.findFieldByName(name).let { field ->
            if (field.isRepeated || !field.hasPresence() || proto.hasField(field)) proto.getField(field) else null
        }

    private fun <T> list(name: String, read: (Any?) -> T): List<T> = (value(name) as List<*>).map(read)

    val routeOffset = Distance.meters(value("route_offset") as Double)
    val maneuverPoint = CommonMapper.fromProto(value("maneuver_point") as Common.GeoPoint)
    val drivingSide = DrivingSide.entries[(value("driving_side") as EnumValueDescriptor).number]
    val combineWithNext = value("combine_with_next") as Boolean
    val announcements = list("announcements") { InstructionMapper.fromProto(it as Instructions.Announcement) }
    val routePath = list("route_path") { InstructionMapper.fromProto(it as Instructions.InstructionPoint) }
    val id = UniqueId(value("id") as Long)
    val previousSignificantRoad = (value("previous_significant_road") as Instructions.Road?)?.let(InstructionMapper::fromProto)
    val nextSignificantRoad = (value("next_significant_road") as Instructions.Road?)?.let(InstructionMapper::fromProto)
    val intersectionName =
        (value("intersection_name") as Instructions.TextWithPhonetics?)?.let(InstructionMapper::fromProto)
    val signpost = (value("signpost") as Instructions.Signpost?)?.let(InstructionMapper::fromProto)
    val landmark = (value("landmark") as EnumValueDescriptor?)?.let { landmarks[it.number] }
    val sideStreetOffset = (value("side_street_offset") as Double?)?.let(Distance::meters)
    val trafficLightOffset = (value("traffic_light_offset") as Double?)?.let(Distance::meters)
}

/**
 * Sets the fields every instruction message has, found by name, from [instruction].
 */
internal fun <T : Message.Builder> T.setInstructionFields(instruction: Instruction): T =
    apply {
        fun set(name: String, value: Any?) {
            if (value != null) setField(descriptorForType.findFieldByName(name), value)
        }
        set("route_offset", instruction.routeOffset.inMeters())
        set("maneuver_point", instruction.maneuverPoint.toProto())
        set("driving_side", instruction.drivingSide.toProto().valueDescriptor)
        set("combine_with_next", instruction.combineWithNext)
        set("announcements", instruction.announcements.map { it.toProto() })
        set("route_path", instruction.routePath.map { it.toProto() })
        set("id", instruction.id.value)
        set("previous_significant_road", instruction.previousSignificantRoad?.toProto())
        set("next_significant_road", instruction.nextSignificantRoad?.toProto())
        set("intersection_name", instruction.intersectionName?.toProto())
        set("signpost", instruction.signpost?.toProto())
        set("landmark", instruction.landmark?.toProto()?.valueDescriptor)
        set("side_street_offset", instruction.sideStreetOffset?.inMeters())
        set("traffic_light_offset", instruction.trafficLightOffset?.inMeters())
    }

private fun <E : ProtocolMessageEnum> List<*>.numberOf(value: Any, forNumber: (Int) -> E): E = forNumber(indexOf(value))

internal fun DrivingSide.toProto(): Instructions.DrivingSide = Instructions.DrivingSide.forNumber(ordinal)

internal fun Landmark.toProto(): Instructions.Landmark = landmarks.numberOf(this, Instructions.Landmark::forNumber)

internal fun QuantizedTurnAngle.toProto(): Instructions.QuantizedTurnAngle =
    quantizedTurnAngles.numberOf(this, Instructions.QuantizedTurnAngle::forNumber)

internal fun TurnDirection.toProto(): Instructions.TurnDirection =
    turnDirections.numberOf(this, Instructions.TurnDirection::forNumber)

internal fun Announcement.toProto(): Instructions.Announcement =
    Instructions.Announcement.newBuilder().setRouteOffset(routeOffset.inMeters()).build()

internal fun InstructionPoint.toProto(): Instructions.InstructionPoint =
    Instructions.InstructionPoint.newBuilder()
        .setCoordinate(coordinate.toProto())
        .setRouteOffset(routeOffset.inMeters())
        .build()

internal fun TextWithPhonetics.toProto(): Instructions.TextWithPhonetics =
    Instructions.TextWithPhonetics.newBuilder().setPlainText(plainText).also { builder ->
        phonetics?.let { builder.phonetics = it }
        phoneticsLanguageCode?.let { builder.phoneticsLanguageCode = it }
    }.build()

internal fun Road.toProto(): Instructions.Road =
    Instructions.Road.newBuilder().also { builder ->
        name?.let { builder.name = it.toProto() }
        builder.addAllNumbers(numbers.map { it.toProto() })
        builder.addAllShields(
            shields.map { shield ->
                Instructions.RoadShield.newBuilder().setReference(shield.reference)
                    .also { shield.shieldContent?.let(it::setShieldContent) }
                    .build()
            },
        )
        builder.addAllTypes(types.map { roadTypes.indexOf(it) })
    }.build()

internal fun Signpost.toProto(): Instructions.Signpost =
    Instructions.Signpost.newBuilder().also { builder ->
        exitNumber?.let { builder.exitNumber = it.toProto() }
        exitName?.let { builder.exitName = it.toProto() }
        towardName?.let { builder.towardName = it.toProto() }
        exitIconReference?.let { builder.exitIconReference = it.value }
    }.build()

internal fun SwitchHighwayInstruction.toProto(): Instructions.SwitchHighwayInstruction =
    Instructions.SwitchHighwayInstruction.newBuilder()
        .setExitDirection(Instructions.ExitDirection.forNumber(exitDirection.ordinal))
        .setInstructionFields(this)
        .build()

internal fun TollgateInstruction.toProto(): Instructions.TollgateInstruction =
    Instructions.TollgateInstruction.newBuilder()
        .addAllPaymentTypes(paymentTypes.map { tollgatePaymentTypes.numberOf(it, Instructions.TollgatePaymentType::forNumber) })
        .also { builder -> tollgateName?.let { builder.tollgateName = it.toProto() } }
        .setInstructionFields(this)
        .build()

internal fun TurnAroundWhenPossibleInstruction.toProto(): Instructions.TurnAroundWhenPossibleInstruction =
    Instructions.TurnAroundWhenPossibleInstruction.newBuilder().setInstructionFields(this).build()

internal fun TurnInstruction.toProto(): Instructions.TurnInstruction =
    Instructions.TurnInstruction.newBuilder()
        .setTurnAngle(turnAngle.inDegrees())
        .setTurnDirection(turnDirection.toProto())
        .setInstructionFields(this)
        .build()

internal fun WaypointInstruction.toProto(): Instructions.WaypointInstruction =
    Instructions.WaypointInstruction.newBuilder()
        .setWaypointSide(relativePositions.numberOf(waypointSide, Instructions.ItineraryPointRelativePosition::forNumber))
        .setInstructionFields(this)
        .build()
