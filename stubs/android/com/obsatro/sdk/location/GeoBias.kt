// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.GeoBias.
package com.obsatro.sdk.location

import com.obsatro.quantity.Distance

/**
 * A circle on the map: a point and a radius around it.
 */
public data class GeoBias(val position: GeoPoint, val radius: Distance)
