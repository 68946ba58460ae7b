/*
 * Runs the replan loop as a suspend function of its coroutine scope. Each pass asks the
 * coordinator to replan, then sends either a failure record or the new routes to the session under
 * the coordinator's lock. A failure is retried only when it is a network routing failure or the
 * action has deviated, after a wait that the retry policy derives from the coordinator's attempt
 * counter. The loop ends on success, on a failure that is not retried, or when the scope stops
 * being active. The coordinator's job, context and attempt are then cleared, but only if the scope
 * is still active.
 */
package com.obsatro.sdk.navigation.orchestrator.infrastructure.replan

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplanController
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplannedRoutesSessionWriter
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplanningFailureMessage
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplanningFailureRecorder
import com.obsatro.sdk.navigation.replanning.RouteReplanningEngineFailure
import com.obsatro.sdk.navigation.replanning.RouteReplanningFailure
import com.obsatro.sdk.routing.RoutingFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ReplanCoroutine(
    private val coordinator: ReplanCoordinator,
    private val replanContext: ReplanContext,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        do {
            val result = coordinator.performReplan(replanContext.action)
            var needsRetry = false
            if (result is Either.Left) {
                // Break out of loop when failure is not retryable
                val failure = result.leftValue
                // The failure is recorded through runLocked, so a scope that is no longer active
                // records nothing.
                coordinator.runLocked(scope) {
                    val callback = replanContext.callback
                    Logger.w(ReplanController.logTag, message = ReplanningFailureMessage(failure))
                    callback.session.dispatchAction(ReplanningFailureRecorder(failure))
                }
                Logger.e(ReplanCoordinator.logTag) {
                    "Route replanning (attempt=${coordinator.attempt}) failed: ${failure.message}"
                }

                // Example: an engine ReplanningFailure wrapping a RoutePlanningFailure whose
                // routingFailure is NetworkFailure retries; any other failure retries only when
                // hasDeviated is true.
                needsRetry = (
                    (
                        failure is RouteReplanningEngineFailure.ReplanningFailure &&
                            (failure.replanningFailure as? RouteReplanningFailure.RoutePlanningFailure)?.routingFailure is RoutingFailure.NetworkFailure
                    ) || replanContext.action.hasDeviated
                )
                if (needsRetry) {
                    // The delay uses the attempt value before it is incremented, so the first
                    // retry waits calculateRetryDelay(1).
                    val retryDelay = replanContext.retryPolicy.calculateRetryDelay(coordinator.attempt)
                    Logger.i(ReplanCoordinator.logTag) {
                        "Scheduling another route replanning attempt in $retryDelay"
                    }
                    delay(retryDelay.inWholeMilliseconds)
                    // The count goes up only after the wait, and it lives on the coordinator, so
                    // it keeps growing until the loop ends and resets it.
                    coordinator.attempt++
                }
            }

            if (result is Either.Right) {
                val routes = result.rightValue
                coordinator.runLocked(scope) {
                    val callback = replanContext.callback
                    callback.session.dispatchAction(ReplannedRoutesSessionWriter(callback.replanTarget, routes))
                }
            }
        } while (needsRetry && scope.isActive)

        // This clears the coordinator's state through runLocked, so a cancelled scope leaves job,
        // currentContext and attempt as they were.
        coordinator.runLocked(scope) {
            coordinator.currentContext = null
            coordinator.job = null
            coordinator.attempt = 1
        }
    }
}
