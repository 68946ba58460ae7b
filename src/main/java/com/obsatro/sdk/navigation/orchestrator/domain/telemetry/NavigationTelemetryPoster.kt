package com.obsatro.sdk.navigation.orchestrator.domain.telemetry

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.datastoreselection.NavigationDataSource
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplannedRouteAcceptanceResult
import com.obsatro.sdk.navigation.orchestrator.domain.replan.RouteRejectedReason
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.BetterRouteProposalEvent
import com.obsatro.sdk.telemetry.navigation.BetterRouteProposalRemovedEvent
import com.obsatro.sdk.telemetry.navigation.BetterRouteProposalRemovedReason
import com.obsatro.sdk.telemetry.navigation.PredictedConsumptionOnRouteCancellationEvent
import com.obsatro.sdk.telemetry.navigation.PredictedConsumptionUpdatedEvent
import com.obsatro.sdk.telemetry.navigation.RouteRejectedEvent

/**
 * Only postBetterRouteProposalRemoved catches posting failures; the other methods let
 * Telemetry.post errors reach the caller.
 */
internal object NavigationTelemetryPoster {

    private val logClass = NavigationTelemetryPoster::class

    internal fun postPredictedConsumptionUpdated(
        sessionId: Long,
        route: Route,
        postingTimeMilliseconds: Long
    ) {
        // Only the last legs.size stops are checked, and every one needs arrivalEnergy, or nothing
        // is posted. With zero legs the check is empty and the event is still posted.
        if (route.routeStops.takeLast(route.legs.size).all { (it.arrivalEnergy != null) }) {
            Telemetry.post(
                event = PredictedConsumptionUpdatedEvent(
                    routeInfo = route.toRouteInfoWithTotals(),
                    postingTimestampMilliseconds = postingTimeMilliseconds,
                    sessionId = sessionId
                )
            )
        }
    }

    internal fun postPredictedConsumptionOnRouteCancellation(
        sessionId: Long,
        route: Route
    ) {
        // Same energy gate as the update event, so a cancellation is reported only when every
        // checked stop carries a prediction.
        if (route.routeStops.takeLast(route.legs.size).all { (it.arrivalEnergy != null) }) {
            Telemetry.post(
                event = PredictedConsumptionOnRouteCancellationEvent(
                    routeInfo = route.toRouteInfoWithTotals(),
                    sessionId = sessionId,
                    routeId = route.id
                )
            )
        }
    }

    internal fun postRouteRejected(
        sessionId: Long,
        replanReason: Int,
        routeRejectedReason: ReplannedRouteAcceptanceResult.Rejected,
        dataSourceSet: NavigationDataSource?,
        currentDataSource: NavigationDataSource?
    ) {
        // No catch here: an unmapped rejection reason throws IllegalArgumentException out to the
        // caller, as does any Telemetry.post failure.
        Telemetry.post(
            event = RouteRejectedEvent(
                sessionId = sessionId,
                replanReason = TelemetryMappers.toRouteReplanReason(replanReason),
                routeRejectedReason = when (routeRejectedReason.reason) {
                    // Each domain reason maps to the telemetry enum constant of the same name.
                    RouteRejectedReason.DIFFERENT_DATA_SOURCE ->
                        com.obsatro.sdk.telemetry.navigation.RouteRejectedReason.DIFFERENT_DATA_SOURCE

                    RouteRejectedReason.BACK_ON_ROUTE ->
                        com.obsatro.sdk.telemetry.navigation.RouteRejectedReason.BACK_ON_ROUTE

                    RouteRejectedReason.DEVIATED ->
                        com.obsatro.sdk.telemetry.navigation.RouteRejectedReason.DEVIATED

                    else -> throw IllegalArgumentException("Unknown RouteRejectedReason: $routeRejectedReason")
                },
                currentDataSource = TelemetryMappers.toDataSource(currentDataSource),
                dataSourceSet = TelemetryMappers.toDataSource(dataSourceSet)
            )
        )
    }

    @Suppress("LongParameterList")
    internal fun postBetterRouteProposal(
        originalRoute: Route,
        originalRouteProgress: RouteProgress,
        betterRoute: Route,
        sessionId: Long
    ) {
        // The current route is reported with its progress so far; the proposed route is reported
        // with totals only.
        Telemetry.post(
            event = BetterRouteProposalEvent(
                currentRouteInfo = originalRoute.toRouteInfoWithProgress(originalRouteProgress, null),
                betterRouteInfo = betterRoute.toRouteInfoWithTotals(),
                sessionId = sessionId
            )
        )
    }

    @Suppress("TooGenericExceptionCaught")
    internal fun postBetterRouteProposalRemoved(
        sessionId: Long,
        forkingRoute: Route,
        reason: BetterRouteProposalRemovedReason,
        postingTimestampMilliseconds: Long
    ) {
        // Any Throwable from building or posting the event is logged as a warning and swallowed,
        // so this call never throws.
        try {
            Telemetry.post(
                event = BetterRouteProposalRemovedEvent(
                    sessionId = sessionId,
                    routeId = forkingRoute.id,
                    reason = reason,
                    postingTimestampMilliseconds = postingTimestampMilliseconds
                )
            )
        } catch (error: Throwable) {
            Logger.w(logClass, message = BetterRouteProposalRemovedPostFailureMessage(error))
        }
    }
}
