// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.GeoEllipse.
package com.obsatro.sdk.location

import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance

/**
 * An ellipse on the map: its center, its half axes and the bearing of its major axis.
 */
public data class GeoEllipse(
    val center: GeoPoint,
    val semiMajorAxis: Distance,
    val semiMinorAxis: Distance,
    val orientation: Angle,
)
