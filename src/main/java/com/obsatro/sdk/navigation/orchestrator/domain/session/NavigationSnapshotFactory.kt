/*
 * Builds a NavigationSnapshot from the current state of one NavigationSession on each call,
 * reading location, route session, driving history, guidance preferences and vehicle in turn.
 * Missing location parts fall back to LocationState placeholders. The trip part is null without an
 * active route plan, and the history lists are copied. ReplanController reads the resulting trip
 * and configuration parts.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.sdk.location.extended.toExtendedLocation
import com.obsatro.sdk.navigation.ConfigurationSnapshot
import com.obsatro.sdk.navigation.DrivingHistorySnapshot
import com.obsatro.sdk.navigation.GuidanceSnapshot
import com.obsatro.sdk.navigation.LocationSnapshot
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.NavigationState
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.RouteSnapshot
import com.obsatro.sdk.navigation.TripSnapshot

internal class NavigationSnapshotFactory(
    val context: NavigationSession,
) {
    /**
     * Starts as Idle; buildSnapshot does not read it.
     */
    var navigationState = NavigationState.Idle

    fun buildSnapshot(): NavigationSnapshot {
        val location = context.locationState

        val locationSnapshot =
            LocationSnapshot(
                rawExtendedLocation = location.location ?: LocationState.emptyGeoLocation.toExtendedLocation(),
                mapMatchingResult = location.mapMatchingResult ?: LocationState.emptyMatchingResult,
                locationContext = location.locationContext ?: LocationState.emptyLocationContext,
            )

        val routeState = context.routeSession
        // Null when the route session has no plan state; ReplanController.shouldReplan then
        // returns false.
        val tripSnapshot =
            routeState.state?.let { routePlanState ->
                TripSnapshot(
                    activeRoute =
                        RouteSnapshot(
                            routePlan = routePlanState.routePlan,
                            projection =
                                routeState.projectedRoutes.firstOrNull {
                                    // The projection is the projected route whose id matches the
                                    // active route, or null if none does.
                                    it.id == routePlanState.routePlan.route.id
                                },
                            numberOfVisitedWaypoints =
                                routeState.waypointTracker.getDepartedWaypoints().size,
                            nextWaypoint =
                                routeState.waypointTracker.remainingStops
                                    .firstOrNull(),
                            routeProgress = routeState.getRouteProgress(),
                            waypointStatusHistory =
                                routeState.waypointTracker.waypointStatuses,
                        ),
                    betterProposal =
                        routePlanState
                            .pendingReplannedRoute
                            ?.let { replannedRoute ->
                                RoutePlan(replannedRoute.route, replannedRoute.routePlanningOptions)
                            }?.let {
                                RouteSnapshot(
                                    routePlan = it,
                                    projection =
                                        routeState.projectedRoutes.firstOrNull { projectedRoute ->
                                            projectedRoute.id == it.route.id
                                        },
                                    routeProgress = routeState.computeRouteProgress(it.route),
                                )
                            },
                    hasDeviated = routeState.progressStale,
                    hasReachedDestination = routeState.replanPending,
                    guidanceSnapshot =
                        GuidanceSnapshot(
                            instructionPhase =
                                routeState.progressTracker.lastAnnouncementPair
                                    ?.second
                                    ?.currentPhase,
                            laneGuidanceList = routeState.progressTracker.laneGuidance,
                        ),
                    pendingReplannedRoute = routePlanState.replanState?.replannedRoute,
                )
            }

        val replayState = context.drivingHistory

        // toList copies the history lists, so entries added to DrivingHistory later do not appear
        // in this snapshot.
        val drivingHistorySnapshot =
            DrivingHistorySnapshot(
                drivenPath = replayState.drivenPositions.toList(),
                replanHistory = replayState.drivingEvents.toList(),
                distanceAlongRouteBeforeResume = replayState.drivenDistance,
            )

        val preferences = context.guidanceState

        // The unit system is resolved on every call, so a non-fixed setting follows the country of
        // the current location context.
        val configuration =
            ConfigurationSnapshot(
                unitSystemType = preferences.resolveUnitSystem(),
                language = preferences.preferredLanguage,
                betterProposalAcceptanceMode = preferences.betterProposalAcceptanceMode,
                deviationReplanningMode = preferences.deviationReplanningMode,
                dataSourceSelection = preferences.dataSourceSelection,
            )
        val vehicleSnapshot = context.vehicle
        return NavigationSnapshot(
            sessionId = context.sessionId,
            locationSnapshot = locationSnapshot,
            historySnapshot = drivingHistorySnapshot,
            tripSnapshot = tripSnapshot,
            configurationSnapshot = configuration,
            vehicleProfile = vehicleSnapshot,
        )
    }
}
