package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.common.networkstate.NetworkStateProvider.NetworkState
import kotlinx.coroutines.launch
import kotlin.concurrent.withLock

internal class NetworkStateReplanListener(
    private val replanningState: ReplanController,
) : (NetworkState) -> Unit {
    override fun invoke(networkState: NetworkState) {
        // Locking the controller keeps the closed and active checks and the restart together as
        // one step. A closed controller ignores every network change.
        synchronized(replanningState) {
            if (replanningState.closed) {
                return
            }
            // Any state other than NOT_CONNECTED counts as reachable.
            val isNetworkReachable = networkState != NetworkState.NOT_CONNECTED
            if (isNetworkReachable && replanningState.active) {
                val invoker = replanningState.routeReplanningInvoker
                // The invoker's lock keeps the read of lastReplanRequest and the swap of replanJob
                // consistent with other replans.
                invoker.lock.withLock {
                    val request = invoker.lastReplanRequest
                    // Restart the last replanning request, dropping any one still running.
                    if (request != null) {
                        invoker.replanJob?.cancel()
                        val environment = invoker.coroutineEnvironment
                        invoker.replanJob =
                            environment.scope.launch(environment.dispatcher) {
                                invoker.executeReplan(request)
                            }
                    }
                }
            }
        }
    }
}
