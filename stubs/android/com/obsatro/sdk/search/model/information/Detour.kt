// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.model.information.Detour.
package com.obsatro.sdk.search.model.information

import com.obsatro.quantity.Distance
import kotlin.time.Duration

/**
 * The detour to a place found along a route: the extra time and distance, and how far along the
 * route it leaves it.
 */
public data class Detour(
    val detourTravelTime: Duration,
    val detourDistance: Distance,
    val detourOffset: Distance,
)
