/*
 * Builds the planning options for an update replan from UpdateOptions. It computes the remaining
 * itinerary and the remaining per-leg points at the current distance, with no cutoff added, and
 * derives leg options from them. Alternatives are set up to ask for one better route unless the
 * vehicle is at a charging stop. Reconstruction uses Route instead of Track, and guidance and mode
 * stay as in the original options.
 */
package com.obsatro.sdk.navigation.routereplanner.common.options

import com.obsatro.sdk.navigation.replanning.calculator.RemainingItineraryCalculator
import com.obsatro.sdk.navigation.replanning.calculator.RemainingPointsPerLegCalculator
import com.obsatro.sdk.navigation.replanning.calculator.RemainingRouteLegOptionsCalculator
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.options.calculation.AlternativeRoutesOptions
import com.obsatro.sdk.routing.options.calculation.AlternativeType
import com.obsatro.sdk.routing.options.calculation.ReconstructionMode
import com.obsatro.sdk.routing.options.calculation.WaypointOptimization

internal fun UpdateOptions.toRoutePlanningOptions(): RoutePlanningOptions {
    val itinerary = RemainingItineraryCalculator.calculate(
        currentLocation = currentLocation,
        route = route,
        routePlanningOptions = routePlanningOptions,
        numberOfVisitedWaypoints = numberOfVisitedWaypoints,
    )
    // Arriving at a charging stop asks for zero alternatives; in every other case it asks for one
    // BetterRoute alternative.
    val alternativeRoutesOptions = when {
        isVisitingChargingStop -> AlternativeRoutesOptions(
            maxAlternatives = 0,
            alternativeType = null,
        )
        else -> AlternativeRoutesOptions(
            maxAlternatives = 1,
            alternativeType = AlternativeType.BetterRoute,
        )
    }
    val remainingPointsPerLeg = RemainingPointsPerLegCalculator.calculate(
        legs = route.legs,
        numberOfVisitedWaypoints = numberOfVisitedWaypoints,
        distanceAlongRoute = routeProgress.distanceAlongRoute,
        routePoints = route.routePoints,
    )
    val remainingRouteLegOptions = RemainingRouteLegOptionsCalculator.calculate(
        remainingPointsPerLeg = remainingPointsPerLeg,
        route = route,
        routePlanningOptions = routePlanningOptions,
    )
    val useDefaultReconstructionMode = remainingRouteLegOptions.none { it.supportingPoints.isNotEmpty() }
    val waypointOptimization = WaypointOptimization.None

    return routePlanningOptions.copy(
        itinerary = itinerary,
        routeLegOptions = remainingRouteLegOptions,
        alternativeRoutesOptions = alternativeRoutesOptions.takeUnless { useDefaultReconstructionMode },
        vehicle = vehicle,
        waypointOptimization = waypointOptimization,
        reconstructionMode = if (useDefaultReconstructionMode) {
            null
        } else {
            ReconstructionMode.Route
        },
    )
}
