// Stand-in for a missing part of the SDK: the leg options of the part of a route still ahead.
package com.obsatro.sdk.navigation.replanning.calculator

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.options.RouteLegOptions
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route

/**
 * Builds the leg options for replanning the rest of a route.
 */
internal object RemainingRouteLegOptionsCalculator {
    /**
     * The options of the last legs, one per entry of [remainingPointsPerLeg], each with the points
     * still ahead as its supporting points; none when no points are given.
     */
    fun calculate(
        remainingPointsPerLeg: List<List<GeoPoint>>,
        route: Route,
        routePlanningOptions: RoutePlanningOptions,
    ): List<RouteLegOptions> {
        if (remainingPointsPerLeg.isEmpty() || route.legs.isEmpty()) return emptyList()
        val legOptions = routePlanningOptions.routeLegOptions.takeLast(remainingPointsPerLeg.size)
        return remainingPointsPerLeg.mapIndexed { index, points ->
            legOptions.getOrNull(index)
                ?.let { RouteLegOptions(points, it.chargingInformation, it.routeType) }
                ?: RouteLegOptions(points)
        }
    }
}
