// Stand-in for a missing part of the SDK: how close the next instruction is.
package com.obsatro.sdk.navigation.guidance

/**
 * The phase of the next instruction, from following the road to confirming the maneuver.
 */
@JvmInline
public value class InstructionPhase private constructor(private val value: Int) {
    override fun toString(): String = listOf("Follow", "FarAway", "Early", "Main", "Confirmation")[value]

    public companion object {
        public val Follow: InstructionPhase = InstructionPhase(0)
        public val FarAway: InstructionPhase = InstructionPhase(1)
        public val Early: InstructionPhase = InstructionPhase(2)
        public val Main: InstructionPhase = InstructionPhase(3)
        public val Confirmation: InstructionPhase = InstructionPhase(4)
    }
}
