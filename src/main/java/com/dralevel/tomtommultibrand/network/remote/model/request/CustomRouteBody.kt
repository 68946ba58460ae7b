/*
 * Gson model of one route point: double coordinates, display text and a tomTomId, nested inside
 * CreateRouteBody.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.google.gson.annotations.SerializedName

class CustomRouteBody(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("text") val text: String,
    @SerializedName("tomTomId") val tomTomId: String
)
