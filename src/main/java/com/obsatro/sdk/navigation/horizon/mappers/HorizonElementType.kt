/*
 * Translates attribute kinds between three forms: the `AttributeType`/`MainType` model, the
 * horizon element type objects, and the integer attribute codes used on the protobuf side. Every
 * conversion is a fixed table, and every value outside that table throws
 * `IllegalArgumentException`. `MainType` and the protobuf codes convert both ways with the same 19
 * pairs. The element-type side is narrower. `pathStubs`, `region` and `pathArcs` have no element
 * type. `customData` needs its `subType` to choose between hazard and POI. Both of those go back
 * to the same `customData`, so the subtype does not survive a round trip.
 */
package com.obsatro.sdk.navigation.horizon.mappers

import com.obsatro.sdk.navigation.horizon.AttributeType
import com.obsatro.sdk.navigation.horizon.AttributeType.MainType
import com.obsatro.sdk.navigation.horizon.dataproviders.common.CustomDataType
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import com.obsatro.sdk.navigation.horizon.elements.city.CityElementType
import com.obsatro.sdk.navigation.horizon.elements.countryinformation.CountryInformationElementType
import com.obsatro.sdk.navigation.horizon.elements.dangerousgoodsrestriction.DangerousGoodsRestrictionElementType
import com.obsatro.sdk.navigation.horizon.elements.generalroadproperties.GeneralRoadPropertiesElementType
import com.obsatro.sdk.navigation.horizon.elements.hazard.HazardElementType
import com.obsatro.sdk.navigation.horizon.elements.lowemissionzone.LowEmissionZoneElementType
import com.obsatro.sdk.navigation.horizon.elements.pathgeometry.PathGeometryElementType
import com.obsatro.sdk.navigation.horizon.elements.poi.PoiElementType
import com.obsatro.sdk.navigation.horizon.elements.railwaycrossing.RailwayCrossingElementType
import com.obsatro.sdk.navigation.horizon.elements.safetylocation.SafetyLocationElementType
import com.obsatro.sdk.navigation.horizon.elements.speedlimit.SpeedLimitElementType
import com.obsatro.sdk.navigation.horizon.elements.speedlimitwithconstraints.SpeedLimitWithConstraintsElementType
import com.obsatro.sdk.navigation.horizon.elements.street.StreetElementType
import com.obsatro.sdk.navigation.horizon.elements.traffic.TrafficEventElementType
import com.obsatro.sdk.navigation.horizon.elements.trafficlight.TrafficLightElementType
import com.obsatro.sdk.navigation.horizon.elements.trafficsign.TrafficSignElementType
import com.obsatro.sdk.navigation.horizon.elements.vehiclerestriction.VehicleRestrictionElementType

/**
 * Converts attribute type to horizon element type.
 */
internal fun AttributeType.toHorizonElementType(): HorizonElementType {
    // The `when` has no subject, so `mainType` is tested branch by branch and the first match
    // wins. `pathStubs`, `region` and `pathArcs` have protobuf codes but no branch here. They
    // reach the final `else` and throw.
    return when {
        mainType == MainType.city -> CityElementType
        mainType == MainType.generalRoadElements -> GeneralRoadPropertiesElementType
        mainType == MainType.speedLimits -> SpeedLimitElementType
        mainType == MainType.speedLimitsWithConstraints -> SpeedLimitWithConstraintsElementType
        mainType == MainType.trafficSign -> TrafficSignElementType
        mainType == MainType.street -> StreetElementType
        mainType == MainType.pathSafetyLocation -> SafetyLocationElementType
        mainType == MainType.pathGeometry -> PathGeometryElementType
        mainType == MainType.metaData -> CountryInformationElementType
        mainType == MainType.vehicleRestriction -> VehicleRestrictionElementType
        mainType == MainType.dangerousGoodsRestriction -> DangerousGoodsRestrictionElementType
        // The custom data main type is shared by two element types, and only `subType` tells them
        // apart. For example, a `subType` equal to `CustomDataType.POI.id` yields
        // `PoiElementType`. Any other subtype throws with the subtype in the message, which keeps
        // it apart from the unknown-main-type error below.
        mainType == MainType.customData -> {
            when (subType) {
                CustomDataType.HAZARD.id -> HazardElementType
                CustomDataType.POI.id -> PoiElementType
                else -> throw IllegalArgumentException("Unknown attribute subtype $subType.")
            }
        }
        mainType == MainType.trafficData -> TrafficEventElementType
        mainType == MainType.authorityRegulatedArea -> LowEmissionZoneElementType

        // Railway crossing and traffic light come after the custom-data and traffic branches. Each
        // branch tests a different main type, so this order does not change the result.
        mainType == MainType.railwayCrossing -> RailwayCrossingElementType
        mainType == MainType.trafficLight -> TrafficLightElementType
        else -> throw IllegalArgumentException("Unexpected attribute type $mainType.")
    }
}

// Protobuf attribute type values.
private const val PROTO_INVALID_ATTRIBUTE_TYPE = 0xFFFF
/**
 * These values must equal the integer codes in the protobuf messages. Numbers between them are
 * absent from the tables, for example 3, 5 and 6, and decoding any of them throws "Unsupported".
 */
private const val PROTO_PATH_STUBS = 2
private const val PROTO_PATH_GEOMETRY = 4
private const val PROTO_SPEED_LIMITS = 7
private const val PROTO_TRAFFIC_SIGN = 8
private const val PROTO_GENERAL_ROAD_ELEMENTS = 9
private const val PROTO_META_DATA = 10
private const val PROTO_PATH_TRAFFIC_LIGHT = 11
private const val PROTO_PATH_TRAFFIC_EVENT = 14
private const val PROTO_PATH_SAFETY_LOCATION = 16
private const val PROTO_STREET = 19
private const val PROTO_CITY = 20
private const val PROTO_REGION = 21
private const val PROTO_AUTHORITY_REGULATED_AREA = 22
private const val PROTO_DANGEROUS_GOODS_RESTRICTION = 23
private const val PROTO_PATH_ARCS = 24
private const val PROTO_VEHICLE_RESTRICTION = 25
private const val PROTO_RAILWAY_CROSSING = 26
/**
 * A single code, 32, covers both hazard and POI custom data. The table has no separate codes for
 * them, so the subtype cannot be read from this value.
 */
private const val PROTO_CUSTOM_DATA = 32
private const val PROTO_SPEED_LIMITS_WITH_CONSTRAINTS = 33

/**
 * Converts attribute main type to proto attribute type
 */
internal fun MainType.toProtoAttributeType(): Int {
    // This is the inverse of the Int decoder below, and both list the same 19 pairs. A main type
    // added to one table without the other will encode but fail to decode, or the reverse.
    return when {
        this == MainType.pathStubs -> PROTO_PATH_STUBS
        this == MainType.pathGeometry -> PROTO_PATH_GEOMETRY
        this == MainType.speedLimits -> PROTO_SPEED_LIMITS
        this == MainType.speedLimitsWithConstraints -> PROTO_SPEED_LIMITS_WITH_CONSTRAINTS
        this == MainType.trafficSign -> PROTO_TRAFFIC_SIGN
        this == MainType.generalRoadElements -> PROTO_GENERAL_ROAD_ELEMENTS
        this == MainType.metaData -> PROTO_META_DATA
        this == MainType.pathSafetyLocation -> PROTO_PATH_SAFETY_LOCATION
        this == MainType.street -> PROTO_STREET
        this == MainType.city -> PROTO_CITY
        this == MainType.region -> PROTO_REGION
        this == MainType.pathArcs -> PROTO_PATH_ARCS
        this == MainType.dangerousGoodsRestriction -> PROTO_DANGEROUS_GOODS_RESTRICTION
        this == MainType.vehicleRestriction -> PROTO_VEHICLE_RESTRICTION
        this == MainType.customData -> PROTO_CUSTOM_DATA
        // The names differ across the mapping: `trafficData` encodes as the traffic-event code 14,
        // and `trafficLight` uses the path-traffic-light code 11.
        this == MainType.trafficData -> PROTO_PATH_TRAFFIC_EVENT
        this == MainType.trafficLight -> PROTO_PATH_TRAFFIC_LIGHT
        this == MainType.railwayCrossing -> PROTO_RAILWAY_CROSSING
        this == MainType.authorityRegulatedArea -> PROTO_AUTHORITY_REGULATED_AREA
        else -> throw IllegalArgumentException("Unknown attribute type $this.")
    }
}

/**
 * Converts proto attribute type to attribute main type
 */
internal fun Int.toMainAttributeType(): MainType {
    // `when (this)` compares the incoming Int against each constant by value, so only the exact
    // listed codes are accepted.
    return when (this) {
        // The invalid marker 0xFFFF (65535) gets its own "Invalid" message. Without this branch it
        // would still throw through `else`, but the message would say "Unsupported".
        PROTO_INVALID_ATTRIBUTE_TYPE -> throw IllegalArgumentException("Invalid protobuf attribute type value $this.")
        PROTO_PATH_STUBS -> MainType.pathStubs
        PROTO_PATH_GEOMETRY -> MainType.pathGeometry
        PROTO_SPEED_LIMITS -> MainType.speedLimits
        PROTO_TRAFFIC_SIGN -> MainType.trafficSign
        PROTO_GENERAL_ROAD_ELEMENTS -> MainType.generalRoadElements
        PROTO_META_DATA -> MainType.metaData
        PROTO_PATH_SAFETY_LOCATION -> MainType.pathSafetyLocation
        PROTO_STREET -> MainType.street
        PROTO_CITY -> MainType.city
        PROTO_REGION -> MainType.region
        PROTO_PATH_ARCS -> MainType.pathArcs
        PROTO_DANGEROUS_GOODS_RESTRICTION -> MainType.dangerousGoodsRestriction
        PROTO_VEHICLE_RESTRICTION -> MainType.vehicleRestriction
        PROTO_CUSTOM_DATA -> MainType.customData
        PROTO_PATH_TRAFFIC_EVENT -> MainType.trafficData
        PROTO_PATH_TRAFFIC_LIGHT -> MainType.trafficLight
        PROTO_RAILWAY_CROSSING -> MainType.railwayCrossing
        PROTO_SPEED_LIMITS_WITH_CONSTRAINTS -> MainType.speedLimitsWithConstraints
        PROTO_AUTHORITY_REGULATED_AREA -> MainType.authorityRegulatedArea
        else -> throw IllegalArgumentException("Unsupported protobuf attribute type value $this.")
    }
}

/**
 * Converts horizon element type to attribute main type
 */
internal fun HorizonElementType.toMainAttributeType(): MainType {
    // The `is` checks test the element type's class. Hazard and POI both return `customData`, so
    // the result loses which one it was. Rebuilding the element type with `toHorizonElementType`
    // needs the `subType` carried alongside. Element types without a branch throw.
    return when (this) {
        is CityElementType -> MainType.city
        is GeneralRoadPropertiesElementType -> MainType.generalRoadElements
        is SafetyLocationElementType -> MainType.pathSafetyLocation
        is SpeedLimitElementType -> MainType.speedLimits
        is SpeedLimitWithConstraintsElementType -> MainType.speedLimitsWithConstraints
        is TrafficSignElementType -> MainType.trafficSign
        is StreetElementType -> MainType.street
        is PathGeometryElementType -> MainType.pathGeometry
        is CountryInformationElementType -> MainType.metaData
        is VehicleRestrictionElementType -> MainType.vehicleRestriction
        is DangerousGoodsRestrictionElementType -> MainType.dangerousGoodsRestriction
        is HazardElementType -> MainType.customData
        is PoiElementType -> MainType.customData
        is RailwayCrossingElementType -> MainType.railwayCrossing
        is TrafficEventElementType -> MainType.trafficData
        is TrafficLightElementType -> MainType.trafficLight
        is LowEmissionZoneElementType -> MainType.authorityRegulatedArea
        else -> throw IllegalArgumentException("Unknown horizon element type $this.")
    }
}
