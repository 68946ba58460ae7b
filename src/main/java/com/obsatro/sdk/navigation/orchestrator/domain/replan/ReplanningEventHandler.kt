/*
 * Reports the outcome of a replanning round as route events and telemetry. publishReplanEvents
 * compares the previously proposed route with the new proposal. An unchanged route id becomes a
 * refresh of that proposal; otherwise the old proposal is removed and the new one added, each step
 * emitting events, log lines and telemetry. The recordTelemetry extension posts predicted
 * consumption for an emitted route and turns a posting failure into a warning log.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.RouteRemovedReason
import com.obsatro.sdk.navigation.RouteUpdatedReason
import com.obsatro.sdk.navigation.orchestrator.domain.ReplanReasonConverter
import com.obsatro.sdk.navigation.orchestrator.domain.RouteAdded
import com.obsatro.sdk.navigation.orchestrator.domain.RouteRemoved
import com.obsatro.sdk.navigation.orchestrator.domain.RouteUpdated
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryPoster
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.replanning.ReplannedRoute
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason
import com.obsatro.sdk.navigation.routecomparison.findForkPoints
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.telemetry.navigation.BetterRouteProposalRemovedReason

/**
 * Publishes route events and posts telemetry for replanning results.
 */
internal class ReplanningEventHandler(
    navigationTelemetryClient: NavigationTelemetryPoster,
    val timeProvider: SystemClockTimeProvider,
    val replannedRouteAcceptanceSpecification: ReplannedRouteAcceptanceSpecification,
) {
    /**
     * Uses the handler's time provider for the timestamp; runCatching keeps a telemetry failure
     * from interrupting event publishing.
     */
    fun Route.recordTelemetry(travelledDistance: Distance) {
        runCatching {
            NavigationTelemetryPoster.postPredictedConsumptionUpdated(
                timeProvider.currentTimeMillis(),
                this,
                travelledDistance,
            )
        }.onFailure { throwable ->
            Logger.w(
                logClass = logClass,
                message = RouteUpdateEventFailureLog(throwable),
            )
        }
    }

    @Suppress("LongMethod")
    fun publishReplanEvents(
        currentReplannedRoute: ReplannedRoute?,
        proposedReplannedRoute: ReplannedRoute?,
        currentRoute: Route,
        userProgress: RouteProgress,
        travelledDistance: Distance,
        eventPublisher: EventPublisher,
    ) {
        // The same id means the proposal is still the one already offered. Only a RouteUpdated
        // with Refresh is published, and the return skips the removal and addition below.
        if (proposedReplannedRoute != null && currentReplannedRoute?.route?.id == proposedReplannedRoute.route.id) {
            Logger.i(logClass, message = ProposedRouteUpdatedLog(proposedReplannedRoute))
            eventPublisher.publish(RouteUpdated(proposedReplannedRoute.route, RouteUpdatedReason.Refresh))
            proposedReplannedRoute.route.recordTelemetry(travelledDistance)
            return
        }
        // Reached when the proposal changed or vanished: the old proposal is withdrawn as an
        // automatic replan and reported as no longer better.
        if (currentReplannedRoute != null) {
            Logger.i(logClass, message = RemovingProposedRouteLog(currentReplannedRoute))
            eventPublisher.publish(RouteRemoved(currentReplannedRoute.route, RouteRemovedReason.AutomaticReplan()))
            val forkPoints = currentRoute.findForkPoints(currentReplannedRoute.route)

            // The fork property is the first fork point's route offset minus the distance already
            // driven. For example, a fork at 5000 m with progress at 3200 m gives 1800 m. Without
            // fork points it falls back to zero minus progress, a negative value.
            NavigationTelemetryPoster.postBetterRouteProposalRemoved(
                timestamp = timeProvider.currentTimeMillis(),
                betterRouteProposal = currentReplannedRoute.route,
                reason = BetterRouteProposalRemovedReason.NO_LONGER_BETTER,
                proposalForkPointProperty = (forkPoints?.first?.routeOffset ?: Distance.ZERO) -
                    userProgress.distanceAlongRoute,
            )
        }
        // When both routes are present with different ids, the removal event above is published
        // before this addition event.
        if (proposedReplannedRoute != null) {
            Logger.i(logClass, message = BetterRouteFasterLog(proposedReplannedRoute, userProgress))
            eventPublisher.publish(
                RouteAdded(
                    route = proposedReplannedRoute.route,
                    options = proposedReplannedRoute.routePlanningOptions,
                    reason = ReplanReasonConverter.toRouteAddedReason(proposedReplannedRoute.replanningReason.value),
                ),
            )
            runCatching {
                NavigationTelemetryPoster.postBetterRouteProposal(
                    currentRoute = currentRoute,
                    userProgress = userProgress,
                    proposedRoute = proposedReplannedRoute.route,
                    simulationTime = timeProvider.currentTimeMillis(),
                )
            }.onFailure { throwable ->
                Logger.w(
                    logClass = logClass,
                    message = BetterRouteProposalFailureLog(throwable),
                )
            }
            proposedReplannedRoute.route.recordTelemetry(travelledDistance)
        }
    }

    companion object {
        /**
         * Shared class tag for every log call in this handler.
         */
        val logClass = ReplanningEventHandler::class

        val automaticReplanReasons = listOf(RouteReplanningReason.Refresh, RouteReplanningReason.Increment)
    }
}
