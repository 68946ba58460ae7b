/*
 * Takes the replanned route waiting in the trip session, checks it against the acceptance
 * specification on a fresh snapshot, and then either applies it or drops it. If the route is
 * accepted, it posts replan telemetry. Automatic replan reasons then swap the route in place and
 * carry progress over, while other reasons go through publishNewRouteEvents, which resets progress
 * and publishes add or update, active-route-changed and removed events. If the route is not
 * accepted, the replan state is cleared and a rejection is posted. The replan and rejection
 * telemetry posts run inside runCatching, so a failure there is only logged.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.RouteRemovedReason
import com.obsatro.sdk.navigation.RouteUpdatedReason
import com.obsatro.sdk.navigation.activeRouteDataSource
import com.obsatro.sdk.navigation.featuretoggle.HybridOnlineFirstContinuousReplanningFeature
import com.obsatro.sdk.navigation.featuretoggle.HybridOnlineFirstSynchronousFallbackFeature
import com.obsatro.sdk.navigation.orchestrator.domain.ActiveRouteChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.LanguageChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.RouteAdded
import com.obsatro.sdk.navigation.orchestrator.domain.RouteRemoved
import com.obsatro.sdk.navigation.orchestrator.domain.RouteUpdated
import com.obsatro.sdk.navigation.orchestrator.domain.hasSameStopCoordinates
import com.obsatro.sdk.navigation.orchestrator.domain.replan.HandleReplannedRouteLog
import com.obsatro.sdk.navigation.orchestrator.domain.replan.IntakeCompletedLog
import com.obsatro.sdk.navigation.orchestrator.domain.replan.IntakeReplannedRouteLog
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplanningEventHandler
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplannedRouteAcceptanceResult
import com.obsatro.sdk.navigation.orchestrator.domain.replan.RouteRejectedEventFailureLog
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.orchestrator.domain.session.PendingReplannedRoute
import com.obsatro.sdk.navigation.orchestrator.domain.session.ReroutingMode
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryPoster
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryMapper
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.RouteReplanEventPostFailureMessage
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.TelemetryMappers.toDataSource
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.TelemetryMappers.toRouteReplanReason
import com.obsatro.sdk.navigation.orchestrator.domain.ReplanReasonConverter
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.progress.RouteStopProgress
import com.obsatro.sdk.navigation.replannedRouteDataSource
import com.obsatro.sdk.navigation.replanning.ReplannedRoute
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason
import com.obsatro.sdk.navigation.routeDataSource
import com.obsatro.sdk.navigation.routecomparison.findForkPoints
import com.obsatro.sdk.navigation.routecomparison.projectedStateOfChargeLowerThanRequired
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.BetterRouteProposalRemovedReason
import com.obsatro.sdk.telemetry.navigation.RouteAppliedReason
import com.obsatro.sdk.telemetry.navigation.RouteReplanReason

/**
 * A function object taking a snapshot factory, the current snapshot and a publisher. A null result
 * means there was no replanned route to handle, and Unit means one was processed.
 */
internal class ReplanEventHandler(val owner: NavigationProcessor) :
    (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Unit? {

    override fun invoke(
        snapshotFactory: NavigationSnapshotFactory,
        currentSnapshot: NavigationSnapshot,
        publisher: EventPublisher
    ): Unit? {
        val tripSession = snapshotFactory.context.routeSession
        // Returns null when the session has no state or no pending replan state, so the call is a
        // no-op until a replanned route is waiting.
        val replannedRouteState = tripSession.state?.replanState ?: return null
        // The owner's replan processor becomes the receiver, giving access to the acceptance
        // specification, timeProvider and publishReplanEvents. The private helpers below take that
        // receiver too.
        with(owner.replanProcessor) {
            Logger.v(ReplanningEventHandler.logClass, null, HandleReplannedRouteLog)

            // The snapshot is built at this point, so acceptance is judged on current data. Any
            // result other than Accepted takes the else branch.
            val acceptanceResult = replannedRouteAcceptanceSpecification.isSatisfiedBy(snapshotFactory.buildSnapshot())
            if (acceptanceResult is ReplannedRouteAcceptanceResult.Accepted) {
                Logger.v(ReplanningEventHandler.logClass, null, IntakeReplannedRouteLog)
                val replannedRoute = replannedRouteState.replannedRoute

                // Increment replans post no replan event. The previous route, progress and
                // announcement pair are read here, before any updateRoute call below replaces
                // them.
                if (replannedRoute.replanningReason != RouteReplanningReason.Increment) {
                    val previousRoute = tripSession.route
                    val previousRouteProgress = tripSession.getRouteProgress()
                    val altRoutePrimaryRoutePairing = tripSession.progressTracker.lastAnnouncementPair
                    val replannedRouteRoute = replannedRouteState.replannedRoute.route
                    val replanningReason = replannedRouteState.replannedRoute.replanningReason
                    val routeAppliedReason = replannedRouteState.routeAppliedReason
                    val timestamp = timeProvider.currentTimeMillis()
                    val dataSource = snapshotFactory.buildSnapshot().replannedRouteDataSource()
                    // Falls back to Distance.ZERO when no driven position has been recorded yet.
                    // The same fallback is repeated further down.
                    val travelledDistance =
                        snapshotFactory.context.drivingHistory.drivenPositions.lastOrNull()?.travelledDistance
                            ?: Distance.ZERO
                    val projectedStateOfChargeLowerThanRequired =
                        replannedRouteState.replannedRoute.route.projectedStateOfChargeLowerThanRequired()
                    // Telemetry failures are only logged
                    runCatching {
                        Telemetry.post(
                            NavigationTelemetryMapper.toRouteReplanEvent(
                                timestamp,
                                previousRoute,
                                replannedRouteRoute,
                                previousRouteProgress,
                                RouteReplanReason(toRouteReplanReason(replanningReason.value)),
                                when (routeAppliedReason) {
                                    ReroutingMode.MANUAL -> RouteAppliedReason.Manual
                                    ReroutingMode.DECIDE_BY_STEERING -> RouteAppliedReason.DecideBySteering
                                    ReroutingMode.AUTOMATIC -> RouteAppliedReason.Automatic
                                },
                                altRoutePrimaryRoutePairing,
                                travelledDistance,
                                toDataSource(dataSource),
                                projectedStateOfChargeLowerThanRequired,
                            ),
                        )
                    }.onFailure {
                        Logger.w(NavigationTelemetryPoster.logClass, null, RouteReplanEventPostFailureMessage(it))
                    }
                }
                // Reasons in automaticReplanReasons keep the existing route identity and progress.
                // All other reasons are treated as a new route in publishNewRouteEvents.
                if (replannedRoute.replanningReason in ReplanningEventHandler.automaticReplanReasons) {
                    // The pending route is read before takePendingReplannedRoute is called, so the
                    // value as it stood before that call is kept for publishReplanEvents.
                    val previousPendingRoute = tripSession.state?.pendingReplannedRoute
                    val previousPrimaryRoute = tripSession.takePendingReplannedRoute()
                    val newRoutePlan = RoutePlan(
                        replannedRoute.route,
                        replannedRoute.routePlanningOptions,
                    )
                    // Carry the current progress over to the replanned route, with the destination's
                    // stop progress recomputed from the replanned route's summary.
                    val currentProgress = tripSession.computeRouteProgress(newRoutePlan.route)
                    val distanceAlongRoute = currentProgress.distanceAlongRoute
                    // The last stop entry is dropped and rebuilt for the replanned destination.
                    // For example, entries for stops A, B and the destination become A, B and a
                    // new destination entry. With a summary length of 50 km and 12 km driven, that
                    // entry gets 38 km. Its travel time is the summary's whole travelTime. An
                    // empty list ends up holding only the destination entry.
                    val remainingStopsProgress =
                        currentProgress.remainingRouteStopsProgress.dropLast(1).toMutableList()
                    remainingStopsProgress.add(
                        RouteStopProgress(
                            newRoutePlan.route.destination.id,
                            newRoutePlan.route.summary.travelTime,
                            newRoutePlan.route.summary.length - distanceAlongRoute,
                            currentProgress.remainingTrafficDelay,
                        ),
                    )
                    val newRouteProgress = RouteProgress(distanceAlongRoute, remainingStopsProgress)
                    // The progress map is keyed by the new route's id, so the tracker finds the
                    // carried-over progress right away.
                    tripSession.updateRoute(newRoutePlan, mapOf(newRoutePlan.route.id to newRouteProgress))

                    publisher.publish(
                        RouteUpdated(
                            replannedRoute.route,
                            when (replannedRoute.replanningReason) {
                                RouteReplanningReason.Refresh -> RouteUpdatedReason.Refresh
                                RouteReplanningReason.Increment -> RouteUpdatedReason.Increment
                                else -> throw IllegalArgumentException(
                                    "RouteReplanningReason ${replannedRoute.replanningReason} cannot be converted to RouteUpdatedReason.",
                                )
                            },
                        ),
                    )
                    val travelledDistance =
                        snapshotFactory.context.drivingHistory.drivenPositions.lastOrNull()?.travelledDistance
                            ?: Distance.ZERO
                    replannedRoute.route.recordTelemetry(travelledDistance)

                    // Only Refresh republishes replan events, using the route and progress as they
                    // are after the update.
                    if (replannedRoute.replanningReason == RouteReplanningReason.Refresh) {
                        publishReplanEvents(
                            previousPendingRoute,
                            previousPrimaryRoute,
                            tripSession.route,
                            tripSession.getRouteProgress(),
                            travelledDistance,
                            publisher,
                        )
                    }
                } else {
                    publishNewRouteEvents(
                        snapshotFactory = snapshotFactory,
                        replannedRouteState = replannedRouteState,
                        publisher = publisher,
                    )
                }

                // Runs after the route events for both paths. No language event is published when
                // guidanceOptions or its language is null.
                if (replannedRoute.replanningReason == RouteReplanningReason.LanguageChange) {
                    replannedRoute.routePlanningOptions.guidanceOptions?.language?.let { language ->
                        publisher.publish(LanguageChangedEvent(language))
                    }
                }

                Logger.d(ReplanningEventHandler.logClass, null, IntakeCompletedLog)
            } else {
                // Clearing replanState makes the next invoke return null, so the same route is not
                // evaluated twice. Only a Rejected result posts telemetry. Other non-accepted
                // results are dropped silently.
                tripSession.state?.replanState = null
                if (acceptanceResult is ReplannedRouteAcceptanceResult.Rejected) {
                    runCatching {
                        NavigationTelemetryPoster.postRouteRejected(
                            timestamp = timeProvider.currentTimeMillis(),
                            replanningReason = replannedRouteState.replannedRoute.replanningReason,
                            routeRejectionReason = acceptanceResult,
                            activeRouteDataSource = snapshotFactory.buildSnapshot().activeRouteDataSource(),
                            replanningRoutingDataSource = replannedRouteState.replannedRoute.route.routeDataSource(),
                        )
                    }.onFailure {
                        Logger.w(ReplanningEventHandler.logClass, null, RouteRejectedEventFailureLog(it))
                    }
                }
            }
        }
        // A non-null result signals that a replan state was processed, whether it was accepted or
        // not.
        return Unit
    }

    /**
     * Applies a non-automatic replanned route as a new route. Everything about the old route is
     * captured first, because updateRoute replaces it.
     */
    private fun ReplanningEventHandler.publishNewRouteEvents(
        snapshotFactory: NavigationSnapshotFactory,
        replannedRouteState: PendingReplannedRoute,
        publisher: EventPublisher,
    ) {
        val replannedRoute = replannedRouteState.replannedRoute
        val tripSession = snapshotFactory.context.routeSession
        val previousRoute = tripSession.route
        val previousPendingRoute = tripSession.state?.pendingReplannedRoute
        val previousActiveRoutes = tripSession.activeRoutes
        val previousPrimaryRoute = tripSession.takePendingReplannedRoute()
        val previousDistanceAlongRoute = tripSession.getRouteProgress().distanceAlongRoute
        val route = RoutePlan(
            replannedRoute.route,
            replannedRoute.routePlanningOptions,
        )
        // This copy of the stops from before the update is compared with the new stops further
        // down to decide whether the old route's consumption is posted.
        val previousStops = tripSession.waypointTracker.remainingStops.toList()
        // Update the route with cleared progress
        tripSession.updateRoute(route, emptyMap())

        // The announcement pair is cleared together with the progress.
        tripSession.progressTracker.lastAnnouncementPair = null

        val travelledDistance = snapshotFactory.context.drivingHistory.drivenPositions.lastOrNull()?.travelledDistance
            ?: Distance.ZERO

        val activeRoutesIds = previousActiveRoutes.map {
            it.id
        }
        // A route that was not already active is announced as added. An already active route gets
        // a Refresh update only in AUTOMATIC mode. For MANUAL or DECIDE_BY_STEERING on an active
        // route, neither event is published and no route telemetry is recorded.
        val isReplannedRouteNotActive = !activeRoutesIds.contains(replannedRoute.route.id)

        if (isReplannedRouteNotActive) {
            val appliedRoute = replannedRoute.route
            // Reads the plan that updateRoute just stored and throws when the session has no state
            // or plan. The added event carries this plan's options.
            val activeRoute = tripSession.state?.routePlan
                ?: throw IllegalArgumentException("Trip session does not contain an active route.")

            publisher.publish(
                RouteAdded(
                    route = appliedRoute,
                    options = activeRoute.routePlanningOptions,
                    reason = ReplanReasonConverter.toRouteAddedReason(replannedRoute.replanningReason.value),
                ),
            )
            replannedRoute.route.recordTelemetry(travelledDistance)
        } else if (replannedRouteState.routeAppliedReason == ReroutingMode.AUTOMATIC) {
            publisher.publish(
                RouteUpdated(
                    route = replannedRoute.route,
                    reason = RouteUpdatedReason.Refresh,
                ),
            )
            replannedRoute.route.recordTelemetry(travelledDistance)
        }
        // Published in every case, after any added or updated event.
        publisher.publish(
            ActiveRouteChangedEvent(replannedRoute.route),
        )

        // Compares the stops by coordinates. When they differ, predicted consumption is posted for
        // the previous route. This call is not wrapped in runCatching, so a failure here
        // propagates to the caller.
        if (!tripSession.waypointTracker.remainingStops.hasSameStopCoordinates(previousStops)) {
            NavigationTelemetryPoster.postPredictedConsumptionOnRouteCancellation(
                timeProvider.currentTimeMillis(),
                previousRoute,
            )
        }

        // The previous route is always reported as removed, after the active route has changed.
        publisher.publish(
            RouteRemoved(
                route = previousRoute,
                reason = RouteRemovedReason.AutomaticReplan(),
            ),
        )
        // Hybrid handling counts as on when either of the two toggles is enabled.
        val isFeatureHybridEnabled =
            FeatureToggleController.isEnabled(HybridOnlineFirstContinuousReplanningFeature) ||
                FeatureToggleController.isEnabled(HybridOnlineFirstSynchronousFallbackFeature)

        // The pending and last replanned routes are cleared unless hybrid handling is on and the
        // reason is Invalidated. In that case they are kept and replan events are republished
        // instead.
        if (!isFeatureHybridEnabled || replannedRoute.replanningReason != RouteReplanningReason.Invalidated) {
            tripSession.state?.apply {
                pendingReplannedRoute = null
                lastReplannedRoute = null
            }

            publishClearBetterRouteProposalEvents(
                previousPendingRoute,
                previousRoute,
                previousDistanceAlongRoute,
                replannedRoute,
                publisher,
            )
        } else {
            publishReplanEvents(
                previousPendingRoute,
                previousPrimaryRoute,
                tripSession.route,
                tripSession.getRouteProgress(),
                travelledDistance,
                publisher,
            )
        }
    }

    /**
     * Reports that a pending better-route proposal was dropped because a different route was
     * applied.
     */
    private fun ReplanningEventHandler.publishClearBetterRouteProposalEvents(
        previousPendingRoute: ReplannedRoute?,
        previousRoute: Route,
        previousDistanceAlongRoute: Distance,
        replannedRoute: ReplannedRoute,
        publisher: EventPublisher,
    ) {
        // Does nothing when there was no pending proposal, or when the proposal is the route that
        // was just applied.
        previousPendingRoute?.route?.let { previousPendingRouteRoute ->
            if (previousPendingRouteRoute.id == replannedRoute.route.id) return

            // Uses the routeOffset of the first fork point between the old route and the proposal,
            // or Distance.ZERO when no fork is found.
            val forkPoint = previousRoute.findForkPoints(previousPendingRouteRoute)?.first?.routeOffset
                ?: Distance.ZERO

            // Gives the fork's offset relative to where the vehicle was. For example, a fork at 8
            // km with 5 km driven gives 3 km. A fork behind the vehicle, or no fork at all (zero),
            // gives a negative value such as -5 km.
            val proposalForkPointProperty = forkPoint - previousDistanceAlongRoute
            NavigationTelemetryPoster.postBetterRouteProposalRemoved(
                timestamp = timeProvider.currentTimeMillis(),
                betterRouteProposal = previousPendingRouteRoute,
                reason = BetterRouteProposalRemovedReason.DEVIATION,
                proposalForkPointProperty = proposalForkPointProperty,
            )
            publisher.publish(
                RouteRemoved(
                    route = previousPendingRouteRoute,
                    reason = RouteRemovedReason.AutomaticReplan(),
                ),
            )
        }
    }
}
