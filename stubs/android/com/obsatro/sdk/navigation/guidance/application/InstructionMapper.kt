// Stand-in for a missing part of the SDK: turns route instructions into guidance instructions.
package com.obsatro.sdk.navigation.guidance.application

import com.obsatro.sdk.navigation.guidance.instruction.ArrivalGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.BorderCrossing
import com.obsatro.sdk.navigation.guidance.instruction.BorderCrossingGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.DepartureGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.EnterAutoTransportGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.EnterCarpoolLaneGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.ExitAutoTransportGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.ExitCarpoolLaneGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.ExitHighwayGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.ExitRoundaboutGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.ForkGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.GuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.MandatoryTurnGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.MergeGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.RoundaboutGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.SwitchHighwayGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.TollgateGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.TurnAroundWhenPossibleGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.TurnGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.WaypointGuidanceInstruction
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.arrival.ArrivalInstruction
import com.obsatro.sdk.routing.route.instruction.autotransport.EnterAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.autotransport.ExitAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.bordercrossing.BorderCrossingInstruction
import com.obsatro.sdk.routing.route.instruction.carpoollane.EnterCarpoolLaneInstruction
import com.obsatro.sdk.routing.route.instruction.carpoollane.ExitCarpoolLaneInstruction
import com.obsatro.sdk.routing.route.instruction.common.BorderCrossing as RouteBorderCrossing
import com.obsatro.sdk.routing.route.instruction.departure.DepartureInstruction
import com.obsatro.sdk.routing.route.instruction.fork.ForkInstruction
import com.obsatro.sdk.routing.route.instruction.highway.ExitHighwayInstruction
import com.obsatro.sdk.routing.route.instruction.highway.SwitchHighwayInstruction
import com.obsatro.sdk.routing.route.instruction.mandatoryturn.MandatoryTurnInstruction
import com.obsatro.sdk.routing.route.instruction.merge.MergeInstruction
import com.obsatro.sdk.routing.route.instruction.roundabout.ExitRoundaboutInstruction
import com.obsatro.sdk.routing.route.instruction.roundabout.RoundaboutInstruction
import com.obsatro.sdk.routing.route.instruction.tollgate.TollgateInstruction
import com.obsatro.sdk.routing.route.instruction.turn.TurnInstruction
import com.obsatro.sdk.routing.route.instruction.turnaroundwhenpossible.TurnAroundWhenPossibleInstruction
import com.obsatro.sdk.routing.route.instruction.waypoint.WaypointInstruction

/**
 * Maps route instructions to the guidance instructions listeners receive.
 */
internal object InstructionMapper {
    /**
     * The guidance instruction for [instruction]; [combineWithNext] tells that it is announced with
     * the next one.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun map(instruction: Instruction, combineWithNext: Boolean): GuidanceInstruction = with(instruction) {
        val id = id
        val previousRoad = previousSignificantRoad?.toRoad()
        val nextRoad = nextSignificantRoad?.toRoad()
        val intersection = intersectionName?.plainText.orEmpty()
        val sign = signpost?.toSignpost()
        when (this) {
            is ArrivalInstruction -> ArrivalGuidanceInstruction(arrivalSide, id, routeOffset, maneuverPoint, drivingSide,
                combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is BorderCrossingInstruction -> BorderCrossingGuidanceInstruction(borderCrossing.toBorderCrossing(), id,
                routeOffset, maneuverPoint, drivingSide, combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is DepartureInstruction -> DepartureGuidanceInstruction(id, routeOffset, maneuverPoint, drivingSide,
                combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is EnterAutoTransportInstruction -> EnterAutoTransportGuidanceInstruction(autoTransportType,
                borderCrossing?.toBorderCrossing(), id, routeOffset, maneuverPoint, drivingSide, combineWithNext,
                previousRoad, nextRoad, routePath, intersection, sign)
            is ExitAutoTransportInstruction -> ExitAutoTransportGuidanceInstruction(autoTransportType,
                borderCrossing?.toBorderCrossing(), id, routeOffset, maneuverPoint, drivingSide, combineWithNext,
                previousRoad, nextRoad, routePath, intersection, sign)
            is EnterCarpoolLaneInstruction -> EnterCarpoolLaneGuidanceInstruction(carpoolLaneDirection, id, routeOffset,
                maneuverPoint, drivingSide, combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is ExitCarpoolLaneInstruction -> ExitCarpoolLaneGuidanceInstruction(carpoolLaneDirection, id, routeOffset,
                maneuverPoint, drivingSide, combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is ExitHighwayInstruction -> ExitHighwayGuidanceInstruction(exitDirection, id, routeOffset, maneuverPoint,
                drivingSide, combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is SwitchHighwayInstruction -> SwitchHighwayGuidanceInstruction(exitDirection, id, routeOffset, maneuverPoint,
                drivingSide, combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is ExitRoundaboutInstruction -> ExitRoundaboutGuidanceInstruction(turnAngle,
                quantizedTurnAngle.toRoundaboutDirection(), exitNumber, id, routeOffset, maneuverPoint, drivingSide,
                combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is RoundaboutInstruction -> RoundaboutGuidanceInstruction(turnAngle,
                quantizedTurnAngle.toRoundaboutDirection(), exitNumber, id, routeOffset, maneuverPoint, drivingSide,
                combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is ForkInstruction -> ForkGuidanceInstruction(forkDirection, id, routeOffset, maneuverPoint, drivingSide,
                combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is MandatoryTurnInstruction -> MandatoryTurnGuidanceInstruction(turnAngle, turnDirection, id, routeOffset,
                maneuverPoint, drivingSide, combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is TurnInstruction -> TurnGuidanceInstruction(turnAngle, turnDirection, id, routeOffset, maneuverPoint,
                drivingSide, combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is MergeInstruction -> MergeGuidanceInstruction(mergeSide, id, routeOffset, maneuverPoint, drivingSide,
                combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is TollgateInstruction -> TollgateGuidanceInstruction(tollgateName?.plainText.orEmpty(), paymentTypes, id,
                routeOffset, maneuverPoint, drivingSide, combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is TurnAroundWhenPossibleInstruction -> TurnAroundWhenPossibleGuidanceInstruction(id, routeOffset,
                maneuverPoint, drivingSide, combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            is WaypointInstruction -> WaypointGuidanceInstruction(waypointSide, id, routeOffset, maneuverPoint,
                drivingSide, combineWithNext, previousRoad, nextRoad, routePath, intersection, sign)
            else -> throw IllegalArgumentException("Unknown instruction type: $this")
        }
    }

    private fun RouteBorderCrossing.toBorderCrossing(): BorderCrossing =
        BorderCrossing(fromCountry.toCountry(), toCountry.toCountry())
}
