/*
 * Gson request body for a drive; routeId may be null, status is required.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

data class CreateDriveBody(
    @SerializedName("routeId") val routeId: String?,
    @SerializedName("status") val status: String
)
