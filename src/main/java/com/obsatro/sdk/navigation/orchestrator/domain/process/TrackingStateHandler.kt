/*
 * Processes route tracking for a navigation pass. It asks the tracking engine for tracking states
 * from the snapshot, updates the route session's stale flag and pending replanned route, and
 * publishes the outcome. A pending replanned route that is no longer followed is dropped and
 * announced as a RouteRemoved event. If its fork point lies behind the current progress, it is
 * also reported to telemetry as a passed better route proposal. When progress first becomes stale,
 * the handler cancels any pending replan and posts a deviation telemetry event. The tracking
 * result is returned as a Result, with engine failures logged as warnings.
 */
@file:OptIn(com.obsatro.sdk.featuretoggle.ExperimentalAudibleLaneGuidanceApi::class)

package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.featuretoggle.AudibleLaneGuidanceFeature
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.LaneUpdateType
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.RouteRemovedReason
import com.obsatro.sdk.navigation.orchestrator.domain.RouteRemoved
import com.obsatro.sdk.navigation.orchestrator.domain.RouteTrackingStateUpdated
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.orchestrator.domain.session.PendingReplannedRoute
import com.obsatro.sdk.navigation.orchestrator.domain.session.ReroutingMode
import com.obsatro.sdk.navigation.orchestrator.domain.session.RemovedRoutes
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.DeviationEventPostFailureMessage
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryMapper
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryPoster
import com.obsatro.sdk.navigation.routecomparison.findForkPoints
import com.obsatro.sdk.navigation.tracking.RouteTrackingEngine
import com.obsatro.sdk.navigation.tracking.RouteTrackingState
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.BetterRouteProposalRemovedReason
import com.obsatro.sdk.telemetry.navigation.DeviationEvent

internal class TrackingStateHandler(
    private val routeTrackingEngine: RouteTrackingEngine,
    private val session: NavigationProcessor
) : (
    NavigationSnapshotFactory,
    NavigationSnapshot,
    EventPublisher
) -> Result<RouteTrackingState> {
    override fun invoke(
        snapshotFactory: NavigationSnapshotFactory,
        snapshot: NavigationSnapshot,
        publisher: EventPublisher
    ) = runCatching {
        routeTrackingEngine.obtainTrackingStates(snapshot = snapshot)
    }.onSuccess { routeTracking ->
        Logger.v(NavigationProcessor.selfClass, null, LogRouteTrackingStates)

        snapshotFactory.context.drivingHistory.drivenDistance = null

        val routeSession = snapshotFactory.context.routeSession
        // Captured before the branches change the flag, so the deviation check below can detect a
        // false-to-true transition.
        val progressStale = routeSession.progressStale
        val removedRoutes = with(routeTracking) {
            when {
                // On the first pass with no followed routes, progress is marked stale and the
                // replan state cleared; later passes that still follow no route fall to else and
                // change nothing.
                followedRoutes.isEmpty() && !progressStale -> {
                    routeSession.progressStale = true
                    routeSession.state?.replanState = null
                    RemovedRoutes()
                }

                followedRoutes.isNotEmpty() -> {
                    routeSession.progressStale = false
                    // Within this branch session is the route session state, shadowing the
                    // NavigationProcessor property of the same name.
                    val session = routeSession.state
                    // If the replanned route is no longer followed, it is discarded and reported
                    // as removed. If it is still followed but the planned route is not, it becomes
                    // the replan state with ReroutingMode.DECIDE_BY_STEERING.
                    session?.pendingReplannedRoute?.let { replan ->
                        if (followedRoutes.map { it.id }
                                .contains(replan.route.id).not()
                        ) {
                            session.pendingReplannedRoute = null
                            session.lastReplannedRoute = null

                            // Leaves the with block early, skipping the empty result below.
                            return@with RemovedRoutes(listOf(replan.route))
                        } else if (followedRoutes.map { it.id }
                                .contains(session.routePlan.route.id).not()
                        ) {
                            session.replanState = PendingReplannedRoute(
                                replan,
                                ReroutingMode.DECIDE_BY_STEERING
                            )
                        }
                    }

                    RemovedRoutes()
                }

                else -> RemovedRoutes()
            }
        }
        removedRoutes.removedRoutes.forEach { route ->
            publisher.publish(
                RouteRemoved(
                    route = route,
                    reason = RouteRemovedReason.AutomaticReplan()
                )
            )
            // Only the first fork point is used; with none found the offset defaults to zero, so
            // the proposal counts as passed whenever progress is above zero.
            val forkPoint = routeSession.route.findForkPoints(
                route
            )?.first
            val forkPointOffset = forkPoint?.routeOffset ?: Distance.ZERO
            if (forkPointOffset < routeSession.getRouteProgress().distanceAlongRoute) {
                // The reported property is negative: a fork at 800 m with progress at 1,000 m
                // gives -200 m.
                NavigationTelemetryPoster.postBetterRouteProposalRemoved(
                    timestamp = session.timeProvider.currentTimeMillis(),
                    betterRouteProposal = route,
                    reason = BetterRouteProposalRemovedReason.PASSED_FORK_POINT,
                    proposalForkPointProperty = forkPointOffset - routeSession.getRouteProgress().distanceAlongRoute
                )
            }
        }

        // A deviation is reported only when the progress has just become stale.
        if (routeSession.progressStale && !progressStale) {
            Logger.i(NavigationProcessor.selfClass, null, RouteDeviationMessage(snapshotFactory))
            session.routeReplanningClient.cancelPendingReplan()
            // A stale transition requires a route plan; the !! throws otherwise, and because this
            // runs in onSuccess the exception leaves invoke instead of becoming a failed Result.
            val routePlan = routeSession.routePlan!!
            val route = routePlan.route
            val routeProgress = routeSession.getRouteProgress()
            val eventTime = session.timeProvider.currentTimeMillis()
            val progressTracker = routeSession.progressTracker
            val announcementPair = progressTracker.lastAnnouncementPair
            // True when the last full lane guidance stored by the lane guidance handler was a
            // scenario start.
            val isScenarioStart =
                progressTracker.fullLaneGuidance?.laneUpdateType == LaneUpdateType.ScenarioStart
            // A failed deviation post is only logged, so the tracking state event below is still
            // published.
            runCatching {
                Telemetry.post(
                    DeviationEvent(
                        with(NavigationTelemetryMapper) { route.toRouteInfoWithProgress(routeProgress, announcementPair) },
                        eventTime,
                        isScenarioStart,
                        FeatureToggleController.isEnabled(AudibleLaneGuidanceFeature)
                    )
                )
            }.onFailure { error ->
                Logger.w(NavigationTelemetryPoster.logClass, null, DeviationEventPostFailureMessage(error))
            }
        }

        // Published on every pass where the tracking engine succeeds, after any removal and
        // deviation handling.
        publisher.publish(RouteTrackingStateUpdated(routeTracking))
    }.onFailure { error ->
        Logger.w(NavigationProcessor.selfClass, null, ReportRouteTrackingFailure(error))
    }
}
