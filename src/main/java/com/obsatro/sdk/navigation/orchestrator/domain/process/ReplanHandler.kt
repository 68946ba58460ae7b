/*
 * Asks routeReplanningClient whether the snapshot needs a new route and, if it does, requests a
 * replan through the session controller. Both calls run inside runCatching. A failed check is
 * logged as a warning and returned as a failed Result. A failed replan request is only logged, so
 * the returned Result still holds true.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class ReplanHandler(private val owner: NavigationProcessor) :
    (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Result<Boolean> {
    override fun invoke(
        navigationSession: NavigationSnapshotFactory,
        snapshot: NavigationSnapshot,
        eventPublisher: EventPublisher,
    ): Result<Boolean> {
        Logger.v(NavigationProcessor.selfClass, message = HandleReplanningLog)

        return runCatching { owner.routeReplanningClient.shouldReplan(snapshot) }
            .onSuccess { shouldReplan ->
                if (shouldReplan) {
                    Logger.d(NavigationProcessor.selfClass, message = ShouldReplanLog)
                    Logger.v(NavigationProcessor.selfClass, message = ReplanRouteMessage)
                    // The Result of this request is dropped, so callers cannot see whether it
                    // succeeded.
                    runCatching { owner.routeReplanningClient.requestReplan(owner.sessionController) }
                        .onFailure { Logger.w(NavigationProcessor.selfClass, message = ReplanFailureMessage(it)) }
                }
            }
            .onFailure { Logger.w(NavigationProcessor.selfClass, message = ReplanCheckFailureLog(it)) }
    }
}
