// Stand-in for a missing part of the SDK: the phonetic alphabet of instruction names.
package com.obsatro.sdk.routing.options.guidance

/**
 * Phonetic alphabet in which road and place names of instructions are transcribed.
 */
@JvmInline
public value class InstructionPhoneticsType private constructor(private val value: Int) {
    public companion object {
        /** No transcription. */
        public val None: InstructionPhoneticsType = InstructionPhoneticsType(0)

        /** The International Phonetic Alphabet. */
        public val Ipa: InstructionPhoneticsType = InstructionPhoneticsType(1)

        /** The L&H+ alphabet. */
        public val Lhp: InstructionPhoneticsType = InstructionPhoneticsType(2)
    }
}
