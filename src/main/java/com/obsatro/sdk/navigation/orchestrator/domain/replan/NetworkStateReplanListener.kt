/*
 * Restarts the last replanning request when a network update reports a connection. Under the
 * controller's monitor it returns early for a closed controller and acts only while replanning is
 * active. Under the invoker's lock it cancels the running job, launches a fresh ReplanCoroutine
 * for the stored context, and saves the new job so the next update can cancel it.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.common.networkstate.NetworkStateProvider.NetworkState
import com.obsatro.sdk.navigation.orchestrator.infrastructure.replan.ReplanCoroutine
import kotlinx.coroutines.launch
import kotlin.concurrent.withLock

internal class NetworkStateReplanListener(
    private val replanningState: ReplanController,
) : (NetworkState) -> Unit {
    override fun invoke(networkState: NetworkState) {
        synchronized(replanningState) {
            if (replanningState.isClosed) {
                return
            }
            // Every state except NOT_CONNECTED counts as reachable, so each connected update
            // restarts the request, not only a change from disconnected.
            val isNetworkReachable = networkState != NetworkState.NOT_CONNECTED
            if (isNetworkReachable && replanningState.isActive) {
                val invoker = replanningState.routeReplanningInvoker
                invoker.lock.withLock {
                    val request = invoker.currentContext
                    // Restart the last replanning request, dropping any one still running.
                    if (request != null) {
                        invoker.job?.cancel()
                        val environment = invoker.navigationCoroutineConfig
                        invoker.job =
                            environment.coroutineScope.launch(environment.backgroundDispatcher) {
                                ReplanCoroutine(invoker, request)(this)
                            }
                    }
                }
            }
        }
    }
}
