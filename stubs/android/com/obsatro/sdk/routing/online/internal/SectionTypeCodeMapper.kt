// Stand-in for the first commit's SectionTypeCodeMapper.java, which can't be built (its caller can't pass the private
// Int of a SectionType; kept-out.txt says why): the JSON codes of section types.
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.options.description.SectionType

/**
 * Maps section types to the codes [SectionTypeJsonNames] names; both tables change together.
 */
internal object SectionTypeCodeMapper {
    fun sectionTypeToJsonCode(sectionType: SectionType): Int = when (sectionType) {
        SectionType.CarTrain -> 1
        SectionType.Country -> 2
        SectionType.Ferry -> 3
        SectionType.Motorway -> 4
        SectionType.Pedestrian -> 5
        SectionType.TollRoad -> 6
        SectionType.Toll -> 7
        SectionType.TollVignette -> 8
        SectionType.Traffic -> 9
        SectionType.VehicleRestricted -> 10
        SectionType.Tunnel -> 11
        SectionType.Carpool -> 12
        SectionType.Urban -> 13
        SectionType.Lanes -> 14
        SectionType.SpeedLimit -> 15
        SectionType.RoadShields -> 16
        SectionType.Unpaved -> 17
        SectionType.LowEmissionZone -> 18
        else -> throw IllegalArgumentException("Unsupported section type. It can't be converted to JSON model")
    }
}
