/*
 * Holds one driver's position and id from the socket; the no-argument constructor gives zero
 * coordinates and an empty id.
 */
package com.dralevel.tomtommultibrand.websocket

import com.obsatro.sdk.location.GeoPoint

data class DriverLocation(
    val lat: Double,
    val lng: Double,
    val id: String,
) {
    fun getPosition(): GeoPoint = GeoPoint(lat, lng)
    constructor(): this(
        lat = 0.0,
        lng = 0.0,
        id = "",
    )
}
