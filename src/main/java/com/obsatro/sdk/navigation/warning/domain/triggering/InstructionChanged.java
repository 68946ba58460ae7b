/*
 * A warning trigger carrying an instruction phase and the time left to the decision point. The
 * phase is a raw int handled through InstructionPhase's static helpers, and the time is a raw long
 * in Kotlin Duration encoding. Equality, hashing and text use each type's helpers, so both fields
 * decide equality.
 */
package com.obsatro.sdk.navigation.warning.domain.triggering;

import com.obsatro.sdk.navigation.guidance.InstructionPhase;

import kotlin.time.Duration;

public final class InstructionChanged extends WarningTrigger {
    /**
     * Raw InstructionPhase value; compare and print it with InstructionPhase helpers rather than
     * treating it as a plain int.
     */
    public final int instructionPhase;
    public final long timeToDecisionPoint;

    public InstructionChanged(int instructionPhase, long timeToDecisionPoint) {
        this.instructionPhase = instructionPhase;
        this.timeToDecisionPoint = timeToDecisionPoint;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InstructionChanged)) {
            return false;
        } else {
            InstructionChanged trigger = (InstructionChanged)other;
            // The phase is checked first, and the times are compared only when the phases match.
            if (!InstructionPhase.equals_impl0(this.instructionPhase, trigger.instructionPhase)) {
                return false;
            } else if (!Duration.equals_impl0(this.timeToDecisionPoint, trigger.timeToDecisionPoint)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the phase hash and then the time hash, using a multiplier of 31.
        int result = InstructionPhase.hashCode_impl(this.instructionPhase);
        result = 31 * result + Duration.hashCode_impl(this.timeToDecisionPoint);
        return  result;
    }

    @Override
    public final String toString() {
        String result = "InstructionChanged(instructionPhase=" + InstructionPhase.toString_impl(this.instructionPhase) + ", timeToDecisionPoint=" + Duration.toString_impl(this.timeToDecisionPoint) + ')';
        return  result;
    }
}
