// Stand-in for a missing part of the SDK: the listener of full lane guidance.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.guidance.LaneGuidanceList

/**
 * Listener for the lane guidance of the whole route ahead.
 */
public fun interface FullLaneGuidanceListener {
    /**
     * Called when the full lane guidance has changed.
     */
    public fun onFullLaneGuidanceChanged(laneGuidance: LaneGuidanceList, laneUpdateType: LaneUpdateType)
}
