/*
 * Turns an attribute into a horizon element by dispatching on its main type to that type's mapper.
 * Custom-data attributes are dispatched a second time on their custom type id, going to either the
 * hazard or the POI mapper. A main type or custom type id without a branch throws
 * IllegalArgumentException, so every new attribute kind needs an entry here.
 */
package com.obsatro.sdk.navigation.horizon.mappers

import com.obsatro.sdk.navigation.horizon.AttributeData
import com.obsatro.sdk.navigation.horizon.AttributeType
import com.obsatro.sdk.navigation.horizon.attributes.CustomDataAttribute
import com.obsatro.sdk.navigation.horizon.dataproviders.common.CustomDataType
import com.obsatro.sdk.navigation.horizon.elements.HorizonElement

internal fun AttributeData.toHorizonElement(): HorizonElement =
    when (type.mainType) {
        AttributeType.MainType.speedLimits -> toSpeedLimits()
        AttributeType.MainType.speedLimitsWithConstraints -> toSpeedLimitsWithConstraints()
        AttributeType.MainType.pathGeometry -> toPathGeometry()
        AttributeType.MainType.city -> toCity()
        AttributeType.MainType.street -> toStreet()
        AttributeType.MainType.generalRoadElements -> toGeneralRoadElements()
        AttributeType.MainType.pathSafetyLocation -> toSafetyLocation()
        AttributeType.MainType.trafficSign -> toTrafficSign()
        AttributeType.MainType.vehicleRestriction -> toVehicleRestriction()
        AttributeType.MainType.dangerousGoodsRestriction -> toDangerousGoodsRestriction()
        // Assumes customData attributes always carry a CustomDataAttribute, since the cast
        // otherwise throws ClassCastException. Only the HAZARD and POI ids are accepted, matched
        // against CustomDataType ids.
        AttributeType.MainType.customData -> when ((data as CustomDataAttribute).customTypeId) {
            CustomDataType.HAZARD.id -> toHazard(data as CustomDataAttribute)
            CustomDataType.POI.id -> toPoi(data as CustomDataAttribute)
            else -> throw IllegalArgumentException(
                "Unknown custom data attribute type ${(data as CustomDataAttribute).customTypeId}.",
            )
        }
        AttributeType.MainType.railwayCrossing -> toRailwayCrossing()
        AttributeType.MainType.trafficData -> toTrafficEvent()
        AttributeType.MainType.trafficLight -> toTrafficLight()
        else -> throw IllegalArgumentException("Unexpected attribute type ${type.mainType}.")
    }
