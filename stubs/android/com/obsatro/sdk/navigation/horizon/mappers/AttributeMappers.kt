// Stand-in for missing parts of the SDK: the conversions of horizon attributes to horizon elements
// that the element mapping (toHorizonElement) and the snapshot mapping call.
package com.obsatro.sdk.navigation.horizon.mappers

import TomTom.NavKit.VehicleHorizon.Protobuf.PathSafetyLocationOuterClass.PathSafetyLocation
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.DrivingSide
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.road.RoadProperties
import com.obsatro.sdk.location.road.RoadType
import com.obsatro.sdk.location.road.SpeedLimit
import com.obsatro.sdk.navigation.horizon.AttributeData
import com.obsatro.sdk.navigation.horizon.attributes.CityAttribute
import com.obsatro.sdk.navigation.horizon.attributes.GeneralRoadElementsAttribute
import com.obsatro.sdk.navigation.horizon.attributes.GeneralRoadElementsAttribute.FormOfWay
import com.obsatro.sdk.navigation.horizon.attributes.MetaDataAttribute
import com.obsatro.sdk.navigation.horizon.attributes.RailwayCrossingAttribute
import com.obsatro.sdk.navigation.horizon.attributes.SafetyLocationAttribute
import com.obsatro.sdk.navigation.horizon.attributes.SpeedLimitsAttribute
import com.obsatro.sdk.navigation.horizon.attributes.StreetAttribute
import com.obsatro.sdk.navigation.horizon.attributes.TrafficSignAttribute
import com.obsatro.sdk.navigation.horizon.attributes.VehicleRestrictionAttribute
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement
import com.obsatro.sdk.navigation.horizon.elements.city.CityElement
import com.obsatro.sdk.navigation.horizon.elements.countryinformation.CountryInformationElement
import com.obsatro.sdk.navigation.horizon.elements.countryinformation.RegionalSpeedLimit
import com.obsatro.sdk.navigation.horizon.elements.generalroadproperties.GeneralRoadPropertiesElement
import com.obsatro.sdk.navigation.horizon.elements.railwaycrossing.RailwayCrossingElement
import com.obsatro.sdk.navigation.horizon.elements.safetylocation.SafetyLocationElement
import com.obsatro.sdk.navigation.horizon.elements.speedlimit.SpeedLimitElement
import com.obsatro.sdk.navigation.horizon.elements.street.StreetElement
import com.obsatro.sdk.navigation.horizon.elements.trafficsign.TrafficSignElement
import com.obsatro.sdk.navigation.horizon.elements.vehiclerestriction.VehicleRestrictionElement
import com.obsatro.sdk.safetylocations.model.SafetyLocation
import com.obsatro.sdk.safetylocations.model.SafetyLocationId
import com.obsatro.sdk.safetylocations.model.SafetyLocationType

internal fun PathSafetyLocation.toSafetyLocationAttribute(): SafetyLocationAttribute =
    SafetyLocationAttribute(
        SafetyLocation(
            id = SafetyLocationId(id),
            speedLimit = speedLimitKmh.takeIf { it > 0 }?.let { Speed.kilometersPerHour(it) },
            startLocation = GeoPoint(startLocation.latitudeDeg, startLocation.longitudeDeg),
            endLocation = GeoPoint(endLocation.latitudeDeg, endLocation.longitudeDeg),
            type = SafetyLocationType(type),
        ),
    )

internal fun AttributeData.toSafetyLocation(): SafetyLocationElement =
    SafetyLocationElement(id, pathId, startOffset, endOffset, (data as SafetyLocationAttribute).safetyLocation)

internal fun SafetyLocationElement.hasSameData(next: HorizonElement): Boolean =
    next is SafetyLocationElement && safetyLocation == next.safetyLocation

internal fun SafetyLocationElement.extendWithOffset(newEndOffset: Distance): HorizonElement =
    SafetyLocationElement(id, pathId, startOffset, newEndOffset, safetyLocation)

/**
 * The country of the meta data, with the names of the country and its region from the region
 * attribute of the same stretch.
 */
internal fun AttributeData.toCountryInformation(countryName: String, regionName: String): CountryInformationElement =
    (data as MetaDataAttribute).let {
        CountryInformationElement(
            id = id,
            pathId = pathId,
            startOffset = startOffset,
            endOffset = endOffset,
            countryCodeIso3 = it.countryCode,
            regionCode = it.regionCode,
            drivingSide = if (it.drivingSide == com.obsatro.sdk.navigation.horizon.attributes.DrivingSide.Left) DrivingSide.LEFT else DrivingSide.RIGHT,
            speedUnit = it.speedUnit,
            regionalSpeedLimits = it.regionalSpeedLimits.map { RegionalSpeedLimit() },
            countryName = countryName,
            regionName = regionName,
        )
    }

internal fun AttributeData.toSpeedLimits(): SpeedLimitElement =
    (data as SpeedLimitsAttribute).let {
        val speedLimit = when {
            it.type == SpeedLimitsAttribute.Type.noSpeedLimit -> SpeedLimit.unlimited()
            it.speed != null -> SpeedLimit.limited(it.speed)
            else -> SpeedLimit.unknown()
        }
        SpeedLimitElement(id, pathId, startOffset, endOffset, speedLimit)
    }

internal fun AttributeData.toCity(): CityElement = CityElement(id, pathId, startOffset, endOffset, (data as CityAttribute).name)

internal fun AttributeData.toStreet(): StreetElement =
    (data as StreetAttribute).let {
        StreetElement(id, pathId, startOffset, endOffset, it.cityDistrict, it.cityBlock, it.streetName, it.roadNumbers, it.neighborhood)
    }

internal fun AttributeData.toTrafficSign(): TrafficSignElement =
    (data as TrafficSignAttribute).let { TrafficSignElement(id, pathId, startOffset, endOffset, it.category, it.location) }

internal fun AttributeData.toVehicleRestriction(): VehicleRestrictionElement =
    VehicleRestrictionElement(id, pathId, startOffset, endOffset, (data as VehicleRestrictionAttribute).restrictedVehicleType)

internal fun VehicleRestrictionElement.hasSameData(next: HorizonElement): Boolean =
    next is VehicleRestrictionElement && restrictedVehicleType == next.restrictedVehicleType

internal fun VehicleRestrictionElement.extendWithOffset(newEndOffset: Distance): HorizonElement =
    copy(endOffset = newEndOffset)

internal fun AttributeData.toRailwayCrossing(): RailwayCrossingElement =
    RailwayCrossingElement(id, pathId, startOffset, endOffset, (data as RailwayCrossingAttribute).type)

internal fun AttributeData.toGeneralRoadElements(): GeneralRoadPropertiesElement =
    (data as GeneralRoadElementsAttribute).let {
        GeneralRoadPropertiesElement(
            id,
            pathId,
            startOffset,
            endOffset,
            RoadProperties(
                functionalRoadClass = it.functionalRoadClass,
                numberOfLanesInDrivingDirection = it.numLanesDrivingDirection,
                numberOfLanesInOppositeDirection = it.numLanesOppositeDirection,
                roadType = it.convertRoadType(),
                isUrbanArea = it.urbanArea,
                isTollRoad = it.tollRoad,
                isTunnel = it.tunnel,
                tunnelName = it.tunnelName,
                isBridge = it.bridge,
                bridgeName = it.bridgeName,
            ),
        )
    }

/** The road type that the form of way names; null when it is unknown. */
internal fun GeneralRoadElementsAttribute.convertRoadType(): RoadType? =
    when (formOfWay) {
        null, FormOfWay.Unknown -> null
        FormOfWay.Roundabout -> RoadType.roundabout
        FormOfWay.TrafficSquare -> RoadType.square
        FormOfWay.ParallelRoad -> RoadType.parallel
        FormOfWay.RampOnFreewayOrControlledAccessRoad, FormOfWay.OtherRamp -> RoadType.ramp
        FormOfWay.SlipRoadOnFreewayOrControlledAccessRoad, FormOfWay.OtherSlipRoad -> RoadType.slip
        FormOfWay.ServiceRoad, FormOfWay.EntryOrExitParking, FormOfWay.ParkingLot -> RoadType.service
        FormOfWay.EntranceExitToService -> RoadType.serviceAccess
        FormOfWay.PedestrianZone -> RoadType.pedestrianZone
        FormOfWay.PedestrianPath -> RoadType.pedestrian
        FormOfWay.SpecialTrafficFigure -> RoadType.specialTrafficFigure
        FormOfWay.Freeway, FormOfWay.MultiCarriageRoad -> RoadType.main
        else -> RoadType.regular
    }

internal fun GeneralRoadElementsAttribute.convertDrivingSide(): DrivingSide =
    if (isRightHandDriving) DrivingSide.RIGHT else DrivingSide.LEFT
