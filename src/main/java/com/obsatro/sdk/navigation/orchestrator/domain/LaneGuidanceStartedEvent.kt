package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.guidance.LaneGuidance

/**
 * This event is sent when lane guidance is started.
 *
 * @param laneGuidance The started [LaneGuidance].
 */
public class LaneGuidanceStartedEvent internal constructor(
    public val laneGuidance: LaneGuidance,
) : DomainEvent() {
    /**
     * Equal only to another started event with equal laneGuidance. It never equals an ended event
     * for the same guidance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LaneGuidanceStartedEvent) return false

        if (laneGuidance != other.laneGuidance) return false

        return true
    }

    /**
     * Consistent with equals over laneGuidance.
     */
    override fun hashCode(): Int = laneGuidance.hashCode()

    override fun toString(): String = "LaneGuidanceStarted(laneGuidance=$laneGuidance)"
}
