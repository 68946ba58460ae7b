/*
 * Stateless helpers shared by the triggering code. They format durations and distances for log
 * text, and they pick the distance that applies to a unit system. They also reduce route road
 * types and instruction subclasses to the RoadCategory and TriggerKind keys that
 * TriggerManager.enumerateTriggers matches against config variants. None of the functions keep
 * state, so they can be called in any order.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.verbalmessagegeneration.GuidanceUnitSystem
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.RoadType
import com.obsatro.sdk.routing.route.instruction.arrival.ArrivalInstruction
import com.obsatro.sdk.routing.route.instruction.autotransport.EnterAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.autotransport.ExitAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.bordercrossing.BorderCrossingInstruction
import com.obsatro.sdk.routing.route.instruction.carpoollane.EnterCarpoolLaneInstruction
import com.obsatro.sdk.routing.route.instruction.carpoollane.ExitCarpoolLaneInstruction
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
import kotlin.time.DurationUnit

object GuidanceUtils {

    /**
     * Converts the duration to seconds as a Double and prints two decimals using the default
     * locale. For example, 1500 ms gives "1.50s"; the decimal separator follows the locale.
     */
    internal fun formatDuration(duration: kotlin.time.Duration): String =
        String.format("%.2f", duration.toDouble(DurationUnit.SECONDS)) + "s"

    /**
     * Prints the distance in meters with two decimals, so 100 m gives "100.00m". The default
     * locale applies, as in formatDuration.
     */
    internal fun formatDistance(distance: Distance): String =
        String.format("%.2f", distance.inMeters()) + "m"

    internal fun DistanceInUnits.forUnits(
        unitSystem: GuidanceUnitSystem,
    ) : Distance {
        // US and UK use their own override when it is present. A null override, or any other unit
        // system, falls back to the metric distance. For example, Uk with a null distanceUK
        // returns distanceMetric.
        if (unitSystem == GuidanceUnitSystem.Us)
            distanceUS?.let { return it }
        if (unitSystem == GuidanceUnitSystem.Uk)
            distanceUK?.let { return it }
        return distanceMetric
    }

    /**
     * Only the first element the set yields decides the category, so with several road types the
     * result depends on the set's iteration order. An empty set, or any road type not listed here,
     * maps to RURAL.
     */
    internal fun toRoadCategory(roadTypes: Set<RoadType>): RoadCategory =
        when (roadTypes.firstOrNull()) {
            RoadType.ControlledAccess, RoadType.Motorway -> RoadCategory.CONTROLLED_ACCESS
            RoadType.Urban -> RoadCategory.CITY
            else -> RoadCategory.RURAL
        }

    /**
     * Maps by runtime subclass, and branches are checked top to bottom, so the first matching
     * branch wins. Any instruction subclass not listed throws IllegalArgumentException, so callers
     * must pass only these kinds.
     */
    internal fun Instruction.toInstructionType(): TriggerKind =
        when (this) {
            is ArrivalInstruction -> TriggerKind.ARRIVAL
            is DepartureInstruction -> TriggerKind.DEPARTURE
            is BorderCrossingInstruction -> TriggerKind.BORDER_CROSSING
            is EnterAutoTransportInstruction -> TriggerKind.ENTER_AUTO_TRANSPORT
            is ExitAutoTransportInstruction -> TriggerKind.EXIT_AUTO_TRANSPORT
            is EnterCarpoolLaneInstruction -> TriggerKind.ENTER_CARPOOL_LANE
            is ExitCarpoolLaneInstruction -> TriggerKind.EXIT_CARPOOL_LANE
            is ExitHighwayInstruction -> TriggerKind.EXIT_HIGHWAY
            is ExitRoundaboutInstruction -> TriggerKind.EXIT_ROUNDABOUT
            is ForkInstruction -> TriggerKind.FORK
            is MandatoryTurnInstruction -> TriggerKind.MANDATORY_TURN
            is MergeInstruction -> TriggerKind.MERGE
            is RoundaboutInstruction -> TriggerKind.ROUNDABOUT
            is SwitchHighwayInstruction -> TriggerKind.SWITCH_HIGHWAY
            is TollgateInstruction -> TriggerKind.TOLLGATE
            is TurnAroundWhenPossibleInstruction -> TriggerKind.TURN_AROUND_WHEN_POSSIBLE
            is TurnInstruction -> TriggerKind.TURN
            is WaypointInstruction -> TriggerKind.WAYPOINT
            else -> throw IllegalArgumentException("Unexpected instruction type: $this")
        }

}
