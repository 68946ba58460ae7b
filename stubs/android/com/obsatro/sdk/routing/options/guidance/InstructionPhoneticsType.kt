// Stand-in for a missing part of the SDK: the phonetic alphabet of instruction names.
package com.obsatro.sdk.routing.options.guidance

/**
 * Phonetic alphabet in which road and place names of instructions are transcribed.
 */
@JvmInline
public value class InstructionPhoneticsType private constructor(internal val value: Int) {
    public companion object {
        /** No transcription. */
        @get:JvmName("getNone_nLdjiUk")
        public val None: InstructionPhoneticsType = InstructionPhoneticsType(0)

        /** The International Phonetic Alphabet. */
        @get:JvmName("getIpa_nLdjiUk")
        public val Ipa: InstructionPhoneticsType = InstructionPhoneticsType(1)

        /** The L&H+ alphabet. */
        @get:JvmName("getLhp_nLdjiUk")
        public val Lhp: InstructionPhoneticsType = InstructionPhoneticsType(2)

        /** Compares raw values, under the name that Java callers reach it by. */
        @JvmStatic
        @JvmName("equals_impl0")
        public fun equalsImpl0(first: Int, second: Int): Boolean = first == second
    }
}
