package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.guidance.InstructionPhase
import com.obsatro.sdk.navigation.guidance.instruction.GuidanceInstruction

/**
 * The [DistanceToNextInstructionChangedEvent] is sent when the distance to the next
 * instruction changes.
 *
 * @param distance The distance to the next instruction.
 * @param instructions The list of instructions.
 * @param currentPhase A current instruction phase.
 */
internal class DistanceToNextInstructionChangedEvent(
    val distance: Distance,
    val instructions: List<GuidanceInstruction>,
    val currentPhase: InstructionPhase,
) : DomainEvent() {
    override fun toString(): String =
        buildString {
            append("DistanceToNextInstructionChanged(distance=")
            append(distance)
            append(", instructions=$instructions")
            append(", currentPhase=$currentPhase")
            append(")")
        }

    /**
     * instructions uses list equality: element by element and order-sensitive. Equal contents in
     * another list instance still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DistanceToNextInstructionChangedEvent) return false

        if (distance != other.distance) return false
        if (instructions != other.instructions) return false
        if (currentPhase != other.currentPhase) return false

        return true
    }

    /**
     * Example: with field hashes d, i and p, the result is 31*(31*d + i) + p. This mirrors the
     * field order in equals.
     */
    override fun hashCode(): Int {
        var result = distance.hashCode()
        result = 31 * result + instructions.hashCode()
        result = 31 * result + currentPhase.hashCode()
        return result
    }
}
