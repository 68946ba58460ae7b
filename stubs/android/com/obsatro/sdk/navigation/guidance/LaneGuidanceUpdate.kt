// Stand-in for a missing part of the SDK: the start or end of lane guidance.
package com.obsatro.sdk.navigation.guidance

/**
 * [laneGuidance] that [type] tells started or ended.
 */
public data class LaneGuidanceUpdate(
    public val laneGuidance: LaneGuidance,
    public val type: LaneGuidanceUpdateType,
)

/** Whether lane guidance started or ended. */
public enum class LaneGuidanceUpdateType { Started, Ended }
