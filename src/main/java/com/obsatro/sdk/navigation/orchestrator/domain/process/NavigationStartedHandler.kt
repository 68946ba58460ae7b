/*
 * Reacts to navigation starting in a fixed order: it logs the start, reports the session's initial
 * route through onRouteAdded with a NavigationStarted reason, and then posts the
 * navigation-started event. For charging-aware plans, it also posts a manual activation.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationState
import com.obsatro.sdk.navigation.RouteAddedReason
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.routecomparison.projectedStateOfChargeLowerThanRequired

internal class NavigationStartedHandler(
    private val orchestrator: NavigationProcessor,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {
    override fun invoke(snapshot: NavigationSnapshotFactory, publisher: EventPublisher) {
        Logger.d(NavigationProcessor.selfClass) { "Navigation started." }
        // with(orchestrator) makes the processor the receiver in scope for the onRouteAdded call
        // on the snapshot.
        with(orchestrator) {
            snapshot.onRouteAdded(
                callbackDispatcher = publisher,
                reason = RouteAddedReason.NavigationStarted(),
            )
        }
        snapshot.context.routeSession.apply {
            // If routePlan is null, the posted route is null too.
            orchestrator.postNavigationStarted(
                route = routePlan?.route,
            )
            // Charging-aware plans re-evaluate whether the projected state of charge falls short.
            if (routePlan?.routePlanningOptions?.chargingOptions != null) {
                // This is reported as a switch from Idle with no earlier route or stops. If the
                // route is missing, the shortfall flag falls back to false.
                orchestrator.postRouteManuallyActivated(
                    previousNavigationState = NavigationState.Idle,
                    routeSession = this,
                    previousRoute = null,
                    previousStops = null,
                    routeProjectedSocLower =
                        routePlan?.route?.run { projectedStateOfChargeLowerThanRequired() }
                            ?: false,
                )
            }
        }
    }
}
