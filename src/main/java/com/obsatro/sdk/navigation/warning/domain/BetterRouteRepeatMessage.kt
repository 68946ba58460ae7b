/*
 * Carries a repeated faster-route warning with the time saved, the distance to the decision point
 * and both instructions. Two instances are equal, and hash alike, exactly when all five properties
 * match; toString lists every one of them.
 */
package com.obsatro.sdk.navigation.warning.domain

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.guidance.domain.triggering.AnnouncementPhase
import com.obsatro.sdk.routing.route.instruction.Instruction
import kotlin.time.Duration

internal class BetterRouteRepeatMessage(
    val fasterDuration: Duration,
    val distanceToDecisionPoint: Distance,
    val instruction: Instruction?,
    val nextInstruction: Instruction?,
) : WarningMessage() {
    /**
     * Always MAIN, so it adds the same value to every hash and never makes two instances unequal.
     */
    val triggerType = AnnouncementPhase.MAIN

    override fun hashCode(): Int {
        var result = triggerType.hashCode()
        result = 31 * result + fasterDuration.hashCode()
        result = 31 * result + distanceToDecisionPoint.hashCode()
        result = 31 * result + (instruction?.hashCode() ?: 0)
        // Null instructions hash as 0, keeping hashCode consistent with equals, which treats two
        // nulls as equal.
        result = 31 * result + (nextInstruction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "BetterRouteRepeatMessage(" +
            "triggerType=$triggerType, " +
            "fasterDuration=$fasterDuration, " +
            "distanceToDecisionPoint=$distanceToDecisionPoint, " +
            "instruction=$instruction, " +
            "nextInstruction=$nextInstruction)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Being final, this class matches only its own instances; a BetterRouteLateMessage with
        // the same values is not equal.
        if (other !is
            BetterRouteRepeatMessage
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
