// Stand-in for a missing part of the SDK: the listener of guidance updates.
package com.obsatro.sdk.navigation

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement
import com.obsatro.sdk.navigation.guidance.InstructionPhase
import com.obsatro.sdk.navigation.guidance.instruction.GuidanceInstruction

/**
 * Listener for the guidance instructions, their announcements and the distance to the next one.
 */
public interface GuidanceUpdatedListener {
    /**
     * Called when the upcoming instructions have changed.
     */
    public fun onInstructionsChanged(instructions: List<GuidanceInstruction>)

    /**
     * Called when an announcement has been generated for the next instruction.
     */
    public fun onAnnouncementGenerated(announcement: GuidanceAnnouncement, shouldPlay: Boolean)

    /**
     * Called when the distance to the next instruction has changed.
     */
    public fun onDistanceToNextInstructionChanged(
        distance: Distance,
        instructions: List<GuidanceInstruction>,
        currentPhase: InstructionPhase,
    )
}
