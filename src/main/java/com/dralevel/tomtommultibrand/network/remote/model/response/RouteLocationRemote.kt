/*
 * Gson model for a route point with a uuid, name, address and coordinates, which
 * RouteLocationRemote.toDto turns into a CustomRoute.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response

import com.google.gson.annotations.SerializedName

data class RouteLocationRemote (
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("name")
    val name : String,
    @SerializedName("address")
    val address : String,
    @SerializedName("lat")
    val lat : Double,
    @SerializedName("lng")
    val lng : Double
)
