/*
 * Holds a fixed set of two section types, RoadShields and Lanes, and converts an instruction
 * phonetics type, passed as its unboxed int, to a short string name.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.options.description.SectionType;
import com.obsatro.sdk.routing.options.guidance.InstructionPhoneticsType;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class PhoneticsConverter {
    public static final Set supportedSectionTypes;

    static {
        SectionType.Companion companion = SectionType.Companion;
        // Each value is boxed with box_impl, so the set holds SectionType objects; a contains
        // check with a bare Integer would not match them.
        supportedSectionTypes = SetsKt.setOf(new SectionType[]{SectionType.box_impl(companion.getRoadShields_CKml8Rk()), SectionType.box_impl(companion.getLanes_CKml8Rk())});
    }

    public static String phoneticsTypeToString(int type) {
        String str;
        InstructionPhoneticsType.Companion companion = InstructionPhoneticsType.Companion;
        if (InstructionPhoneticsType.equals_impl0(type, companion.getNone_nLdjiUk())) {
            str = "none";
        } else if (InstructionPhoneticsType.equals_impl0(type, companion.getLhp_nLdjiUk())) {
            str = "LHP";
        } else {
            // None, Lhp and Ipa become none, LHP and IPA; any other int reaches this check and
            // raises IllegalArgumentException.
            if (!InstructionPhoneticsType.equals_impl0(type, companion.getIpa_nLdjiUk())) {
                throw new IllegalArgumentException("Unsupported instruction phonetics type. It can't be converted to string.");
            }
            str = "IPA";
        }
        return str;
    }
}
