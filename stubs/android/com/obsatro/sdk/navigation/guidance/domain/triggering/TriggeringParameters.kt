// Stand-in for a missing part of the SDK: the inputs of announcement triggering for one update.
package com.obsatro.sdk.navigation.guidance.domain.triggering

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.navigation.verbalmessagegeneration.GuidanceUnitSystem
import com.obsatro.sdk.routing.route.RoutePoint
import com.obsatro.sdk.routing.route.instruction.Instruction
import kotlin.time.Duration

/**
 * The upcoming [instructions], the position [offset] on the route, the time to the first
 * instruction and the road, speed, region and units that select the trigger thresholds.
 */
internal class TriggeringParameters(
    val instructions: List<Instruction>,
    val routePoints: List<RoutePoint>,
    val offset: Distance,
    val timeToInstruction: Duration,
    val roadType: RoadCategory,
    val speed: Speed,
    val region: Region,
    val unitSystem: GuidanceUnitSystem,
) {
    /** The instructions as the triggering sees them, in the same order. */
    val instructionStates: List<InstructionState> = instructions.map { InstructionState.of(it, offset) }
}
