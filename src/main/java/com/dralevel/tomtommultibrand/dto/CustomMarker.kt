/*
 * Marker data: a geographic position, balloon text and marker type.
 */
package com.dralevel.tomtommultibrand.dto

import com.obsatro.sdk.location.GeoPoint

data class CustomMarker(
    val position: GeoPoint,
    val balloonText: String,
    val type: MarkerType
)
