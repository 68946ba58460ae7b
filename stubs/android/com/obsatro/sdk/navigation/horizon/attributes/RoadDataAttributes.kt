// Stand-in for missing parts of the SDK: the map data attributes of a horizon path that come from
// map data alone (city, street, traffic signs, vehicle restrictions).
package com.obsatro.sdk.navigation.horizon.attributes

/** The city of a stretch, by [name]. */
data class CityAttribute(val name: String) : Attribute

/** The street of a stretch. */
data class StreetAttribute(
    val cityDistrict: String,
    val cityBlock: String,
    val streetName: String,
    val roadNumbers: List<String>,
    val neighborhood: String,
) : Attribute

/** A traffic sign of the [category] at the [location]. */
data class TrafficSignAttribute(val category: TrafficSignCategory, val location: TrafficSignLocation) : Attribute

/** The road is closed to vehicles of the [restrictedVehicleType]. */
data class VehicleRestrictionAttribute(val restrictedVehicleType: RestrictedVehicleType) : Attribute
