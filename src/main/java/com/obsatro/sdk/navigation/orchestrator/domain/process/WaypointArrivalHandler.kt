/*
 * Advances a route's waypoint tracking from arrival-engine results: each invocation, unless a
 * replan is pending or no stops remain, asks ArrivalDetectionEngine for a waypoint status from the
 * snapshot. An Arrived result for the first remaining stop, not yet in waypointStatuses, publishes
 * WaypointArrived, appends an Arrived status and posts telemetry. A Departed result that
 * isNextWaypoint accepts publishes WaypointDepartedEvent, appends a Departed status, removes the
 * stop from remainingStops and posts telemetry, then may report a charging stop left below its
 * target charge to the processor. Failures of the engine call are logged as warnings.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.arrival.ArrivalDetectionEngine
import com.obsatro.sdk.navigation.arrival.WaypointState
import com.obsatro.sdk.navigation.arrival.WaypointStatus
import com.obsatro.sdk.navigation.common.hasChargeLevel
import com.obsatro.sdk.navigation.common.isCharged
import com.obsatro.sdk.navigation.orchestrator.domain.WaypointArrived
import com.obsatro.sdk.navigation.orchestrator.domain.WaypointDepartedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryMapper
import com.obsatro.sdk.routing.route.RouteStop
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.RouteStopInfo
import com.obsatro.sdk.telemetry.navigation.WaypointArrivalState
import com.obsatro.sdk.telemetry.navigation.WaypointArrivalStateChangedEvent
import kotlin.time.Duration

/**
 * Checks whether the next waypoint has been arrived at or departed from,
 * then publishes the matching event, updates the route state and posts telemetry.
 */
internal class WaypointArrivalHandler(
    private val arrivalEngine: ArrivalDetectionEngine,
    private val processor: NavigationProcessor,
) : (
    NavigationSnapshotFactory,
    NavigationSnapshot,
    EventPublisher,
) -> Unit {
    /**
     * Changes land on session.context.routeSession.waypointTracker, so statuses and remaining
     * stops carry over to later calls on the same session.
     */
    override fun invoke(
        session: NavigationSnapshotFactory,
        snapshot: NavigationSnapshot,
        publisher: EventPublisher,
    ) {
        Logger.v(
            NavigationProcessor.selfClass,
            message = WaypointStatusCheckLog,
        )
        val routeState = session.context.routeSession
        // While a replan is pending nothing is evaluated or published on this call.
        if (routeState.replanPending) return
        // Once all waypoints are arrived and departed, ignore
        val nextStop: RouteStop = routeState.waypointTracker.remainingStops.firstOrNull()
            ?: return

        // Only the engine call is wrapped; exceptions thrown while publishing, logging or posting
        // telemetry inside onSuccess are not caught here and reach the caller.
        runCatching {
            arrivalEngine.hasArrivedAtWaypoint(
                snapshot = snapshot,
            )
        }.onSuccess { status ->
            when (status.state) {
                // with makes waypointStatuses, remainingStops and isNextWaypoint resolve on the
                // tracker, and return@with leaves just this branch.
                WaypointState.Arrived -> with(routeState.waypointTracker) {
                    // The id check rejects any waypoint other than the first remaining stop, and
                    // the any check rejects a repeat for an id already holding a status of either
                    // state. Example: with remainingStops [A, B], Arrived for B is ignored, and a
                    // second Arrived for A is ignored too.
                    if (nextStop.id != status.waypoint.id || waypointStatuses.any { it.waypoint.id == status.waypoint.id }) {
                        // Not the next waypoint or already arrived at, skip this step
                        return@with
                    }
                    Logger.d(
                        NavigationProcessor.selfClass,
                        message = LogWaypointArrived(status),
                    )
                    // Publish
                    publisher.publish(
                        WaypointArrived(
                            waypoint = status.waypoint,
                            route = routeState.route,
                        ),
                    )
                    // Update route state
                    waypointStatuses += WaypointStatus(
                        state = WaypointState.Arrived,
                        waypoint = status.waypoint,
                    )
                    // Post telemetry
                    val arrivedWaypoint = status.waypoint
                    // The arrival telemetry carries the clock time from processor.timeProvider,
                    // the stop's coordinate and arrival energy, zero durations and distance, and
                    // the charging park id, or null when the stop has no charging information.
                    Telemetry.post(
                        WaypointArrivalStateChangedEvent(
                            processor.timeProvider.currentTimeMillis(),
                            RouteStopInfo(
                                arrivedWaypoint.place.coordinate,
                                Duration.ZERO,
                                Distance.ZERO,
                                Duration.ZERO,
                                arrivedWaypoint.arrivalEnergy,
                                arrivedWaypoint.chargingInformation?.chargingParkUuid,
                            ),
                            with(NavigationTelemetryMapper) { routeState.route.toRouteInfoWithTotals() },
                            WaypointArrivalState.ARRIVED,
                        ),
                    )
                }

                WaypointState.Departed -> with(routeState.waypointTracker) {
                    // Unlike Arrived, no waypointStatuses lookup guards this branch; the remove
                    // below moves the next stop forward instead.
                    if (isNextWaypoint(status.waypoint)) {
                        Logger.d(
                            NavigationProcessor.selfClass,
                            message = LogWaypointDeparted(status),
                        )
                        // Publish event
                        publisher.publish(
                            WaypointDepartedEvent(
                                waypoint = status.waypoint,
                                route = routeState.route,
                            ),
                        )
                        // Update route state
                        waypointStatuses += WaypointStatus(
                            state = WaypointState.Departed,
                            waypoint = status.waypoint,
                        )
                        // After removal the next call takes the following stop as nextStop; once
                        // the list is empty every call returns before the engine is asked.
                        remainingStops.remove(status.waypoint)
                        val departedWaypoint = status.waypoint
                        Telemetry.post(
                            WaypointArrivalStateChangedEvent(
                                processor.timeProvider.currentTimeMillis(),
                                RouteStopInfo(
                                    departedWaypoint.place.coordinate,
                                    Duration.ZERO,
                                    Distance.ZERO,
                                    Duration.ZERO,
                                    departedWaypoint.arrivalEnergy,
                                    departedWaypoint.chargingInformation?.chargingParkUuid,
                                ),
                                with(NavigationTelemetryMapper) { routeState.route.toRouteInfoWithTotals() },
                                WaypointArrivalState.DEPARTED,
                            ),
                        )

                        // The charge check reads session.context.vehicle while the report passes
                        // processor.vehicleProvider.vehicle. The report is made only when the
                        // vehicle reports a charge level, the stop has charging information, and
                        // isCharged is false for its targetCharge.
                        if (session.context.vehicle.hasChargeLevel() && status.waypoint.chargingInformation != null) {
                            val neededChargeForWaypoint = status.waypoint.chargingInformation!!.targetCharge
                            if (!session.context.vehicle.isCharged(neededChargeForWaypoint)) {
                                processor.postChargingStopDeparted(
                                    route = routeState.route,
                                    vehicle = processor.vehicleProvider.vehicle,
                                    stop = status.waypoint,
                                    chargingInformation = status.waypoint.chargingInformation!!,
                                )
                            }
                        }
                    }
                }

                else -> Unit
            }
        }.onFailure { throwable ->
            Logger.w(
                NavigationProcessor.selfClass,
                message = LogWaypointCheckError(throwable),
            )
        }
    }
}
