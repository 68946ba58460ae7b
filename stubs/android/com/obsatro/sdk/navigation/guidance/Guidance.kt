// Stand-in for a missing part of the SDK: the guidance generated for one navigation update.
package com.obsatro.sdk.navigation.guidance

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.guidance.instruction.GuidanceInstruction

/**
 * The upcoming [instructions], the [announcement] of the first one, the [distanceToManeuver], the
 * [currentPhase] of the first instruction, and whether the announcement is to be played.
 */
public data class Guidance(
    public val instructions: List<GuidanceInstruction>,
    public val announcement: GuidanceAnnouncement?,
    public val distanceToManeuver: Distance,
    public val currentPhase: InstructionPhase,
    public val shouldPlay: Boolean,
)
