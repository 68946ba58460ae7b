// Stand-in for a missing part of the SDK: source form of PhoneticsConverter.java (its decompiled form calls
// mangled value-class members that javac cannot reach).
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.options.description.SectionType
import com.obsatro.sdk.routing.options.guidance.InstructionPhoneticsType

/**
 * Guidance-related request values.
 */
internal object PhoneticsConverter {

    /**
     * Section types asked for only when guidance wants extended sections.
     */
    val supportedSectionTypes: Set<SectionType> = setOf(SectionType.RoadShields, SectionType.Lanes)

    /**
     * The request spelling of a phonetics type: "none", "LHP" or "IPA".
     */
    fun phoneticsTypeToString(type: InstructionPhoneticsType): String = when (type) {
        InstructionPhoneticsType.None -> "none"
        InstructionPhoneticsType.Lhp -> "LHP"
        InstructionPhoneticsType.Ipa -> "IPA"
        else -> throw IllegalArgumentException("Unsupported instruction phonetics type. It can't be converted to string.")
    }
}
