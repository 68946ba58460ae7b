// Stand-in for a missing part of the SDK: the listener of lane guidance.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.guidance.LaneGuidance

/**
 * Listener for the start and end of lane guidance.
 */
public interface LaneGuidanceUpdatedListener {
    /**
     * Called when lane guidance starts.
     */
    public fun onLaneGuidanceStarted(laneGuidance: LaneGuidance)

    /**
     * Called when lane guidance ends.
     */
    public fun onLaneGuidanceEnded(laneGuidance: LaneGuidance)
}
