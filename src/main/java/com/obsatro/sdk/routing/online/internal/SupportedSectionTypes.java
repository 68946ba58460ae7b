/*
 * Fixed set of the eighteen section types this online routing package lists, from car train and
 * ferry sections to lanes, speed limits, low-emission zones and tolls.
 */
package com.obsatro.sdk.routing.online.internal;

import com.obsatro.sdk.routing.options.description.SectionType;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class SupportedSectionTypes {
    /**
     * box_impl wraps each companion-provided inline value so it can be held in a Set; Kotlin's
     * setOf drops duplicates and keeps this listing order when iterated.
     */
    public static final Set<SectionType> sectionTypes = SetsKt.setOf(new SectionType[]{SectionType.box_impl(SectionType.Companion.getCarTrain_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getCountry_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getFerry_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getMotorway_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getPedestrian_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getTollRoad_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getTollVignette_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getTraffic_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getVehicleRestricted_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getTunnel_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getCarpool_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getUrban_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getLanes_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getSpeedLimit_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getRoadShields_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getUnpaved_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getLowEmissionZone_CKml8Rk()), SectionType.box_impl(SectionType.Companion.getToll_CKml8Rk())});
}
