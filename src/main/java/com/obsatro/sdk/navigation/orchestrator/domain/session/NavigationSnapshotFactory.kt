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

/**
 * Builds a snapshot from the session's current state on each call.
 */
internal class NavigationSnapshotFactory(
    val context: NavigationSession,
) {
    var navigationState = NavigationState.Idle

    fun buildSnapshot(): NavigationSnapshot {
        val startTime = context.startTime
        val location = context.locationState

        val locationSnapshot =
            LocationSnapshot(
                extendedLocation = location.extendedLocation ?: LocationState.emptyGeoLocation.toExtendedLocation(),
                matchingResult = location.matchingResult ?: LocationState.emptyMatchingResult,
                locationContext = location.locationContext ?: LocationState.emptyLocationContext,
            )

        val routeState = context.routeState
        // Null when there is no route plan. shouldReplan then returns false.
        val tripSnapshot =
            routeState.state?.let { routePlanState ->
                TripSnapshot(
                    route =
                        RouteSnapshot(
                            plan = routePlanState.routePlan,
                            projectedRoute =
                                routeState.projectedRoutes.firstOrNull {
                                    it.id == routePlanState.routePlan.route.id
                                },
                            stopsLeft =
                                routeState.waypointTracker.getRouteStops().size,
                            drivingSide =
                                routeState.waypointTracker.stops
                                    .firstOrNull(),
                            progress = routeState.getRouteProgress(),
                            waypoints =
                                routeState.waypointTracker.waypoints,
                        ),
                    replannedRoute =
                        routePlanState
                            .pendingReplannedRoute
                            ?.let { replannedRoute ->
                                RoutePlan(replannedRoute.route, replannedRoute.routePlanningOptions)
                            }?.let {
                                RouteSnapshot(
                                    plan = it,
                                    projectedRoute =
                                        routeState.projectedRoutes.firstOrNull { projectedRoute ->
                                            projectedRoute.id == it.route.id
                                        },
                                    progress = routeState.computeRouteProgress(it.route),
                                )
                            },
                    hasDeviated = routeState.progressStale,
                    isRouting = routeState.replanPending,
                    guidance =
                        GuidanceSnapshot(
                            currentInstruction =
                                routeState.progressTracker.guidancePair
                                    ?.second
                                    ?.currentPhase,
                            lanes = routeState.progressTracker.laneGuidance,
                        ),
                    pendingReplannedRoute = routePlanState.replanState?.replannedRoute,
                )
            }

        val replayState = context.clockState

        val drivingHistorySnapshot =
            DrivingHistorySnapshot(
                positions = replayState.drivenPositions,
                drivingEvents = replayState.drivingEvents,
                totalDistance = replayState.drivenDistance,
            )

        val preferences = context.guidanceState

        val configuration =
            ConfigurationSnapshot(
                unitSystemType = preferences.resolveUnitSystem(),
                language = preferences.preferredLanguage,
                currentRouteIndex = preferences.lastProgressIndex,
                currentRouteOffset = preferences.lastProgressOffset,
                dataSourceSelection = preferences.dataSourceSelection,
            )
        val vehicleSnapshot = context.vehicle
        return NavigationSnapshot(
            initTimestamp = startTime,
            location = locationSnapshot,
            history = drivingHistorySnapshot,
            tripSnapshot = tripSnapshot,
            configurationSnapshot = configuration,
            vehicle = vehicleSnapshot,
        )
    }
}
