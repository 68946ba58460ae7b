/*
 * Holds the replan state shared by a run and runs one replan call off the caller's dispatcher.
 * performReplan moves the engine call onto the replanning dispatcher, turns its result into Either
 * and logs failures. runLocked runs state changes one at a time under a single lock, and only
 * while the calling scope is still active, so a cancelled run skips them.
 */
package com.obsatro.sdk.navigation.orchestrator.infrastructure.replan

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.toEither
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.orchestrator.domain.NavigationDispatchers
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplanningContext
import com.obsatro.sdk.navigation.replanning.RouteReplanningEngineFailure
import com.obsatro.sdk.navigation.replanning.ReplannedRoute
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class ReplanCoordinator(
    val navigationCoroutineConfig: NavigationDispatchers,
) {
    val lock = ReentrantLock()

    /**
     * These three are reset together under the lock when a ReplanCoroutine finishes; attempt
     * starts at 1 and feeds the retry policy's delay calculation.
     */
    internal var job: Job? = null
    internal var currentContext: ReplanContext? = null
    internal var attempt = 1

    internal suspend fun performReplan(action: ReplanningContext): Either<RouteReplanningEngineFailure, List<ReplannedRoute>> {
        val result =
            withContext(navigationCoroutineConfig.replanningDispatcher) {
                action.replanningEngine.replan(action.sessionController.snapshot).toEither()
            }
        if (result is Either.Left) {
            Logger.e(logTag) { "Replanning failed: ${result.leftValue.message}" }
        }
        return result
    }

    internal fun runLocked(
        scope: CoroutineScope,
        block: () -> Unit,
    ) {
        lock.withLock {
            // isActive is checked after the lock is taken, so a scope cancelled while it waited
            // does not run block.
            if (scope.isActive) block()
        }
    }

    companion object {
        internal val logTag = ReplanCoordinator::class
    }
}
