/*
 * Turns horizon options into protobuf subscription data: element types become AttributeId entries
 * and search options become SubscriptionParameters. extractAttributeTypes converts each requested
 * element type with convertToProtoAttribute, then appends attributes that the requested types
 * depend on. extractSubscriptionParameters converts the main and sub-path search options through
 * the two extractSearchOptions overloads into repeated distance and time lists. The functions keep
 * no shared state and need no call order.
 */
package com.obsatro.sdk.navigation.horizon

import TomTom.NavKit.VehicleHorizon.Protobuf.AttributeIdOuterClass.AttributeId
import TomTom.NavKit.VehicleHorizon.Protobuf.SubscriptionParametersOuterClass.SubscriptionParameters
import com.obsatro.sdk.navigation.horizon.dataproviders.common.CustomDataType
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.navigation.horizon.elements.countryinformation.CountryInformationElementType
import com.obsatro.sdk.navigation.horizon.elements.generalroadproperties.GeneralRoadPropertiesElementType
import com.obsatro.sdk.navigation.horizon.elements.hazard.HazardElementType
import com.obsatro.sdk.navigation.horizon.elements.poi.PoiElementType
import com.obsatro.sdk.navigation.horizon.elements.traffic.TrafficEventElementType
import com.obsatro.sdk.navigation.horizon.mappers.toMainAttributeType
import com.obsatro.sdk.navigation.horizon.mappers.toProtoAttributeType

/**
 * Distance sent for the main path when its policy is not an ExplicitDistancePolicy.
 */
private const val DEFAULT_SEARCH_DISTANCE_CM = 0

/**
 * Converts [HorizonElementType] to the proto counterpart.
 *
 * @return The corresponding [AttributeId] representation.
 */
fun HorizonElementType.convertToProtoAttribute(): AttributeId {
    val mainAttributeType = this.toMainAttributeType().toProtoAttributeType()
    val attributeId = AttributeId.newBuilder()
        .setType(mainAttributeType)
    // Only hazard and POI types get a sub-type id from CustomDataType; every other type carries
    // just its main type.
    when (this) {
        is HazardElementType -> attributeId.setSubType(CustomDataType.HAZARD.id)
        is PoiElementType -> attributeId.setSubType(CustomDataType.POI.id)
        else -> {}
    }

    return attributeId.build()
}

/**
 * Creates pathGeometry [AttributeId] to the proto counterpart.
 */
fun createPathGeometryProtoAttribute(): AttributeId {
    return AttributeId.newBuilder()
        .setType(AttributeType.MainType.pathGeometry.toProtoAttributeType())
        .build()
}

private fun createRegionProtoAttribute(): AttributeId {
    return AttributeId.newBuilder()
        .setType(AttributeType.MainType.region.toProtoAttributeType())
        .build()
}

private fun createRoadPropertyProtoAttribute(): AttributeId {
    return AttributeId.newBuilder()
        .setType(AttributeType.MainType.generalRoadElements.toProtoAttributeType())
        .build()
}

/**
 * Converts [HorizonOptions] to the proto counterpart.
 *
 * @return The corresponding list of [AttributeId] representation.
 */
fun HorizonOptions.extractAttributeTypes(): List<AttributeId> {
    val attributeElements = elementTypes.map { horizonElementType ->
        horizonElementType.convertToProtoAttribute()
    }.toMutableList()

    // Path geometry is appended for every call, so the result always has at least
    // elementTypes.size + 1 entries.
    attributeElements.add(createPathGeometryProtoAttribute())

    // Country information is also sent as a region attribute.
    if (elementTypes.contains(CountryInformationElementType)) {
        attributeElements.add(createRegionProtoAttribute())
    }

    // Traffic events also get the general road elements attribute, unless
    // GeneralRoadPropertiesElementType already added it. For example, [TrafficEventElementType]
    // yields three entries: traffic, path geometry and road elements.
    if (elementTypes.contains(TrafficEventElementType) &&
        !elementTypes.contains(GeneralRoadPropertiesElementType)
    ) {
        attributeElements.add(createRoadPropertyProtoAttribute())
    }

    return attributeElements
}

internal fun MainPathSearchOptions.extractSearchOptions(): SearchOptions {
    // Only an explicit policy supplies a length, taken in whole centimeters, so 2 km becomes
    // 200000. Any other policy falls back to DEFAULT_SEARCH_DISTANCE_CM.
    val searchDistance =
        (this.searchDistancePolicy as? ExplicitDistancePolicy)?.searchDistance?.maxHorizonLength?.inWholeCentimeters?.toInt()
            ?: DEFAULT_SEARCH_DISTANCE_CM
    val useRouteLengthAsSearchDistance = this.searchDistancePolicy is RouteLengthPolicy
    val maxSearchTimeSeconds = this.searchTime.inWholeSeconds.toInt()

    return SearchOptions(
        searchDistanceCm = searchDistance,
        searchTimeSeconds = maxSearchTimeSeconds,
        useRouteLengthAsSearchDistance = useRouteLengthAsSearchDistance
    )
}

/**
 * Converts [HorizonOptions] to the proto counterpart.
 *
 * @return The corresponding [SubscriptionParameters] representation.
 */
fun HorizonOptions.extractSubscriptionParameters(): SubscriptionParameters {
    val mainPathOptions = this.mainPathSearchOptions.extractSearchOptions()
    val builder = SubscriptionParameters.newBuilder().apply {
        // With no sub-path options, the path count is forced to 1, matching the warning in
        // HorizonOptions. For example, numberOfPaths 3 with an empty list sends 1.
        val numberOfPaths = if (subPathSearchOptions.isEmpty()) {
            HorizonOptions.DEFAULT_NUMBER_OF_PATHS
        } else {
            this@extractSubscriptionParameters.numberOfPaths
        }
        setNumberOfPaths(numberOfPaths)
        setNumberOfParallelPaths(1)
        // The first distance and time entries belong to the main path. Sub-path entries follow in
        // list order, so a main path plus two sub-paths gives three of each.
        addSearchDistanceCm(mainPathOptions.searchDistanceCm)
        addSearchTimeSeconds(mainPathOptions.searchTimeSeconds)
        setUseRouteLengthAsSearchDistance(mainPathOptions.useRouteLengthAsSearchDistance)

        // With a single path, any sub-path options are skipped entirely.
        if (numberOfPaths > HorizonOptions.DEFAULT_NUMBER_OF_PATHS) {
            subPathSearchOptions.forEach { subPathSearchOption ->
                val subOptions = subPathSearchOption.extractSearchOptions()
                addSearchDistanceCm(subOptions.searchDistanceCm)
                addSearchTimeSeconds(subOptions.searchTimeSeconds)
            }
        }
    }
    return builder.build()
}

/**
 * Sub-path options always carry an explicit maxHorizonLength, and no route-length flag is passed
 * for them.
 */
internal fun SubPathSearchOptions.extractSearchOptions(): SearchOptions {
    return SearchOptions(
        searchDistanceCm = this.searchDistance.maxHorizonLength.inWholeCentimeters.toInt(),
        searchTimeSeconds = this.searchTime.inWholeSeconds.toInt()
    )
}
