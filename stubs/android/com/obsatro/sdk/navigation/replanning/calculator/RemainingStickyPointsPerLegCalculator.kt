// Stand-in for a missing part of the SDK: the supporting points a replanned route must keep to.
package com.obsatro.sdk.navigation.replanning.calculator

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.options.RouteLegOptions

/**
 * Keeps the remaining points only on the legs that were planned along supporting points.
 */
internal object RemainingStickyPointsPerLegCalculator {
    fun calculate(
        remainingPointsPerLeg: List<List<GeoPoint>>,
        remainingLegsOptions: List<RouteLegOptions>,
    ): List<List<GeoPoint>> =
        remainingPointsPerLeg.mapIndexed { index, points ->
            if (remainingLegsOptions.getOrNull(index)?.supportingPoints?.isNotEmpty() == true) points else emptyList()
        }
}
