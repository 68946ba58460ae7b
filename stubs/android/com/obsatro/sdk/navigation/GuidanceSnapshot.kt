// Stand-in for a missing part of the SDK: the guidance state held in a trip snapshot.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.guidance.InstructionPhase
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList

/**
 * The phase of the next instruction and the lane guidance ahead.
 */
@ExperimentalAutoReplanningApi
public data class GuidanceSnapshot(
    public val instructionPhase: InstructionPhase? = null,
    public val laneGuidanceList: LaneGuidanceList? = null,
)
