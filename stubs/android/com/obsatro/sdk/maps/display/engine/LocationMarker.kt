// Stand-in for a missing part of the SDK: the map engine's location marker.
package com.obsatro.sdk.maps.display.engine

/** The marker of the user's location: a [chevron] turned to [bearing], else a round pointer. */
class LocationMarker(
    val position: Coordinate,
    val bearing: Double,
    val chevron: Boolean,
    val scale: Double = 1.0,
)
