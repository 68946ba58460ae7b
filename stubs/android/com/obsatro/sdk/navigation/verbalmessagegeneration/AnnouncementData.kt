// Stand-in for a missing part of the SDK: what an announcement is to say.
package com.obsatro.sdk.navigation.verbalmessagegeneration

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.instruction.Instruction

/**
 * The [messageType] of an announcement made [announcedDistance] before [mainInstruction], and the
 * instruction it is combined with, if any.
 */
public data class AnnouncementData(
    public val messageType: MessageType,
    public val announcedDistance: Distance,
    public val mainInstruction: AnnouncementInstruction,
    public val confirmationInstruction: AnnouncementInstruction? = null,
) {
    /** An [instruction] with the [lanes] to take for it. */
    public data class AnnouncementInstruction(
        public val instruction: Instruction,
        public val lanes: List<Lane> = emptyList(),
    )

    /** A lane with its [directions] and the one to [follow]. */
    public data class Lane(
        public val directions: List<LaneDirection>,
        public val follow: LaneDirection? = null,
    )

    /** A direction painted on a lane. */
    @JvmInline
    public value class LaneDirection private constructor(public val value: Int) {
        public companion object {
            public val straight: LaneDirection = LaneDirection(0)
            public val slightRight: LaneDirection = LaneDirection(1)
            public val right: LaneDirection = LaneDirection(2)
            public val sharpRight: LaneDirection = LaneDirection(3)
            public val rightUTurn: LaneDirection = LaneDirection(4)
            public val slightLeft: LaneDirection = LaneDirection(5)
            public val left: LaneDirection = LaneDirection(6)
            public val sharpLeft: LaneDirection = LaneDirection(7)
            public val leftUTurn: LaneDirection = LaneDirection(8)
        }
    }
}
