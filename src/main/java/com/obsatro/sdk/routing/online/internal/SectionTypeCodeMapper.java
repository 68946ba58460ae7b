/*
 * Converts a SectionType value, passed as its unboxed int, into the integer code that
 * SectionTypeJsonNames turns into a JSON name. The value is compared against each SectionType
 * constant in turn with equals_impl0, and the first match decides the code. Codes run from 1 to 18
 * but are not handed out in the order of the checks, so a new section type needs both a branch
 * here and a matching case in sectionTypeJsonName. A value matching no constant raises
 * IllegalArgumentException.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.options.description.SectionType;

public abstract class SectionTypeCodeMapper {
    public static final int sectionTypeToJsonCode(int sectionType) {
        int i;
        SectionType.Companion companion = SectionType.Companion;
        if (SectionType.equals_impl0(sectionType, companion.getCarTrain_CKml8Rk())) {
            i = 1;
        } else if (SectionType.equals_impl0(sectionType, companion.getCountry_CKml8Rk())) {
            i = 2;
        } else if (SectionType.equals_impl0(sectionType, companion.getFerry_CKml8Rk())) {
            i = 3;
        } else if (SectionType.equals_impl0(sectionType, companion.getMotorway_CKml8Rk())) {
            i = 4;
        } else if (SectionType.equals_impl0(sectionType, companion.getPedestrian_CKml8Rk())) {
            i = 5;
        } else if (SectionType.equals_impl0(sectionType, companion.getTollRoad_CKml8Rk())) {
            i = 6;
        } else if (SectionType.equals_impl0(sectionType, companion.getToll_CKml8Rk())) {
            i = 7;
        } else if (SectionType.equals_impl0(sectionType, companion.getTollVignette_CKml8Rk())) {
            i = 8;
        } else if (SectionType.equals_impl0(sectionType, companion.getTraffic_CKml8Rk())) {
            i = 9;
        } else if (SectionType.equals_impl0(sectionType, companion.getTunnel_CKml8Rk())) {
            // Tunnel yields 11, which sectionTypeJsonName turns into tunnel; code 10 is left for
            // VehicleRestricted at the end of the chain.
            i = 11;
        } else if (SectionType.equals_impl0(sectionType, companion.getLanes_CKml8Rk())) {
            i = 14;
        } else if (SectionType.equals_impl0(sectionType, companion.getLowEmissionZone_CKml8Rk())) {
            i = 18;
        } else if (SectionType.equals_impl0(sectionType, companion.getSpeedLimit_CKml8Rk())) {
            i = 15;
        } else if (SectionType.equals_impl0(sectionType, companion.getRoadShields_CKml8Rk())) {
            i = 16;
        } else if (SectionType.equals_impl0(sectionType, companion.getCarpool_CKml8Rk())) {
            i = 12;
        } else if (SectionType.equals_impl0(sectionType, companion.getUrban_CKml8Rk())) {
            i = 13;
        } else {
            if (SectionType.equals_impl0(sectionType, companion.getUnpaved_CKml8Rk())) {
                i = 17;
            } else {
                // Only VehicleRestricted is left after the seventeen earlier checks; any other int
                // stops here with an exception, not a default code.
                if (!SectionType.equals_impl0(sectionType, companion.getVehicleRestricted_CKml8Rk())) {
                    throw new IllegalArgumentException("Unsupported section type. It can't be converted to JSON model");
                }
                i = 10;
            }
        }
        return i;
    }
}
