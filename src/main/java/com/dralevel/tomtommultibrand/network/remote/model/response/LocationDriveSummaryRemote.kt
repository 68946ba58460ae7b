/*
 * Drive location summary as received, with identifier, name, address, coordinates and timestamp
 * all nullable.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * lat and lng arrive as Doubles, while timestamp stays an unparsed string.
 */
data class LocationDriveSummaryRemote(
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lng")
    val lng: Double?,
    @SerializedName("timestamp")
    val timestamp: String?
)
