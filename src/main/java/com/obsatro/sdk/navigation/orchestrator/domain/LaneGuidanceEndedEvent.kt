package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.guidance.LaneGuidance

/**
 * This event is sent when lane guidance is ended.
 *
 * @param laneGuidance The ended [LaneGuidance].
 */
public class LaneGuidanceEndedEvent internal constructor(
    public val laneGuidance: LaneGuidance,
) : DomainEvent() {
    /**
     * Equal only to another ended event with equal laneGuidance. It never equals a started event
     * for the same guidance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LaneGuidanceEndedEvent) return false

        if (laneGuidance != other.laneGuidance) return false

        return true
    }

    /**
     * Consistent with equals over laneGuidance.
     */
    override fun hashCode(): Int = laneGuidance.hashCode()

    override fun toString(): String = "LaneGuidanceEnded(laneGuidance=$laneGuidance)"
}
