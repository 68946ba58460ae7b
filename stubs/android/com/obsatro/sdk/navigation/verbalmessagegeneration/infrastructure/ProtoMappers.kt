// Stand-in for a missing part of the SDK: the conversion of announcement data to the messages of
// the native text generator.
package com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure

import com.obsatro.sdk.navigation.verbalmessagegeneration.AnnouncementData
import com.obsatro.sdk.navigation.verbalmessagegeneration.GuidanceUnitSystem
import com.obsatro.sdk.navigation.verbalmessagegeneration.MessageType
import com.obsatro.sdk.navigation.verbalmessagegeneration.VerbosityLevel
import com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure.protos.TextGeneration
import com.obsatro.sdk.navigation.verbalmessagegeneration.warnings.Mode
import com.obsatro.sdk.navigation.verbalmessagegeneration.warnings.WarningData
import com.obsatro.sdk.navigation.verbalmessagegeneration.warnings.WarningMessageType
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.arrival.ArrivalInstruction
import com.obsatro.sdk.routing.route.instruction.autotransport.EnterAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.autotransport.ExitAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.bordercrossing.BorderCrossingInstruction
import com.obsatro.sdk.routing.route.instruction.carpoollane.CarpoolLaneDirection
import com.obsatro.sdk.routing.route.instruction.carpoollane.EnterCarpoolLaneInstruction
import com.obsatro.sdk.routing.route.instruction.carpoollane.ExitCarpoolLaneInstruction
import com.obsatro.sdk.routing.route.instruction.common.ExitDirection
import com.obsatro.sdk.routing.route.instruction.common.ItineraryPointRelativePosition
import com.obsatro.sdk.routing.route.instruction.common.QuantizedTurnAngle
import com.obsatro.sdk.routing.route.instruction.common.TurnDirection
import com.obsatro.sdk.routing.route.instruction.departure.DepartureInstruction
import com.obsatro.sdk.routing.route.instruction.fork.ForkDirection
import com.obsatro.sdk.routing.route.instruction.fork.ForkInstruction
import com.obsatro.sdk.routing.route.instruction.highway.ExitHighwayInstruction
import com.obsatro.sdk.routing.route.instruction.highway.SwitchHighwayInstruction
import com.obsatro.sdk.routing.route.instruction.mandatoryturn.MandatoryTurnInstruction
import com.obsatro.sdk.routing.route.instruction.merge.MergeInstruction
import com.obsatro.sdk.routing.route.instruction.merge.MergeSide
import com.obsatro.sdk.routing.route.instruction.roundabout.ExitRoundaboutInstruction
import com.obsatro.sdk.routing.route.instruction.roundabout.RoundaboutInstruction
import com.obsatro.sdk.routing.route.instruction.tollgate.TollgateInstruction
import com.obsatro.sdk.routing.route.instruction.turn.TurnInstruction
import com.obsatro.sdk.routing.route.instruction.turnaroundwhenpossible.TurnAroundWhenPossibleInstruction
import com.obsatro.sdk.routing.route.instruction.waypoint.WaypointInstruction
import java.util.Locale

/**
 * Turns navigation SDK values into TextGeneration protobuf messages for the text generator: the
 * locale becomes a language tag, the unit system and verbosity become enum-backed messages, and
 * announcement and warning data become built messages. The main instruction and any confirmation
 * instruction go through one private toProto. It copies the road name, the first road number, the
 * signpost exit and toward text, and the lanes. It also sets a kind paired with an English
 * direction word such as "left", "sharp right", "around", "straight" or an empty string.
 * Roundabout instructions add their exit number, and border crossings add the target country's
 * name. An instruction type that is not matched becomes a turn going "straight". The announcement
 * message type is passed by ordinal through forNumber, so each MessageType constant's ordinal is
 * taken as its proto number.
 */
internal fun Locale.toProtoLanguage(): TextGeneration.Language =
    TextGeneration.Language.newBuilder().setTag(toLanguageTag()).build()

internal fun GuidanceUnitSystem.toProtoUnitSystem(): TextGeneration.UnitSystem =
    TextGeneration.UnitSystem.newBuilder().setType(
        when (this) {
            GuidanceUnitSystem.Metric -> TextGeneration.UnitSystem.Type.kMetric
            GuidanceUnitSystem.Us -> TextGeneration.UnitSystem.Type.kUs
            GuidanceUnitSystem.Uk -> TextGeneration.UnitSystem.Type.kUk
        },
    ).build()

internal fun VerbosityLevel.toProtoVerbosityLevel(): TextGeneration.VerbosityLevel =
    TextGeneration.VerbosityLevel.newBuilder().setLevel(
        when (this) {
            VerbosityLevel.Comprehensive -> TextGeneration.VerbosityLevel.Level.kComprehensive
            VerbosityLevel.Compact -> TextGeneration.VerbosityLevel.Level.kCompact
        },
    ).build()

internal fun createProtoAnnouncementData(announcementData: AnnouncementData): TextGeneration.AnnouncementData =
    TextGeneration.AnnouncementData.newBuilder()
        .setMessageType(TextGeneration.MessageType.forNumber(announcementData.messageType.ordinal))
        .setDistanceMeters(announcementData.announcedDistance.inMeters())
        .setMainInstruction(announcementData.mainInstruction.toProto())
        .apply { announcementData.confirmationInstruction?.let { setConfirmationInstruction(it.toProto()) } }
        .build()

internal fun createProtoWarningData(warningData: WarningData): TextGeneration.WarningData =
    when (warningData) {
        is WarningData.DynamicRouteGuidanceWarningData -> with(warningData.data) {
            TextGeneration.WarningData.newBuilder()
                .setAutomatic(mode == Mode.Automatic)
                .setFasterSeconds(fasterSeconds)
                .setSlowerSeconds(slowerSeconds)
                .setRemainingSeconds(remainingSeconds)
                .setMessageType(
                    when (messageType) {
                        WarningMessageType.Early -> TextGeneration.WarningData.MessageType.kWarningEarly
                        WarningMessageType.Approaching -> TextGeneration.WarningData.MessageType.kWarningApproaching
                        WarningMessageType.ApproachingExtended ->
                            TextGeneration.WarningData.MessageType.kWarningApproachingExtended
                        WarningMessageType.Accepting -> TextGeneration.WarningData.MessageType.kWarningAccepting
                    },
                ).build()
        }
    }

private fun AnnouncementData.AnnouncementInstruction.toProto(): TextGeneration.Instruction {
    val builder = TextGeneration.Instruction.newBuilder()
    val road = instruction.nextSignificantRoad
    road?.name?.let { builder.roadName = it.plainText }
    road?.numbers?.firstOrNull()?.let { builder.roadNumber = it.plainText }
    instruction.signpost?.exitNumber?.let { builder.signpostExitNumber = it.plainText }
    instruction.signpost?.towardName?.let { builder.signpostToward = it.plainText }
    lanes.forEach { lane ->
        builder.addLanes(
            TextGeneration.Lane.newBuilder()
                .addAllDirections(lane.directions.map { it.value })
                .apply { lane.follow?.let { follow = it.value } },
        )
    }
    val (kind, direction) = instruction.kindAndDirection()
    builder.kind = kind
    builder.direction = direction
    when (val it = instruction) {
        is RoundaboutInstruction -> builder.exitNumber = it.exitNumber
        is ExitRoundaboutInstruction -> builder.exitNumber = it.exitNumber
        is BorderCrossingInstruction -> builder.country = it.borderCrossing.toCountry.name.plainText
        else -> Unit
    }
    return builder.build()
}

private fun Instruction.kindAndDirection(): Pair<TextGeneration.InstructionKind, String> =
    when (this) {
        is TurnInstruction -> TextGeneration.InstructionKind.kTurn to turnDirection.words()
        is MandatoryTurnInstruction -> TextGeneration.InstructionKind.kTurn to turnDirection.words()
        is DepartureInstruction -> TextGeneration.InstructionKind.kDeparture to ""
        is ArrivalInstruction -> TextGeneration.InstructionKind.kArrival to arrivalSide.words()
        is WaypointInstruction -> TextGeneration.InstructionKind.kWaypoint to waypointSide.words()
        is RoundaboutInstruction -> TextGeneration.InstructionKind.kRoundabout to quantizedTurnAngle.words()
        is ExitRoundaboutInstruction -> TextGeneration.InstructionKind.kExitRoundabout to quantizedTurnAngle.words()
        is ExitHighwayInstruction -> TextGeneration.InstructionKind.kExitHighway to exitDirection.words()
        is SwitchHighwayInstruction -> TextGeneration.InstructionKind.kSwitchHighway to exitDirection.words()
        is ForkInstruction -> TextGeneration.InstructionKind.kFork to
            (if (forkDirection == ForkDirection.Left) "left" else "right")
        is MergeInstruction -> TextGeneration.InstructionKind.kMerge to
            (if (mergeSide == MergeSide.TO_LEFT_LANE) "left" else if (mergeSide == MergeSide.TO_RIGHT_LANE) "right" else "")
        is TurnAroundWhenPossibleInstruction -> TextGeneration.InstructionKind.kTurnAround to ""
        is TollgateInstruction -> TextGeneration.InstructionKind.kTollgate to ""
        is BorderCrossingInstruction -> TextGeneration.InstructionKind.kBorderCrossing to ""
        is EnterAutoTransportInstruction -> TextGeneration.InstructionKind.kEnterAutoTransport to ""
        is ExitAutoTransportInstruction -> TextGeneration.InstructionKind.kExitAutoTransport to ""
        is EnterCarpoolLaneInstruction -> TextGeneration.InstructionKind.kEnterCarpoolLane to carpoolLaneDirection.words()
        is ExitCarpoolLaneInstruction -> TextGeneration.InstructionKind.kExitCarpoolLane to carpoolLaneDirection.words()
        else -> TextGeneration.InstructionKind.kTurn to "straight"
    }

private fun TurnDirection.words(): String =
    when (this) {
        TurnDirection.turnLeft -> "left"
        TurnDirection.turnRight -> "right"
        TurnDirection.sharpLeft -> "sharp left"
        TurnDirection.sharpRight -> "sharp right"
        TurnDirection.turnAround -> "around"
        else -> "straight"
    }

private fun QuantizedTurnAngle.words(): String =
    when (this) {
        QuantizedTurnAngle.left, QuantizedTurnAngle.slightLeft, QuantizedTurnAngle.sharpLeft -> "left"
        QuantizedTurnAngle.right, QuantizedTurnAngle.slightRight, QuantizedTurnAngle.sharpRight -> "right"
        QuantizedTurnAngle.back -> "around"
        else -> "straight"
    }

private fun ExitDirection.words(): String = if (this == ExitDirection.LEFT) "left" else "right"

private fun ItineraryPointRelativePosition.words(): String =
    when (this) {
        ItineraryPointRelativePosition.Left -> "left"
        ItineraryPointRelativePosition.Right -> "right"
        ItineraryPointRelativePosition.Ahead -> "ahead"
        else -> ""
    }

private fun CarpoolLaneDirection.words(): String =
    if (this == CarpoolLaneDirection.EnterOnLeft || this == CarpoolLaneDirection.ExitOnLeft) "left" else "right"

