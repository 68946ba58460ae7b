/*
 * Runs one progress-calculation step for the navigation processor. When the session's progress is
 * not stale, it asks the progress engine for a result, stores that result in the shared route
 * session, and publishes a RouteProgressCalculated event. The snapshot factory's context holds the
 * mutable session, which this step both writes and reads, and the event publisher carries the
 * outcome to subscribers.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.orchestrator.domain.RouteProgressCalculated
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.progress.RouteProgressEngine

internal class CalculateProgressHandler(
    private val routeProgressEngine: RouteProgressEngine,
) : (
    NavigationSnapshotFactory,
    NavigationSnapshot,
    EventPublisher,
) -> Unit {
    override fun invoke(
        snapshotFactory: NavigationSnapshotFactory,
        navigationSnapshot: NavigationSnapshot,
        eventPublisher: EventPublisher,
    ) {
        // When the session is stale, the whole step is skipped: there is no log entry, no engine
        // call and no event, and the stored progress is left unchanged.
        if (!snapshotFactory.context.routeSession.progressStale) {
            Logger.v(NavigationProcessor.selfClass, message = ProgressCalculationMessage)
            runCatching {
                routeProgressEngine.calculateProgress(
                    navigationSnapshot,
                )
            }.onSuccess { result ->
                Logger.v(NavigationProcessor.selfClass, message = ProgressCalculationLog(result))
                // The result must be stored before publishing, because the event reads progress
                // back through getRouteProgress() instead of taking it from the result.
                snapshotFactory.context.routeSession.routeProgressById = result
                eventPublisher.publish(
                    event = RouteProgressCalculated(
                        progress = snapshotFactory.context.routeSession.getRouteProgress(),
                    ),
                )
            }.onFailure {
                // The failure is logged and not rethrown, so the earlier routeProgressById stays
                // in place and no event is sent. A throw from publish inside onSuccess is not
                // caught by runCatching.
                Logger.w(NavigationProcessor.selfClass, message = ProgressCalculationFailureLog(it))
            }
        }
    }
}
