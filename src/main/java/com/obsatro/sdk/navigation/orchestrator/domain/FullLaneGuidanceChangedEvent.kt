package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.LaneUpdateType
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList

/**
 * This event is sent when lane guidance information changes.
 *
 * @param laneGuidanceList The current lane guidance information.
 * @param laneUpdateType The [LaneUpdateType] of the lane guidance update.
 */
public class FullLaneGuidanceChangedEvent internal constructor(
    public val laneGuidanceList: LaneGuidanceList,
    public val laneUpdateType: LaneUpdateType,
) : DomainEvent() {
    /**
     * The same lane list with a different laneUpdateType counts as a different event.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullLaneGuidanceChangedEvent) return false

        if (laneGuidanceList != other.laneGuidanceList) return false
        if (laneUpdateType != other.laneUpdateType) return false

        return true
    }

    /**
     * Hashes both fields that equals compares, so equal events always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = laneGuidanceList.hashCode()
        result = 31 * result + laneUpdateType.hashCode()
        return result
    }

    override fun toString(): String =
        "FullLaneGuidanceChanged(laneGuidanceList=$laneGuidanceList, laneUpdateType=$laneUpdateType)"
}
