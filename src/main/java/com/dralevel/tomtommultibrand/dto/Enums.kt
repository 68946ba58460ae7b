/*
 * Groups eleven string-to-string lookup tables into one serializable value that can also be built
 * empty: eight for route attributes, and three for interests, vehicle makes and vehicle types.
 */
package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds the serializer from the primary constructor's properties only,
 * so the no-argument constructor below plays no part in decoding.
 */
@Serializable
data class Enums(
    val routeGoodToKnow: Map<String, String>,
    val routePace: Map<String, String>,
    val routeRoadType: Map<String, String>,
    val routeStyle: Map<String, String>,
    val routeTheme: Map<String, String>,
    val routeTwisty: Map<String, String>,
    val routeVisibility: Map<String, String>,
    val routeWarnings: Map<String, String>,

    val interests: Map<String, String>,
    val vehicleMake: Map<String, String>,
    val vehicleType: Map<String, String>
) {
    // Empty instance; every field is still required when deserializing.
    constructor() : this(
        emptyMap(),
        emptyMap(),
        emptyMap(),
        emptyMap(),
        emptyMap(),
        emptyMap(),
        emptyMap(),
        emptyMap(),
        emptyMap(),
        emptyMap(),
        emptyMap()
    )
}
