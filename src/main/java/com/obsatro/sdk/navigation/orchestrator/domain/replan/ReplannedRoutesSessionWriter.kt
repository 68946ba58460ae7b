/*
 * Turns a replanning result into pending route changes on the navigation session and a
 * driving-history entry. The first route becomes the pending replan when its reason qualifies. A
 * second route that is a better, out-of-range or blockage proposal either replaces that pending
 * replan or is kept as the last replanned route, depending on the guidance's proposal acceptance
 * mode. Any first route is then logged as a successful replanning, whatever its reason.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.navigation.HistoryReplanning
import com.obsatro.sdk.navigation.RouteReplanningStatus
import com.obsatro.sdk.navigation.featuretoggle.HybridOnlineFirstContinuousReplanningFeature
import com.obsatro.sdk.navigation.featuretoggle.HybridOnlineFirstSynchronousFallbackFeature
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.orchestrator.domain.session.PendingReplannedRoute
import com.obsatro.sdk.navigation.orchestrator.domain.session.ReroutingMode
import com.obsatro.sdk.navigation.replanning.BetterProposalAcceptanceMode
import com.obsatro.sdk.navigation.replanning.ReplannedRoute
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason

/**
 * Writes replanned routes into the route session state of [NavigationSnapshotFactory]
 * and records the replanning in the driving history.
 */
internal class ReplannedRoutesSessionWriter(
    private val replanController: ReplanController,
    private val replannedRoutes: List<ReplannedRoute>,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {
    /**
     * Order matters: the second route is written after the first, so an accepted proposal
     * overwrites the pending replan set from the first route. For example, with [Refresh,
     * BetterFound] and Automatic mode, the BetterFound route is left pending.
     */
    override fun invoke(
        snapshot: NavigationSnapshotFactory,
        publisher: EventPublisher,
    ) {
        // The first route is written while holding the ReplanController's monitor; the
        // second-route and history writes below run without it.
        synchronized(replanController) {
            replannedRoutes.firstOrNull()?.takeIf {
                it.replanningReason in
                    buildList {
                        add(RouteReplanningReason.Refresh)
                        add(RouteReplanningReason.LanguageChange)
                        add(RouteReplanningReason.Increment)
                        add(RouteReplanningReason.Deviation)
                        // The allowed list is rebuilt on each call, so Invalidated qualifies as
                        // soon as either hybrid online-first toggle is enabled.
                        if (FeatureToggleController.isEnabled(HybridOnlineFirstSynchronousFallbackFeature) ||
                            FeatureToggleController.isEnabled(HybridOnlineFirstContinuousReplanningFeature)
                        ) {
                            add(RouteReplanningReason.Invalidated)
                        }
                    }
            }?.let { firstReplannedRoute ->
                val pendingReplannedRoute =
                    PendingReplannedRoute(
                        replannedRoute = ReplanController.withoutDepartInstruction(firstReplannedRoute, snapshot),
                        routeAppliedReason = ReroutingMode.AUTOMATIC,
                    )
                // A null route session state turns this write, and the state writes below, into a
                // silent no-op.
                snapshot.context.routeSession.state?.replanState = pendingReplannedRoute
            }
        }

        // Only index 1 is considered as a proposal; routes after the second are ignored.
        replannedRoutes.getOrNull(1)?.takeIf {
            it.replanningReason in
                listOf(
                    RouteReplanningReason.BetterFound,
                    RouteReplanningReason.OutOfRange,
                    RouteReplanningReason.Blockage,
                )
        }?.let { secondReplannedRoute ->
            val betterProposalAcceptanceMode =
                snapshot.context.guidanceState.betterProposalAcceptanceMode
            // BetterFound needs the Automatic mode, while OutOfRange and Blockage are accepted in
            // any mode except Manual. The else branch cannot be reached after the filter above.
            val acceptProposal =
                when (secondReplannedRoute.replanningReason) {
                    RouteReplanningReason.BetterFound ->
                        betterProposalAcceptanceMode == BetterProposalAcceptanceMode.Automatic
                    RouteReplanningReason.OutOfRange, RouteReplanningReason.Blockage ->
                        betterProposalAcceptanceMode != BetterProposalAcceptanceMode.Manual
                    else -> false
                }

            if (acceptProposal) {
                val pendingReplannedRoute =
                    PendingReplannedRoute(
                        replannedRoute = ReplanController.withoutDepartInstruction(secondReplannedRoute, snapshot),
                        routeAppliedReason = ReroutingMode.AUTOMATIC,
                    )
                snapshot.context.routeSession.state?.replanState = pendingReplannedRoute
            } else {
                // A declined proposal is not applied; it is only stored as lastReplannedRoute,
                // with the depart instruction stripped as in the accepted case.
                val replannedRoute = ReplanController.withoutDepartInstruction(secondReplannedRoute, snapshot)
                snapshot.context.routeSession.state?.lastReplannedRoute = replannedRoute
            }
        }

        // The history records the first route's reason and id as a success even when that reason
        // was filtered out above. Nothing is recorded when the list is empty.
        replannedRoutes.firstOrNull()?.let { primaryReplannedRoute ->
            with(snapshot.context.drivingHistory) {
                drivingEvents +=
                    HistoryReplanning(
                        reason = primaryReplannedRoute.replanningReason,
                        status =
                            RouteReplanningStatus.Success(
                                replannedRouteId = primaryReplannedRoute.route.id,
                            ),
                        timestamp = timeProvider.currentTimeMillis(),
                    )
            }
        }
    }
}
