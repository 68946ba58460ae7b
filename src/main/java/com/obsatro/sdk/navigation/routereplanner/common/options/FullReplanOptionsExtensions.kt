/*
 * Turns a FullReplanOptions into a copy of its original planning options that covers only the part
 * of the route still ahead. It fills in the remaining itinerary, reduced alternatives, guidance in
 * the session language, the vehicle and the information mode. Remaining supporting points are
 * worked out only for imported tracks. They feed the leg-options calculator, and whether its
 * output still holds any supporting points decides between the default reconstruction mode and
 * Track.
 */
package com.obsatro.sdk.navigation.routereplanner.common.options

import com.obsatro.sdk.navigation.replanning.calculator.RemainingItineraryCalculator
import com.obsatro.sdk.navigation.replanning.calculator.RemainingPointsPerLegCalculator
import com.obsatro.sdk.navigation.replanning.calculator.RemainingRouteLegOptionsCalculator
import com.obsatro.sdk.navigation.replanning.calculator.RemainingStickyPointsPerLegCalculator
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.options.calculation.ReconstructionMode
import com.obsatro.sdk.routing.options.calculation.WaypointOptimization
import com.obsatro.sdk.routing.options.guidance.GuidanceOptions

internal fun FullReplanOptions.toRoutePlanningOptions(): RoutePlanningOptions {
    val itinerary = RemainingItineraryCalculator.calculate(
        currentLocation = currentLocation,
        route = route,
        routePlanningOptions = routePlanningOptions,
        numberOfVisitedWaypoints = numberOfVisitedWaypoints,
    )
    // Existing alternative options are copied with zero alternatives and no type, and a null stays
    // null, so only non-imported path alternatives can ask for alternatives again.
    val alternativeRoutesOptions =
        if (isPathAlternative && !isImportedTrack) {
            routePlanningOptions.alternativeRoutesOptions
        } else {
            routePlanningOptions.alternativeRoutesOptions?.copy(
                maxAlternatives = 0,
                alternativeType = null,
            )
        }
    // The calculator gets the travelled distance plus stickCutoffDistance. For example, 1200 m
    // travelled with a 300 m cutoff passes 1500 m.
    val remainingPointsPerLeg = if (isImportedTrack) {
        RemainingPointsPerLegCalculator.calculate(
            legs = route.legs,
            numberOfVisitedWaypoints = numberOfVisitedWaypoints,
            distanceAlongRoute = routeProgress.distanceAlongRoute + stickCutoffDistance,
            routePoints = route.routePoints,
        )
            .let {
                // EV routes pass the per-leg points through unchanged. Other routes go through the
                // sticky-points calculator with the last N leg options, N being the number of
                // remaining legs; for example, 3 remaining of 5 legs uses options 3 to 5.
                if (isEv) it else RemainingStickyPointsPerLegCalculator.calculate(
                    remainingPointsPerLeg = it,
                    remainingLegsOptions = routePlanningOptions.routeLegOptions.takeLast(it.size),
                )
            }
    } else {
        // Routes that are not imported tracks bring no remaining points into the leg-options
        // calculator.
        emptyList()
    }
    val remainingRouteLegOptions = RemainingRouteLegOptionsCalculator.calculate(
        remainingPointsPerLeg = remainingPointsPerLeg,
        route = route,
        routePlanningOptions = routePlanningOptions,
    )
    // When no remaining leg has supporting points, the reconstruction mode becomes null; otherwise
    // it becomes Track.
    val useDefaultReconstructionMode = remainingRouteLegOptions.none { it.supportingPoints.isNotEmpty() }
    val waypointOptimization = WaypointOptimization.None
    // Guidance is rebuilt so the session language replaces the original one, keeping only road
    // shields, phonetics and extended sections; a null guidance stays null.
    val guidanceOptions = routePlanningOptions.guidanceOptions?.let {
        GuidanceOptions(
            language = language,
            roadShieldReferences = it.roadShieldReferences,
            phoneticsType = it.phoneticsType,
            extendedSections = it.extendedSections,
        )
    }
    // Fields not named here, such as charging options, are carried over from the original options
    // by copy.
    return routePlanningOptions.copy(
        itinerary = itinerary,
        alternativeRoutesOptions = alternativeRoutesOptions,
        guidanceOptions = guidanceOptions,
        routeLegOptions = remainingRouteLegOptions,
        vehicle = vehicle,
        waypointOptimization = waypointOptimization,
        mode = routeInformationMode,
        reconstructionMode = if (useDefaultReconstructionMode) {
            null
        } else {
            ReconstructionMode.Track
        },
    )
}
