/*
 * Extension helpers that read a NavigationSnapshot's trip state. They list the active route and
 * any better proposal, copy the snapshot, report guidance language and data sources, and rebuild
 * planning options for the rest of the active route. Most of them walk the nullable tripSnapshot
 * and yield null or an empty list when no trip exists. currentActiveRoutePlanningOptions instead
 * requires a trip and chains several replanning calculators over the active route plan, progress
 * and matched location. Route.routeDataSource maps an Offline computation source to the Offline
 * data source and every other source to Tilestore.
 */
package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.datastoreselection.NavigationDataSource
import com.obsatro.sdk.navigation.replanning.calculator.RemainingItineraryCalculator
import com.obsatro.sdk.navigation.replanning.calculator.RemainingPointsPerLegCalculator
import com.obsatro.sdk.navigation.replanning.calculator.RemainingRouteLegOptionsCalculator
import com.obsatro.sdk.navigation.replanning.calculator.RemainingStickyPointsPerLegCalculator
import com.obsatro.sdk.routing.ComputationSource
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.options.calculation.ReconstructionMode
import com.obsatro.sdk.routing.options.calculation.WaypointOptimization
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.vehicle.Vehicle
import java.util.Locale

/**
 * Route snapshots for the active and better proposal routes.
 */
public val NavigationSnapshot.routeSnapshots: List<RouteSnapshot>
    get() = listOfNotNull(this.tripSnapshot?.activeRoute, this.tripSnapshot?.betterProposal)

/**
 * Route plans for active and better proposal routes.
 */
public val NavigationSnapshot.routePlans: List<RoutePlan>
    get() = routeSnapshots.map { it.routePlan }

/**
 * Creates a copy of this snapshot with the given values replaced.
 */
public fun NavigationSnapshot.copy(
    sessionId: SessionId = this.sessionId,
    locationSnapshot: LocationSnapshot = this.locationSnapshot,
    historySnapshot: DrivingHistorySnapshot = this.historySnapshot,
    configurationSnapshot: ConfigurationSnapshot = this.configurationSnapshot,
    vehicleProfile: Vehicle = this.vehicleProfile,
    tripSnapshot: TripSnapshot? = this.tripSnapshot,
): NavigationSnapshot = NavigationSnapshot(
    sessionId,
    locationSnapshot,
    historySnapshot,
    configurationSnapshot,
    vehicleProfile,
    tripSnapshot,
)

/**
 * Route data source for the whole route currently followed by navigation.
 */
public fun NavigationSnapshot.activeRouteDataSource(): NavigationDataSource? =
    tripSnapshot?.activeRoute?.routePlan?.route?.let { route -> route.routeDataSource() }

/**
 * Route data source for the whole route currently proposed to follow from replanning.
 */
public fun NavigationSnapshot.replannedRouteDataSource(): NavigationDataSource? =
    tripSnapshot?.pendingReplannedRoute?.route?.let { route -> route.routeDataSource() }

/**
 * Language currently used for textual navigation guidance.
 */
public val NavigationSnapshot.activeRouteGuidanceLanguage: Locale?
    get() =
        tripSnapshot?.activeRoute
            ?.routePlan
            ?.routePlanningOptions
            ?.guidanceOptions?.language

/**
 * The route planning options for the remaining part of the active route.
 */
public val NavigationSnapshot.currentActiveRoutePlanningOptions: RoutePlanningOptions
    get() {
        // requireNotNull throws IllegalArgumentException when no trip is active, so callers must
        // only read this property while navigating a route.
        val tripSnapshot = requireNotNull(tripSnapshot)

        val route = tripSnapshot.activeRoute.routePlan.route
        val originalOptions = tripSnapshot.activeRoute.routePlan.routePlanningOptions

        // Supporting points need trimming only when at least one leg carries them and
        // reconstruction mode is unset or Track; in all other cases the per-leg point list stays
        // empty.
        val hasLegOptionsWithSupportingPoints =
            originalOptions.routeLegOptions.any { it.supportingPoints.isNotEmpty() }
        val isReconstructionModeNullOrTrack =
            listOf(null, ReconstructionMode.Track).contains(originalOptions.reconstructionMode)
        val isSupportingPointOptimizationsNeeded =
            hasLegOptionsWithSupportingPoints && isReconstructionModeNullOrTrack

        val hasChargingOptions = originalOptions.chargingOptions != null

        val remainingPointsPerLeg = if (isSupportingPointOptimizationsNeeded) {
            val remainingPointsPerLegCalculation = RemainingPointsPerLegCalculator.calculate(
                legs = route.legs,
                numberOfVisitedWaypoints = tripSnapshot.activeRoute.numberOfVisitedWaypoints,
                distanceAlongRoute = tripSnapshot.activeRoute.routeProgress.distanceAlongRoute,
                routePoints = route.routePoints,
            )

            // With charging options present, the raw per-leg points are used as they are, without
            // the sticky-point step.
            if (hasChargingOptions) {
                remainingPointsPerLegCalculation
            } else {
                // As many trailing leg options are taken as there are calculated entries; with 4
                // leg options and 2 entries, the last 2 options are paired with those entries.
                RemainingStickyPointsPerLegCalculator.calculate(
                    remainingPointsPerLegCalculation,
                    originalOptions.routeLegOptions.takeLast(remainingPointsPerLegCalculation.size)
                )
            }
        } else {
            emptyList()
        }

        // The itinerary is rebuilt from the map-matched location and the count of visited
        // waypoints, so the remaining route starts at the current position.
        val adjustedItinerary = RemainingItineraryCalculator.calculate(
            currentLocation = locationSnapshot.mapMatchingResult.matchedLocation.location,
            route = route,
            routePlanningOptions = originalOptions,
            numberOfVisitedWaypoints = tripSnapshot.activeRoute.numberOfVisitedWaypoints
        )

        // This receives the empty list whenever supporting-point trimming was not needed.
        val adjustedRouteLegOptions = RemainingRouteLegOptionsCalculator.calculate(
            remainingPointsPerLeg = remainingPointsPerLeg,
            route = route,
            routePlanningOptions = originalOptions
        )

        // The result sets maxAlternatives to 0 and turns off waypoint optimization. An original
        // without alternative route options keeps null there. The vehicle comes from the
        // snapshot's current profile instead of the original options.
        return originalOptions.copy(
            itinerary = adjustedItinerary,
            alternativeRoutesOptions = originalOptions.alternativeRoutesOptions?.copy(maxAlternatives = 0, null),
            routeLegOptions = adjustedRouteLegOptions,
            vehicle = vehicleProfile,
            waypointOptimization = WaypointOptimization.None,
        )
    }

/**
 * Data source the route was computed from.
 */
public fun Route.routeDataSource(): NavigationDataSource =
    when (computationSource) {
        is ComputationSource.Offline -> NavigationDataSource.Offline
        else -> NavigationDataSource.Tilestore
    }
