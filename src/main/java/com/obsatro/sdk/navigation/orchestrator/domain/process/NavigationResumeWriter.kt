/*
 * Restores a navigation session from a saved resume snapshot. It copies the saved route progress
 * into the route session and rebuilds the driving history from the route points already passed. It
 * then restores waypoint statuses, remaining stops and the vehicle. Finally it reports the route
 * as added with a resumed reason and posts a telemetry success event. Progress is assigned first
 * because the driven distance is read back from the session afterwards.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.HistoryPoint
import com.obsatro.sdk.navigation.NavigationMode
import com.obsatro.sdk.navigation.RouteAddedReason
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.NavigationResumeSucceededEvent
import com.obsatro.sdk.telemetry.navigation.NavigationMode as TelemetryNavigationMode

internal class NavigationResumeWriter(
    private val controller: NavigationProcessor,
    private val snapshot: NavigationResumeSnapshot,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {
    override fun invoke(
        factory: NavigationSnapshotFactory,
        eventPublisher: EventPublisher,
    ) {
        Logger.d(NavigationProcessor.selfClass, message = NavigationResumedLog)
        val context = factory.context
        val routeState = context.routeSession
        // Set route progress from last known snapshot state
        routeState.routeProgressById = snapshot.routeProgress

        // always inject the already passed route points (distance along route not greater than resumed
        // distance along route)
        context.drivingHistory.drivenPositions.addAll(
            snapshot.routePlan.route
                .let { route ->
                    route.routePoints
                        .filter {
                            // The !! throws if the snapshot holds no progress for this route's id,
                            // and the lookup runs again for each point.
                            val resumedDistanceAlongRoute =
                                snapshot.routeProgress[route.id]!!
                                    .distanceAlongRoute
                            // The bound is inclusive: with a resumed distance of 1200, points at
                            // offsets 0, 800 and 1200 are kept and a point at 1500 is dropped.
                            it.routeOffset <= resumedDistanceAlongRoute
                        }
                        .map { point ->
                            HistoryPoint(
                                0L,
                                point.coordinate,
                                point.routeOffset,
                                point.travelTime,
                                true,
                            )
                        }
                },
        )

        // This is read from the session after its progress was assigned at the start, not taken
        // from the snapshot.
        context.drivingHistory.drivenDistance =
            routeState.getRouteProgress().distanceAlongRoute

        routeState.waypointTracker.apply {
            // Saved statuses are appended to whatever the tracker already holds.
            waypointStatuses.addAll(snapshot.waypointStatusHistory)
            // Skips the leading waypoints counted as departed, so a count of 2 on four waypoints
            // leaves the last two as remaining stops.
            remainingStops =
                snapshot.routePlan.route.waypoints
                    .drop(countDepartedPrefix(snapshot.routePlan.route.waypoints))
                    .toMutableList()
        }

        // Set last used vehicle in vehicle provider
        controller.vehicleProvider.vehicle = snapshot.routePlan.routePlanningOptions.vehicle

        // The controller is the implicit receiver here so that onRouteAdded can be called on
        // factory.
        with(controller) {
            factory.onRouteAdded(
                eventPublisher,
                RouteAddedReason.NavigationResumed(),
            )
        }
        // last() throws if the route geometry is empty.
        Telemetry.post(
            NavigationResumeSucceededEvent(
                snapshot.routePlan.route.geometry.last(),
                controller.timeProvider.currentTimeMillis(),
                when (controller.navigationMode) {
                    // The when is an argument expression, so every NavigationMode needs a branch
                    // mapping it to the telemetry enum of the same name.
                    NavigationMode.ONLINE_ONLY -> TelemetryNavigationMode.ONLINE_ONLY
                    NavigationMode.ONLINE_FIRST -> TelemetryNavigationMode.ONLINE_FIRST
                    NavigationMode.ONBOARD_FIRST -> TelemetryNavigationMode.ONBOARD_FIRST
                    NavigationMode.ONBOARD_ONLY -> TelemetryNavigationMode.ONBOARD_ONLY
                    NavigationMode.OFFROAD -> TelemetryNavigationMode.OFFROAD
                },
            ),
        )
    }
}
