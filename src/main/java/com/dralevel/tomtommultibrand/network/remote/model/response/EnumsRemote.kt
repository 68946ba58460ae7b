/*
 * Holds a response's lookup tables for route attributes, interests, and vehicle make and type,
 * each as a string-to-string map. Gson fills each property from the snake_case JSON key named in
 * its @SerializedName.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every map is nullable, so an absent or null JSON key leaves that property null rather than
 * empty, and callers must check before reading.
 */
@Serializable
data class EnumsRemote(
    @SerializedName("route_good_to_know") val routeGoodToKnow: Map<String, String>?,
    @SerializedName("route_pace") val routePace: Map<String, String>?,
    @SerializedName("route_road_type") val routeRoadType: Map<String, String>?,
    @SerializedName("route_style") val routeStyle: Map<String, String>?,
    @SerializedName("route_theme") val routeTheme: Map<String, String>?,
    @SerializedName("route_twisty") val routeTwisty: Map<String, String>?,
    @SerializedName("route_visibility") val routeVisibility: Map<String, String>?,
    @SerializedName("route_warnings") val routeWarnings: Map<String, String>?,
    @SerializedName("interests") val interests: Map<String, String>?,
    @SerializedName("vehicle_make") val vehicleMake: Map<String, String>?,
    @SerializedName("vehicle_type") val vehicleType: Map<String, String>?,
)
