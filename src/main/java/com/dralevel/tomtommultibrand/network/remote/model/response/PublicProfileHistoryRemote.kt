/*
 * Carries public profile history totals as strings: distance in both miles and kilometres, total
 * time, and the low and high altitudes, so no numeric conversion happens in this model.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class PublicProfileHistoryRemote(
    @SerializedName("totalDistanceMi")
    val totalDistanceMi: String,
    @SerializedName("totalDistanceKm")
    val totalDistanceKm: String,
    @SerializedName("totalTime")
    val totalTime: String,
    @SerializedName("altitudeLow")
    val altitudeLow: String,
    @SerializedName("altitudeHigh")
    val altitudeHigh: String
)
