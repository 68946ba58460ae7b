// Stand-in for a missing part of the SDK: an instruction as announcement triggering compares it.
package com.obsatro.sdk.navigation.guidance.domain.triggering

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.guidance.domain.triggering.GuidanceUtils.toInstructionType
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.InstructionPoint
import com.obsatro.sdk.routing.route.instruction.common.TurnDirection
import com.obsatro.sdk.routing.route.instruction.roundabout.ExitRoundaboutInstruction
import com.obsatro.sdk.routing.route.instruction.routeEndOffset
import com.obsatro.sdk.routing.route.instruction.turn.TurnInstruction

/**
 * The kind, place and road of an instruction, and its [distance] from the current position.
 */
internal data class InstructionState(
    val type: TriggerKind,
    val routeOffset: Distance,
    val routePath: List<InstructionPoint>,
    val distance: Distance,
    val exitDistance: Distance?,
    val roadName: String?,
    val turnDirection: TurnDirection?,
) {
    companion object {
        /** The state of [instruction] seen from [offset]; a roundabout exit also gets the distance to its end. */
        fun of(instruction: Instruction, offset: Distance): InstructionState =
            InstructionState(
                type = instruction.toInstructionType(),
                routeOffset = instruction.routeOffset,
                routePath = instruction.routePath,
                distance = instruction.routeOffset - offset,
                exitDistance = (instruction as? ExitRoundaboutInstruction)?.let { it.routeEndOffset - offset },
                roadName = instruction.nextSignificantRoad?.name?.plainText,
                turnDirection = (instruction as? TurnInstruction)?.turnDirection,
            )
    }
}
