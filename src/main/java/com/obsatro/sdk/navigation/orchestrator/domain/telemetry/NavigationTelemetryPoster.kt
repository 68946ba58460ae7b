/*
 * Turns navigation state (routes, progress, replanning outcomes) into telemetry events and passes
 * each to Telemetry.post. The object holds no state besides its log tag, and callers supply every
 * timestamp. The two consumption methods post only when every leg-end stop carries an arrival
 * energy. The route-rejected method maps domain rejection reasons onto the telemetry enum and
 * throws on any other reason. Only the proposal-removal method catches failures; it logs them as
 * warnings instead of letting them reach the caller.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.telemetry

import com.obsatro.quantity.Distance
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.datastoreselection.NavigationDataSource
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplannedRouteAcceptanceResult
import com.obsatro.sdk.navigation.orchestrator.domain.replan.RouteRejectedReason
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryMapper.toRouteInfoWithProgress
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryMapper.toRouteInfoWithTotals
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.TelemetryMappers.toDataSource
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.TelemetryMappers.toRouteReplanReason
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.BetterRouteProposalEvent
import com.obsatro.sdk.telemetry.navigation.BetterRouteProposalRemovedEvent
import com.obsatro.sdk.telemetry.navigation.BetterRouteProposalRemovedReason
import com.obsatro.sdk.telemetry.navigation.PredictedConsumptionOnRouteCancellationEvent
import com.obsatro.sdk.telemetry.navigation.PredictedConsumptionUpdatedEvent
import com.obsatro.sdk.telemetry.navigation.RouteRejectedEvent
import com.obsatro.sdk.telemetry.navigation.RouteReplanReason

internal object NavigationTelemetryPoster {

    /**
     * Class tag passed to Logger.w so warnings from this object are attributed to it.
     */
    val logClass = NavigationTelemetryPoster::class

    /**
     * Posts the route's totals and the distance driven so far, but only once the arrival-energy
     * prediction is complete.
     */
    internal fun postPredictedConsumptionUpdated(
        timestamp: Long,
        route: Route,
        drivenDistance: Distance,
    ) {
        // Checks the last legs.size stops. With 4 stops and 3 legs, the last 3 are checked and the
        // first is skipped. With no legs, takeLast(0) is empty, all is true, and the event is
        // still posted.
        if (route.routeStops.takeLast(route.legs.size).all { (it.arrivalEnergy != null) }) {
            Telemetry.post(
                event = PredictedConsumptionUpdatedEvent(
                    route = route.toRouteInfoWithTotals(),
                    drivenDistance = drivenDistance,
                    timestamp = timestamp,
                )
            )
        }
    }

    /**
     * Same completeness gate as the update event; this event also carries the cancelled route's
     * id.
     */
    internal fun postPredictedConsumptionOnRouteCancellation(
        timestamp: Long,
        route: Route,
    ) {
        if (route.routeStops.takeLast(route.legs.size).all { (it.arrivalEnergy != null) }) {
            Telemetry.post(
                event = PredictedConsumptionOnRouteCancellationEvent(
                    route = route.toRouteInfoWithTotals(),
                    timestamp = timestamp,
                    routeId = route.id,
                )
            )
        }
    }

    /**
     * Reports a replanned route that was not accepted, along with why replanning happened and
     * which data sources each route came from.
     */
    internal fun postRouteRejected(
        timestamp: Long,
        replanningReason: RouteReplanningReason,
        routeRejectionReason: ReplannedRouteAcceptanceResult.Rejected,
        activeRouteDataSource: NavigationDataSource?,
        replanningRoutingDataSource: NavigationDataSource?,
    ) {
        Telemetry.post(
            event = RouteRejectedEvent(
                timestamp = timestamp,
                routeReplanReason = RouteReplanReason(toRouteReplanReason(replanningReason.value)),
                routeRejectedReason = when (routeRejectionReason.reason) {
                    RouteRejectedReason.DIFFERENT_DATA_SOURCE ->
                        com.obsatro.sdk.telemetry.navigation.RouteRejectedReason.DIFFERENT_DATA_SOURCE

                    RouteRejectedReason.BACK_ON_ROUTE ->
                        com.obsatro.sdk.telemetry.navigation.RouteRejectedReason.BACK_ON_ROUTE

                    RouteRejectedReason.DEVIATED ->
                        com.obsatro.sdk.telemetry.navigation.RouteRejectedReason.DEVIATED

                    else -> throw IllegalArgumentException("Unknown RouteRejectedReason: $routeRejectionReason")
                },
                activeRouteDataSource = toDataSource(activeRouteDataSource),
                replannedRouteDataSource = toDataSource(replanningRoutingDataSource),
            )
        )
    }

    /**
     * Describes the current route with the user's progress and the proposed route with its totals,
     * stamped with simulationTime.
     */
    @Suppress("LongParameterList")
    internal fun postBetterRouteProposal(
        currentRoute: Route,
        userProgress: RouteProgress,
        proposedRoute: Route,
        simulationTime: Long,
    ) {
        Telemetry.post(
            event = BetterRouteProposalEvent(
                currentRouteInfo = currentRoute.toRouteInfoWithProgress(userProgress, null),
                proposedRouteInfo = proposedRoute.toRouteInfoWithTotals(),
                timestamp = simulationTime,
            )
        )
    }

    /**
     * Any Throwable from building or posting the event is caught and logged as a warning, so a
     * telemetry failure never reaches the caller.
     */
    @Suppress("TooGenericExceptionCaught")
    internal fun postBetterRouteProposalRemoved(
        timestamp: Long,
        betterRouteProposal: Route,
        reason: BetterRouteProposalRemovedReason,
        proposalForkPointProperty: Distance,
    ) {
        try {
            Telemetry.post(
                event = BetterRouteProposalRemovedEvent(
                    timestamp = timestamp,
                    routeId = betterRouteProposal.id,
                    reason = reason,
                    distanceToForkPoint = proposalForkPointProperty,
                )
            )
        } catch (error: Throwable) {
            // The message is passed as a Function0 object, so the text is only built when that
            // object is invoked.
            Logger.w(logClass, message = BetterRouteProposalRemovedPostFailureMessage(error))
        }
    }
}
