// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.GeoCorridor.
package com.obsatro.sdk.location

import com.obsatro.quantity.Distance

/**
 * A band of [width] along [path].
 */
public data class GeoCorridor(val path: List<GeoPoint>, val width: Distance)
