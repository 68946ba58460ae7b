package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.orchestrator.domain.NavigationDispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.RENDEZVOUS
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * All queued work runs on the background dispatcher, which overrides any dispatcher in the
 * configured scope's context.
 */
internal class NavigationProcessScheduler(navigationCoroutineConfig: NavigationDispatchers) {
    /**
     * Coroutine scope for the navigation process, with its own job parented
     * to the job of the configured coroutine scope.
     */
    internal val scope: CoroutineScope = CoroutineScope(
        navigationCoroutineConfig.coroutineScope.coroutineContext +
            navigationCoroutineConfig.backgroundDispatcher +
            Job(navigationCoroutineConfig.coroutineScope.coroutineContext[Job]) +
            CoroutineName("NavigationProcessScheduler"),
    )

    /**
     * Rendezvous with SUSPEND: a sender waits until the processing loop takes its action.
     */
    internal val actionChannel = Channel<suspend () -> Unit>(RENDEZVOUS, onBufferOverflow = BufferOverflow.SUSPEND)
    /**
     * Rendezvous with DROP_OLDEST keeps a single pending action; send never suspends and replaces
     * any unconsumed one.
     */
    internal val waypointStatusChannel = Channel<suspend () -> Unit>(
        RENDEZVOUS,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Keeps only the latest pending action, like the waypoint channel.
     */
    internal val guidanceChannel = Channel<suspend () -> Unit>(RENDEZVOUS, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val instructionChannel =
        Channel<suspend () -> Unit>(RENDEZVOUS, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Unlimited buffer: sends never suspend and every status action is kept in order.
     */
    internal val statusChannel = Channel<suspend () -> Unit>(UNLIMITED)
    internal val updateChannel = Channel<suspend () -> Unit>(UNLIMITED)

    /**
     * Sends the action to the action channel and yields.
     *
     * @param action the action to process.
     */
    internal suspend fun enqueueAction(action: suspend () -> Unit) {
        actionChannel.send(action)
        // Gives other coroutines on the dispatcher a turn before the next action is forwarded.
        yield()
    }

    /**
     * Starts the processing of all handlers by launching channel consumers
     * and dispatchers.
     */
    internal fun startProcessing() {
        // Handler dispatch loops
        scope.launch { dispatchWarningHandlers() }
        scope.launch { dispatchEventHandlers() }
        scope.launch { dispatchUpdateHandlers() }

        // Forward update channel items to the main action channel
        scope.launch {
            for (action in updateChannel) {
                enqueueAction(action)
            }
        }

        // Forward waypoint status channel items to the main action channel
        scope.launch {
            for (action in waypointStatusChannel) {
                enqueueAction(action)
            }
        }

        // Process items from the main action channel, yielding after each one
        scope.launch {
            for (action in actionChannel) {
                // Actions run one at a time; an exception from one action is logged, and the
                // loop keeps processing later actions.
                try {
                    action()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger.e(NavigationProcessor.selfClass, e) { "Navigation action failed: ${e.message}" }
                }
                yield()
            }
        }
    }
}
