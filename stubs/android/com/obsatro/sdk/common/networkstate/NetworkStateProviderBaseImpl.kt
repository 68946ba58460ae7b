// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.networkstate.NetworkStateProviderBaseImpl.
package com.obsatro.sdk.common.networkstate

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The listener bookkeeping of a network state provider: it subscribes to the system when the first
 * listener comes and unsubscribes when the last one goes.
 */
internal abstract class NetworkStateProviderBaseImpl : NetworkStateProvider {

    private val listeners = CopyOnWriteArraySet<(NetworkStateProvider.NetworkState) -> Unit>()

    /** Reads the current state from the system. */
    protected abstract fun retrieveNetworkState(): NetworkStateProvider.NetworkState

    protected abstract fun subscribe()

    protected abstract fun unsubscribe()

    override fun getNetworkState(): NetworkStateProvider.NetworkState = retrieveNetworkState()

    @Synchronized
    override fun addNetworkStateUpdateListener(listener: (NetworkStateProvider.NetworkState) -> Unit) {
        if (listeners.add(listener) && listeners.size == 1) subscribe()
    }

    @Synchronized
    override fun removeNetworkStateUpdateListener(listener: (NetworkStateProvider.NetworkState) -> Unit) {
        if (listeners.remove(listener) && listeners.isEmpty()) unsubscribe()
    }

    protected fun notifyNetworkStateListeners(networkState: NetworkStateProvider.NetworkState) {
        listeners.forEach { it(networkState) }
    }
}
