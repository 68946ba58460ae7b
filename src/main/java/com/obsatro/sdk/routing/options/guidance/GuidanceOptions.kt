package com.obsatro.sdk.routing.options.guidance

import java.util.Locale

/**
 * Guidance options.
 *
 * @property language  The language used in for the guidance instructions according to BCP47 code. Default is English.
 * @property roadShieldReferences Flag for including additional information used to generate road shield references.
 * Default is none.
 * @property phoneticsType Instruction phonetics type. Similar to IPA (International Phonetic Alphabet), using a Latin script to represent pronunciation of names for roads and junctions.
 * @property guidanceVersion Online API version to use.
 * @property extendedSections Extended sections required for the routing calculation. Default is none.
 */
public class GuidanceOptions(
    public val language: Locale = Locale.ENGLISH,
    public val roadShieldReferences: RoadShieldReferences = RoadShieldReferences.None,
    public val phoneticsType: InstructionPhoneticsType = InstructionPhoneticsType.Ipa,
    public val extendedSections: ExtendedSections = ExtendedSections.None,
) {
    /**
     * Passing InstructionPhoneticsType.None throws IllegalArgumentException. The Ipa default
     * always passes.
     */
    init {
        require(phoneticsType != InstructionPhoneticsType.None) {
            "Online Guidance API v2 requires instructionPhonetics to be used."
        }
    }

    /**
     * This is not a constructor parameter and is always v2, so it is the same in every instance
     * even though equals, hashCode and toString include it.
     */
    @Suppress("DEPRECATION")
    @Deprecated("This will be removed from future releases after 2025-04-25.")
    public val guidanceVersion: OnlineApiVersion = OnlineApiVersion.v2

    /**
     * Compares all five properties, so two options with the same values are equal regardless of
     * identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GuidanceOptions

        if (guidanceVersion != other.guidanceVersion) return false
        if (language != other.language) return false
        if (roadShieldReferences != other.roadShieldReferences) return false
        if (phoneticsType != other.phoneticsType) return false
        if (extendedSections != other.extendedSections) return false

        return true
    }

    /**
     * Combines the same properties as equals, so equal instances always get equal hashes. A
     * property added to one method must be added to the other.
     */
    override fun hashCode(): Int {
        var result: Int = guidanceVersion.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + roadShieldReferences.hashCode()
        result = 31 * result + phoneticsType.hashCode()
        result = 31 * result + extendedSections.hashCode()
        return result
    }

    @Suppress("DEPRECATION")
    override fun toString(): String {
        return "GuidanceOptions(guidanceVersion=$guidanceVersion, language=$language, roadShieldReferences=$roadShieldReferences, phoneticsType=$phoneticsType, extendedSections=$extendedSections)"
    }

    public companion object {
        /**
         * Returns the value of the version to use when extendedSections with EXIT_NUMBERS and ROAD_SHIELDS is used.
         */
        public const val ROAD_AND_EXIT_ICON_REFERENCES_VERSION: String = "0.3"
    }
}
