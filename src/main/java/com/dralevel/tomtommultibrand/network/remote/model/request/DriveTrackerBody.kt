/*
 * Gson model of one tracked sample: speed as a double, coordinates as strings and a Long
 * timestamp, listed in DriveParametersBody.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

data class DriveTrackerBody(
    @SerializedName("speed") val speed: Double,
    @SerializedName("latitude") val latitude: String,
    @SerializedName("longitude") val longitude: String,
    @SerializedName("timestamp") val timestamp: Long
)
