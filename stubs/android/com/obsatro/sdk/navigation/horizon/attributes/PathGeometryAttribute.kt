// Stand-in for a missing part of the SDK: a point of a horizon path's geometry.
package com.obsatro.sdk.navigation.horizon.attributes

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint

/**
 * The path passes [coordinate] at [altitude], when known.
 */
data class PathGeometryAttribute(val coordinate: GeoPoint, val altitude: Distance?) : Attribute
