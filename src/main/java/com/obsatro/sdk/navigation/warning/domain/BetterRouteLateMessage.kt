/*
 * Carries a faster-route warning: the time saved, the distance to the decision point, and the
 * current and following instructions. It has value semantics: equals and hashCode cover the same
 * five properties, and toString prints them all.
 */
package com.obsatro.sdk.navigation.warning.domain

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.guidance.domain.triggering.AnnouncementPhase
import com.obsatro.sdk.routing.route.instruction.Instruction
import kotlin.time.Duration

internal class BetterRouteLateMessage(
    val fasterDuration: Duration,
    val distanceToDecisionPoint: Distance,
    val instruction: Instruction?,
    val nextInstruction: Instruction?,
) : WarningMessage() {
    /**
     * Fixed to MAIN for every instance, so it never tells two of these messages apart, though it
     * still enters hashCode and equals.
     */
    val triggerType = AnnouncementPhase.MAIN

    override fun hashCode(): Int {
        var result = triggerType.hashCode()
        result = 31 * result + fasterDuration.hashCode()
        result = 31 * result + distanceToDecisionPoint.hashCode()
        // A null instruction contributes 0, so messages that both lack an instruction still hash
        // alike.
        result = 31 * result + (instruction?.hashCode() ?: 0)
        result = 31 * result + (nextInstruction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "BetterRouteLateMessage(" +
            "triggerType=$triggerType, " +
            "fasterDuration=$fasterDuration, " +
            "distanceToDecisionPoint=$distanceToDecisionPoint, " +
            "instruction=$instruction, " +
            "nextInstruction=$nextInstruction)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class is final, so only another BetterRouteLateMessage can match; a
        // BetterRouteRepeatMessage holding identical values is unequal.
        if (other !is
            BetterRouteLateMessage
        ) {
            return false
        }
        if (triggerType != other.triggerType) {
            return false
        }
        if (fasterDuration != other.fasterDuration) {
            return false
        }
        if (distanceToDecisionPoint != other.distanceToDecisionPoint) {
            return false
        }
        if (instruction != other.instruction) {
            return false
        }
        if (nextInstruction != other.nextInstruction) {
            return false
        }
        return true
    }
}
