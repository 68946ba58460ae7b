// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.networkstate.NetworkStateProviderFactory and
// isConnected.
package com.obsatro.sdk.common.networkstate

import android.content.Context

/**
 * Makes the network state provider; a custom one may replace the system's before the first.
 */
public object NetworkStateProviderFactory {
    private val factory = NetworkStateProviderFactoryImpl()

    public fun create(context: Context): NetworkStateProvider = factory.create(context)

    public fun customize(networkStateProvider: NetworkStateProvider) {
        factory.customize(networkStateProvider)
    }
}

/** Whether this state has a connection, metered or not. */
public fun NetworkStateProvider.NetworkState.isConnected(): Boolean = this != NetworkStateProvider.NetworkState.NOT_CONNECTED
