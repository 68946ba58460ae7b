package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.guidance.instruction.GuidanceInstruction

/**
 * The [InstructionsChangedEvent] is triggered when the list of instructions changes.
 *
 * @param instructions The new list of instructions.
 */
public class InstructionsChangedEvent internal constructor(
    public val instructions: List<GuidanceInstruction>,
) : DomainEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstructionsChangedEvent) return false

        // List equality is element-wise and order-sensitive. Two events with empty lists are
        // equal.
        if (instructions != other.instructions) return false

        return true
    }

    /**
     * The list hash depends on element order, which matches equals.
     */
    override fun hashCode(): Int = instructions.hashCode()

    override fun toString(): String = "InstructionsChanged(instructions=$instructions)"
}
