/*
 * Watches network state and posts a telemetry event whenever connectivity changes between
 * connected and disconnected. Constructing it registers a listener with the provider, and close
 * removes that listener, so callers should close it when done.
 */
package com.obsatro.sdk.telemetry

import android.content.Context
import com.obsatro.sdk.common.networkstate.NetworkStateProvider.NetworkState
import com.obsatro.sdk.common.networkstate.NetworkStateProviderFactory
import com.obsatro.sdk.common.networkstate.isConnected
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import java.util.concurrent.atomic.AtomicReference

internal class ConnectivityStateChangedEventEmitter(context: Context) : AutoCloseable {
    private val networkStateProvider = NetworkStateProviderFactory.create(context)
    private val timeProvider = SystemClockTimeProvider()
    private val currentConnectivityState = AtomicReference<ConnectivityState?>(null)

    /**
     * Maps each update to a state and swaps it into the atomic holder; getAndSet reads and
     * replaces in one step, so repeated identical updates post nothing, and the first update
     * always posts because the holder starts null.
     */
    private val networkStateListener: (NetworkState) -> Unit = { networkState ->
        val state = networkState.toConnectivityState()

        val previousState = currentConnectivityState.getAndSet(state)
        if (previousState != state) {
            val event = ConnectivityStateChangedEvent(
                timestamp = timeProvider.currentTimeMillis(),
                state = state
            )
            Telemetry.post(event)
        }
    }

    init {
        networkStateProvider.addNetworkStateUpdateListener(networkStateListener)
    }

    private fun NetworkState.toConnectivityState(): ConnectivityState =
        if (isConnected()) {
            ConnectivityState.Connected
        } else {
            ConnectivityState.Disconnected
        }

    override fun close() {
        networkStateProvider.removeNetworkStateUpdateListener(networkStateListener)
    }
}
