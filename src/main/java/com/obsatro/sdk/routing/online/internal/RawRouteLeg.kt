package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.location.GeoPoint

/**
 * @property summary The summary of the leg in the form of a RouteSummary object.
 * @property points The points along the leg.
 */
internal data class RawRouteLeg(
    val summary: RouteSummary,
    val points: ArrayList<GeoPoint>,
) {
    /**
     * Labels the output RouteLeg rather than RawRouteLeg, listing every point.
     */
    override fun toString(): String = "RouteLeg(summary=$summary, points=$points)"
}
