/*
 * Converts a raw Horizon, made of candidate positions and per-path attribute maps, into SDK
 * objects: a HorizonSnapshot of HorizonPaths, a HorizonPosition and a main path id.
 * toHorizonSnapshot calls extractPaths, which sends each path's attribute types through
 * Path.extractHorizonElements. That function picks a special extractor by attribute and element
 * type (speed limits, geometry, country information with a region lookup, low emission zones,
 * traffic events enriched with road properties) or falls back to the generic merging extractor.
 * Position conversion prefers the first position and swaps in the first on-road candidate when
 * that position is off-road.
 */
package com.obsatro.sdk.navigation.horizon

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.LocationProviderType
import com.obsatro.sdk.location.road.RoadType
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.AttributeType.MainType
import com.obsatro.sdk.navigation.horizon.attributes.AuthorityRegulatedAreaAttribute
import com.obsatro.sdk.navigation.horizon.attributes.GeneralRoadElementsAttribute
import com.obsatro.sdk.navigation.horizon.attributes.RegionAttribute
import com.obsatro.sdk.navigation.horizon.attributes.SpeedLimitsAttribute
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.navigation.horizon.elements.countryinformation.CountryInformationElement
import com.obsatro.sdk.navigation.horizon.elements.countryinformation.CountryInformationElementType
import com.obsatro.sdk.navigation.horizon.elements.dangerousgoodsrestriction.DangerousGoodsRestrictionElement
import com.obsatro.sdk.navigation.horizon.elements.generalroadproperties.GeneralRoadPropertiesElementType
import com.obsatro.sdk.navigation.horizon.elements.hazard.HazardElement
import com.obsatro.sdk.navigation.horizon.elements.lowemissionzone.LowEmissionZoneElement
import com.obsatro.sdk.navigation.horizon.elements.lowemissionzone.LowEmissionZoneElementType
import com.obsatro.sdk.navigation.horizon.elements.pathgeometry.PathGeometryElement
import com.obsatro.sdk.navigation.horizon.elements.pathgeometry.PathGeometryElementType
import com.obsatro.sdk.navigation.horizon.elements.safetylocation.SafetyLocationElement
import com.obsatro.sdk.navigation.horizon.elements.speedlimit.SpeedLimitElementType
import com.obsatro.sdk.navigation.horizon.elements.speedlimitwithconstraints.SpeedLimitWithConstraintsElementType
import com.obsatro.sdk.navigation.horizon.elements.traffic.TrafficEventElement
import com.obsatro.sdk.navigation.horizon.elements.traffic.TrafficEventElementType
import com.obsatro.sdk.navigation.horizon.elements.vehiclerestriction.VehicleRestrictionElement
import com.obsatro.sdk.navigation.horizon.mappers.convertDrivingSide
import com.obsatro.sdk.navigation.horizon.mappers.convertRoadType
import com.obsatro.sdk.navigation.horizon.mappers.extendWithOffset
import com.obsatro.sdk.navigation.horizon.mappers.hasSameData
import com.obsatro.sdk.navigation.horizon.mappers.toCountryInformation
import com.obsatro.sdk.navigation.horizon.mappers.toHorizonElement
import com.obsatro.sdk.navigation.horizon.mappers.toHorizonElementType
import com.obsatro.sdk.navigation.horizon.mappers.toLowEmissionZone
import com.obsatro.sdk.navigation.horizon.mappers.toSpeedLimits
import com.obsatro.sdk.navigation.horizon.mappers.toSpeedLimitsWithConstraints
import kotlin.collections.ArrayDeque

private const val TAG = "@Horizon"

/**
 * Scans positions in list order and returns the first one flagged on-road, or null when none is,
 * including when the list is empty; both toMainPathId and toHorizonPosition rely on this ordering.
 */
private fun Horizon.findOnRoadPosition(): Position? =
    positions.firstOrNull {
        it.isOnRoad
    }

// An element can be merged with the next one if they have the same properties and are adjacent
// to each other.
private fun HorizonElement.canMerge(next: HorizonElement) =
    endOffset == next.startOffset &&
        pathId == next.pathId &&
        (
            (this is SafetyLocationElement && hasSameData(next)) ||
                (this is VehicleRestrictionElement && hasSameData(next)) ||
                (this is DangerousGoodsRestrictionElement && hasSameData(next)) ||
                (this is HazardElement && hasSameData(next)) ||
                (this is TrafficEventElement && hasSameData(next))
        )

// Extends the element to the new end offset. Only some types extend
private fun HorizonElement.extend(newEndOffset: Distance) =
    when (this) {
        is SafetyLocationElement -> extendWithOffset(newEndOffset)
        is VehicleRestrictionElement -> extendWithOffset(newEndOffset)
        is DangerousGoodsRestrictionElement -> extendWithOffset(newEndOffset)
        is HazardElement -> extendWithOffset(newEndOffset)
        is TrafficEventElement -> extendWithOffset(newEndOffset)
        else -> this
    }

// Extracts the list of HorizonElements for a main attribute type
fun Horizon.PathAttributeData.extractHorizonElements(): List<HorizonElement> {
    // Builds one element per run of mergeable attributes. Example: A [0,100] and B [100,250] with
    // the same data, then C [250,400] with different data: A is extended to [0,250] and B is
    // marked skipped, while C later seeds its own element.
    val horizonElements = mutableListOf<HorizonElement>()
    // One flag per attribute index, set when an attribute has been absorbed into an earlier
    // element, so it never seeds a duplicate element of its own.
    val canBeSkipped = MutableList(attributes.size) { false }

    attributes.indices.forEach { index ->
        if (attributes[index].available && !canBeSkipped[index]) {
            var currentElement = attributes[index].toHorizonElement()
            // Attributes whose conversion yields null produce no element and are not used as merge
            // seeds.
            if (currentElement != null) {
                // The scan does not stop at the first attribute that fails to merge, so a later
                // attribute starting exactly at the extended end offset can still join; for the
                // last index this range is empty.
                for (nextIndex in index + 1..attributes.indices.last) {
                    if (attributes[nextIndex].available) {
                        val nextElement = attributes[nextIndex].toHorizonElement()
                        if (nextElement != null && currentElement.canMerge(nextElement)) {
                            // Only the five types accepted by canMerge can reach this call, so
                            // extend always returns an element with the new end offset here.
                            currentElement = currentElement.extend(nextElement.endOffset)
                            canBeSkipped[nextIndex] = true
                        }
                    }
                }
                horizonElements.add(currentElement)
            }
        }
    }

    return horizonElements
}

/**
 * Unlike the generic extractor, this keeps one element per attribute with no merging, and drops
 * unavailable attributes and the variable, implicit and unavailable speed limit kinds.
 */
private fun Horizon.PathAttributeData.extractSpeedLimitElements(): List<HorizonElement> {
    val result = mutableListOf<HorizonElement>()

    attributes.forEach { attributeData ->
        val data = attributeData.data as SpeedLimitsAttribute
        val isAvailable = attributeData.available
        val typesToExclude =
            listOf(
                SpeedLimitsAttribute.Type.variableSpeedLimit,
                SpeedLimitsAttribute.Type.implicitSpeedLimit,
                SpeedLimitsAttribute.Type.unavailableSpeedLimit,
            )

        // SpeedLimitElements are only needed if they are available and not in the excluded types
        if (isAvailable && typesToExclude.none { data.type == it }) {
            result.add(attributeData.toSpeedLimits())
        }
    }
    return result
}

/**
 * Every attribute is converted in order, available or not, with no merging, and each result is
 * cast to PathGeometryElement.
 */
private fun Horizon.PathAttributeData.extractGeometryElements(): List<PathGeometryElement> =
    attributes.map {
        it.toHorizonElement() as PathGeometryElement
    }

/**
 * The logs only report a missing or mismatched region list; extraction still runs in both cases,
 * so elements are produced even without region data.
 */
private fun Horizon.PathAttributeData.extractCountryInformationElements(
    regionAttributes: ArrayDeque<AttributeData>?,
): List<CountryInformationElement> {
    if (regionAttributes == null) {
        Logger.v(TAG) { "No region data in horizon, cannot extract country name and region name for country information elements." }
    } else if (attributes.size != regionAttributes.size) {
        Logger.v(TAG) {
            "Number of country information attributes (${attributes.size}) does not match " +
                "number of region attributes (${regionAttributes.size})"
        }
    }
    val countryInformationElements = mutableListOf<CountryInformationElement>()
    // Region attributes are matched by index over all attributes, including unavailable ones
    attributes.forEachIndexed { index, attributeData ->
        if (attributeData.available) {
            // If there is no region at the same index, or its data is not a RegionAttribute, both
            // country and subCountry become empty strings. Example: with three country attributes
            // and two region attributes, the third element gets empty names.
            val regionAttribute = regionAttributes?.getOrNull(index)?.data as? RegionAttribute
            countryInformationElements.add(
                attributeData.toCountryInformation(regionAttribute?.country ?: "", regionAttribute?.subCountry ?: ""),
            )
        }
    }
    return countryInformationElements
}

/**
 * Filters on the LowEmission area type without checking the available flag; conversions that
 * return null are dropped by mapNotNull.
 */
private fun Horizon.PathAttributeData.extractLowEmissionZoneElements(): List<LowEmissionZoneElement> {
    return attributes.filter { attributeData ->
        AuthorityRegulatedAreaAttribute.AuthorityRegulatedAreaType.LowEmission ==
            (attributeData.data as AuthorityRegulatedAreaAttribute).type
    }.mapNotNull {
        it.toLowEmissionZone()
    }
}

/**
 * Each traffic event takes its road type, driving side and one-way flag from the first
 * road-properties attribute whose half-open range [start, end) contains the event's start offset.
 * When no range contains it, the first attribute is used. Example: with ranges [0,500) and
 * [500,900), an event starting at 500 uses the second range, and one starting at 950 falls back to
 * the first. The event object is updated in place and the same element is returned.
 */
private fun generateTrafficData(
    roadPropertiesAttributes: ArrayDeque<AttributeData>,
    trafficEventHorizonElements: List<HorizonElement>,
): List<TrafficEventElement> {
    return trafficEventHorizonElements.map { horizonElement ->
        val trafficEventElement = horizonElement as TrafficEventElement
        val attribute =
            (
                roadPropertiesAttributes.firstOrNull { attributeData ->
                    trafficEventElement.startOffset >= attributeData.startOffset &&
                        trafficEventElement.startOffset < attributeData.endOffset
                } ?: roadPropertiesAttributes.firstOrNull()
            )?.data as? GeneralRoadElementsAttribute

        // An empty road-properties list, or data that is not a GeneralRoadElementsAttribute,
        // leaves the event's road fields untouched.
        attribute?.let {
            trafficEventElement.trafficEvent.roadType = it.convertRoadType().convertToTrafficRoadType()
            trafficEventElement.trafficEvent.drivingSide = it.convertDrivingSide()
            trafficEventElement.trafficEvent.isOneWay = it.isOneWay
        }
        trafficEventElement
    }
}

/**
 * Maps location road types to traffic road types one to one; regular, null and any unlisted value
 * all map to noSpecial.
 */
@Suppress("CyclomaticComplexMethod")
private fun RoadType?.convertToTrafficRoadType() =
    when (this) {
        RoadType.regular -> com.obsatro.sdk.traffic.RoadType.noSpecial
        RoadType.ramp -> com.obsatro.sdk.traffic.RoadType.ramp
        RoadType.roundabout -> com.obsatro.sdk.traffic.RoadType.roundabout
        RoadType.parallel -> com.obsatro.sdk.traffic.RoadType.parallel
        RoadType.service -> com.obsatro.sdk.traffic.RoadType.serviceRoad
        RoadType.main -> com.obsatro.sdk.traffic.RoadType.mainRoad
        RoadType.square -> com.obsatro.sdk.traffic.RoadType.square
        RoadType.serviceAccess -> com.obsatro.sdk.traffic.RoadType.serviceAccess
        RoadType.pedestrianZone -> com.obsatro.sdk.traffic.RoadType.pedestrianZone
        RoadType.pedestrian -> com.obsatro.sdk.traffic.RoadType.pedestrian
        RoadType.roundaboutInterior -> com.obsatro.sdk.traffic.RoadType.roundaboutInterior
        RoadType.slip -> com.obsatro.sdk.traffic.RoadType.slipRoad
        RoadType.specialTrafficFigure -> com.obsatro.sdk.traffic.RoadType.specialTrafficFigure
        RoadType.boundary -> com.obsatro.sdk.traffic.RoadType.boundary
        else -> com.obsatro.sdk.traffic.RoadType.noSpecial
    }

/**
 * Produces one HorizonPath per map entry, using the entry key as the path id.
 */
private fun Horizon.extractPaths(horizonOptions: HorizonOptions): List<HorizonPath> {
    return paths.map { path ->
        val (horizonElements, pathGeometryElements) = path.value.extractHorizonElements(horizonOptions)
        HorizonPath(
            pathId = path.key,
            parentPathId = path.value.parentPathId,
            offsetOnParentPath = path.value.offsetOnParentPath,
            pathGeometryElements = pathGeometryElements,
            horizonElements = horizonElements,
        )
    }
}

/**
 * Assignments into the map replace any earlier list, so when two attribute types resolve to the
 * same element type, the one iterated last wins.
 */
@Suppress("NestedBlockDepth")
private fun Horizon.Path.extractHorizonElements(
    horizonOptions: HorizonOptions,
): Pair<Map<HorizonElementType, List<HorizonElement>>, List<PathGeometryElement>> {
    // Stays empty when no attribute type resolves to PathGeometryElementType.
    var geometryElements: List<PathGeometryElement> = emptyList()
    val horizonElements = mutableMapOf<HorizonElementType, List<HorizonElement>>()
    pathAttributes.forEach { (attributeType, attributeTypeData) ->
        when {
            attributeType.isRegion -> {
                // Region attributes are only used together with country information elements
            }

            // Low emission zones are extracted whatever the horizon options request.
            attributeType.isAuthorityRegulatedArea -> {
                horizonElements[LowEmissionZoneElementType] = attributeTypeData.extractLowEmissionZoneElements()
            }

            // The order of the branches matters: region and authority-area types are matched
            // first, so they never reach toHorizonElementType. Other non-general-road types always
            // pass, while general road properties pass only when the options include
            // GeneralRoadPropertiesElementType.
            !attributeType.isGeneralRoadProperty || horizonOptions.containsHorizonElementType(GeneralRoadPropertiesElementType) -> {
                when (val type = attributeType.toHorizonElementType()) {
                    is PathGeometryElementType -> {
                        geometryElements = attributeTypeData.extractGeometryElements()
                    }

                    is SpeedLimitElementType -> {
                        horizonElements[type] = attributeTypeData.extractSpeedLimitElements()
                    }

                    is SpeedLimitWithConstraintsElementType -> {
                        // Every attribute is converted here, including unavailable ones.
                        horizonElements[type] = attributeTypeData.attributes.map { it.toSpeedLimitsWithConstraints() }
                    }

                    is CountryInformationElementType -> {
                        // Region attributes are looked up by building a new AttributeType key, so
                        // this relies on value equality of AttributeType.
                        val regionAttributes = pathAttributes[AttributeType(MainType.region)]?.attributes
                        horizonElements[type] =
                            attributeTypeData.extractCountryInformationElements(
                                regionAttributes = regionAttributes,
                            )
                    }

                    is TrafficEventElementType -> {
                        // Traffic events are first merged by the generic extractor and then
                        // enriched from general road element attributes. The enrichment uses those
                        // attributes when present, even when general road property elements
                        // themselves were not requested.
                        val trafficEvents = attributeTypeData.extractHorizonElements()
                        horizonElements[TrafficEventElementType] =
                            pathAttributes[AttributeType(MainType.generalRoadElements)]?.let {
                                generateTrafficData(it.attributes, trafficEvents) ?: trafficEvents
                            } ?: trafficEvents
                    }

                    else -> {
                        horizonElements[type] = attributeTypeData.extractHorizonElements()
                    }
                }
            }
        }
    }
    return Pair(horizonElements, geometryElements)
}

private val AttributeType.isRegion: Boolean
    get() = mainType == MainType.region

private val AttributeType.isGeneralRoadProperty: Boolean
    get() = mainType == MainType.generalRoadElements

private val AttributeType.isAuthorityRegulatedArea: Boolean
    get() = mainType == MainType.authorityRegulatedArea

/**
 * Membership test on the options' element types, used to gate general road property extraction.
 */
private fun HorizonOptions.containsHorizonElementType(elementType: HorizonElementType) = elementTypes.contains(elementType)

/**
 * Uses the first on-road position only; a path id of zero or less is reported as null. Example: an
 * on-road position with pathId 0 gives null.
 */
fun Horizon.toMainPathId(): Int? =
    findOnRoadPosition()?.let {
        if (it.pathId > 0) it.pathId else null
    }

/**
 * With no positions, returns path 0 at zero offset, flagged off-road, carrying the fallback
 * location.
 */
fun Horizon.toHorizonPosition(
    fallbackGeoLocation: GeoLocation,
    matchedLocationSpeed: Speed?,
): HorizonPosition =
    if (positions.isEmpty()) {
        Logger.v(TAG) { "Horizon has no positions" }
        HorizonPosition(
            pathId = 0,
            offset = Distance.ZERO,
            isOnRoad = false,
            offRoadLocation = fallbackGeoLocation,
        )
    } else {
        // The first position is treated as the most likely one.
        val likeliestPosition = positions[0]
        var isOnRoad = true
        // Once the likeliest position is off-road, isOnRoad stays false even when an on-road
        // candidate supplies the path id and offset.
        val bestPosition =
            if (!likeliestPosition.isOnRoad) {
                isOnRoad = false
                // There could still be another road candidate
                val onRoadPosition = findOnRoadPosition()
                if (onRoadPosition != null) {
                    Logger.v(TAG) {
                        "The likeliest position is off-road. Found an on-road candidate position, returning this position, but flagged as off-road."
                    }
                    onRoadPosition
                } else {
                    Logger.v(TAG) { "The likeliest position is off-road. No on-road candidate position, returning the likeliest position." }
                    positions[0]
                }
            } else {
                likeliestPosition
            }
        // offRoadLocation is built from the chosen position in every non-empty case, including
        // on-road ones.
        HorizonPosition(
            pathId = bestPosition.pathId,
            offset = bestPosition.offset,
            isOnRoad = isOnRoad,
            offRoadLocation = bestPosition.toGeoLocation(matchedLocationSpeed),
        )
    }

/**
 * Only mapMatched maps to REALTIME; softDR and every other type map to SOFT_DR.
 */
private fun resolveProviderType(position: Position): LocationProviderType =
    when (position.pathPositionType) {
        Position.Type.mapMatched -> LocationProviderType.REALTIME
        Position.Type.softDR -> LocationProviderType.SOFT_DR
        else -> LocationProviderType.SOFT_DR
    }

/**
 * A negative horizontal accuracy becomes a null accuracy, and a null or negative speed becomes a
 * null speed; the provider name is always "gps".
 */
private fun Position.toGeoLocation(matchedLocationSpeed: Speed?) =
    GeoLocation(
        position = positionCoordinate,
        accuracy = horizontalAccuracy.takeIf { horizontalAccuracy >= Distance.ZERO },
        course = heading,
        speed = matchedLocationSpeed?.takeIf { it.inMetersPerSecond() >= 0.0 },
        time = timestamp,
        provider = "gps",
        providerType = resolveProviderType(this),
    )

/**
 * Paths are extracted with the given options, the two counters are wrapped into the snapshot
 * state, and mainPathId is passed through unchanged rather than recomputed from positions.
 */
fun Horizon.toHorizonSnapshot(
    mainPathId: Int?,
    updateCounter: Int,
    resetCounter: Int,
    originHorizonOptions: HorizonOptions,
): HorizonSnapshot {
    val paths = extractPaths(originHorizonOptions)
    val state = HorizonSnapshotState(updateCounter, resetCounter)
    return HorizonSnapshot(paths, state, mainPathId)
}
