package com.obsatro.sdk.common.networkstate

/**
 * Provider that notifies the NetworkState when the network connection change,
 * notification will happen if there will be a change of the network connection state.
 *
 */
@Deprecated("This will be removed from future releases after 2025-04-14.")
interface NetworkStateProvider {

    /**
     * The states of the network connection.
     */
    enum class NetworkState {
        /**
         * No network connection.
         */
        NOT_CONNECTED,

        /**
         * Connected with a metered connection.
         */
        METERED_CONNECTED,

        /**
         * Connected with an unrestricted connection.
         */
        UNRESTRICTED_CONNECTED,
    }

    /**
     * Returns the current state of the network connection.
     *
     */
    fun getNetworkState(): NetworkState

    /**
     * Add new [NetworkState] changed listener.
     *
     * @param listener Listener that will be notified of network changes.
     */
    fun addNetworkStateUpdateListener(listener: (NetworkState) -> Unit)

    /**
     * Remove existed [NetworkState] changed listener.
     *
     * @param listener Network state listener to remove.
     */
    fun removeNetworkStateUpdateListener(listener: (NetworkState) -> Unit)
}
