// Stand-in for a missing part of the SDK: source form of SupportedSectionTypes.java (its decompiled form calls
// mangled value-class members that javac cannot reach).
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.options.description.SectionType

/**
 * The section types the online route planner asks for.
 */
internal object SupportedSectionTypes {
    val supportedSectionTypes: Set<SectionType> = setOf(
        SectionType.CarTrain, SectionType.Country, SectionType.Ferry, SectionType.Motorway, SectionType.Pedestrian,
        SectionType.TollRoad, SectionType.TollVignette, SectionType.Traffic, SectionType.VehicleRestricted,
        SectionType.Tunnel, SectionType.Carpool, SectionType.Urban, SectionType.Lanes, SectionType.SpeedLimit,
        SectionType.RoadShields, SectionType.Unpaved, SectionType.LowEmissionZone, SectionType.Toll,
    )
}
