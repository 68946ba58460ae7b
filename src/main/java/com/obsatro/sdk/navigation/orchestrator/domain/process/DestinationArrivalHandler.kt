/*
 * Checks whether the active route's destination has been reached and, on the first positive
 * result, posts destination-reached telemetry, sets the route session's replanPending flag and
 * publishes a DestinationArrivedEvent. The flag gates the whole check, so later calls do nothing
 * until other code clears it. Only an exception from the detection engine itself is caught and
 * logged as a warning.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.arrival.ArrivalDetectionEngine
import com.obsatro.sdk.navigation.orchestrator.domain.DestinationArrivedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryMapper
import com.obsatro.sdk.navigation.routecomparison.projectedStateOfChargeLowerThanRequired
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.DestinationReachedEvent

/**
 * Implements the (factory, snapshot, publisher) function type, so it can run wherever such a
 * processing step is expected; owner supplies the clock.
 */
internal class DestinationArrivalHandler(
    private val arrivalDetectionEngine: ArrivalDetectionEngine,
    private val owner: NavigationProcessor,
) : (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Unit {
    override fun invoke(
        session: NavigationSnapshotFactory,
        snapshot: NavigationSnapshot,
        eventPublisher: EventPublisher,
    ) {
        Logger.v(NavigationProcessor.selfClass, message = DestinationArrivalCheckMessage)

        // While a replan is pending, arrival is neither checked nor reported again.
        if (!session.context.routeSession.replanPending) {
            val arrived =
                runCatching {
                    arrivalDetectionEngine.hasArrivedAtDestination(snapshot)
                }.onSuccess { result ->
                    if (result.hasReachedDestination) {
                        val route = session.context.routeSession.route
                        // The last geometry point is reported as the destination location.
                        val point = route.geometry.last()
                        val timeInMillisecondsFromTripStart = owner.timeProvider.currentTimeMillis()
                        val totalDistanceBeforeDestinationReachedInMeters = NavigationTelemetryMapper.ZERO_INT

                        Telemetry.post(
                            event =
                                DestinationReachedEvent(
                                    destinationLocation = point,
                                    timestamp = timeInMillisecondsFromTripStart,
                                    routeId = route.id,
                                    projectedStateOfChargeLowerThanRequired = route.projectedStateOfChargeLowerThanRequired(),
                                ),
                        )

                        Logger.d(NavigationProcessor.selfClass, message = LogDestinationArrivalCheck)
                        // Set before publishing, so subscribers and later calls already see the
                        // pending replan and the event fires at most once per route session.
                        session.context.routeSession.replanPending = true
                        eventPublisher.publish(
                            DestinationArrivedEvent(
                                route = session.context.routeSession.route,
                            ),
                        )
                    }
                }

            // A successful check that finds no arrival produces no log here.
            arrived.exceptionOrNull()?.let { exception ->
                Logger.w(NavigationProcessor.selfClass, message = ReportArrivalCheckFailure(exception))
            }
        }
    }
}
