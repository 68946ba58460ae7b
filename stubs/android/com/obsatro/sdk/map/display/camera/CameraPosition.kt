// Stand-in for a missing part of the SDK: where the map camera is.
package com.obsatro.sdk.map.display.camera

import com.obsatro.sdk.location.GeoPoint

/** The camera's [position], [zoom], [tilt] and [rotation] (heading in degrees clockwise from north). */
data class CameraPosition(
    val position: GeoPoint,
    val zoom: Double,
    val tilt: Double,
    val rotation: Double,
)
