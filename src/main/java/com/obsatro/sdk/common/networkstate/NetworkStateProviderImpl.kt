/*
 * Maps the capabilities of the device's active or default network to one of three NetworkState
 * values and forwards changes to the listeners held by the base class. retrieveNetworkState reads
 * the active network's capabilities on demand. subscribe registers a default-network callback, and
 * its capability and loss events pass through notifyListenersIfStateChanged, which drops repeats
 * of the last reported state. unsubscribe unregisters that callback and forgets the last state, so
 * the first event after a later subscribe is always delivered.
 */
package com.obsatro.sdk.common.networkstate

import com.obsatro.sdk.logging.logger.Logger

internal class NetworkStateProviderImpl(private val connectivityManager: android.net.ConnectivityManager) :
    NetworkStateProviderBaseImpl() {

    /**
     * Last state handed to listeners; null means nothing has been reported since construction or
     * the last unsubscribe, so any first state counts as a change.
     */
    private var lastNetworkStateNotification: NetworkStateProvider.NetworkState? = null

    init {
        Logger.d(TAG) { "NetworkStateProviderImpl::init()" }
    }

    /**
     * Both VALIDATED and INTERNET must be present, so a network that declares INTERNET but is not
     * yet validated is reported as NOT_CONNECTED.
     */
    private fun isInternetConnectivitySetupAndDetected(networkCapabilities: android.net.NetworkCapabilities): Boolean {
        val isInternetConnectivityVerified =
            networkCapabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val isInternetConnectivityDetected =
            networkCapabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)

        return isInternetConnectivityVerified && isInternetConnectivityDetected
    }

    /**
     * Metered unless either NOT_METERED or TEMPORARILY_NOT_METERED is present; a network with
     * NOT_METERED gives false, and one with neither flag gives true.
     */
    private fun isMeteredConnection(networkCapabilities: android.net.NetworkCapabilities) =
        !(
            networkCapabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ||
                networkCapabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED)
            )

    /**
     * Null capabilities make the ?.let yield null, and null == true is false, so a missing network
     * maps to NOT_CONNECTED; inside the branch, networkCapabilities is smart-cast to non-null.
     */
    private fun networkState(networkCapabilities: android.net.NetworkCapabilities?): NetworkStateProvider.NetworkState =
        if (networkCapabilities?.let { isInternetConnectivitySetupAndDetected(networkCapabilities) } == true) {
            if (isMeteredConnection(networkCapabilities)) {
                NetworkStateProvider.NetworkState.METERED_CONNECTED
            } else {
                NetworkStateProvider.NetworkState.UNRESTRICTED_CONNECTED
            }
        } else {
            NetworkStateProvider.NetworkState.NOT_CONNECTED
        }

    private val networkCallback = object : android.net.ConnectivityManager.NetworkCallback() {

        override fun onCapabilitiesChanged(
            network: android.net.Network,
            networkCapabilities: android.net.NetworkCapabilities,
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)

            val networkState = networkState(networkCapabilities)
            notifyListenersIfStateChanged(networkState)
        }

        override fun onLost(network: android.net.Network) {
            super.onLost(network)

            // A lost network is reported as NOT_CONNECTED directly, without reading its
            // capabilities.
            notifyListenersIfStateChanged(NetworkStateProvider.NetworkState.NOT_CONNECTED)
        }
    }

    private fun notifyListenersIfStateChanged(networkState: NetworkStateProvider.NetworkState) {
        // Suppresses duplicates; for example, two capability changes that both map to
        // METERED_CONNECTED notify listeners only once.
        if (networkState != lastNetworkStateNotification) {
            lastNetworkStateNotification = networkState
            notifyNetworkStateListeners(networkState)
        }
    }

    /**
     * On-demand read, separate from the callback; it does not update lastNetworkStateNotification.
     */
    override fun retrieveNetworkState(): NetworkStateProvider.NetworkState =
        networkState(connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork))

    override fun subscribe() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun unsubscribe() {
        // Reset so that, after a later subscribe, the first state is sent even if it matches the
        // one last reported.
        lastNetworkStateNotification = null
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    companion object {
        private val TAG = NetworkStateProviderImpl::class
    }
}
