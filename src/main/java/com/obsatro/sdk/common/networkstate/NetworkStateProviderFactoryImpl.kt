package com.obsatro.sdk.common.networkstate

import android.content.Context
import com.obsatro.sdk.logging.logger.Logger

/**
 * Hands out one NetworkStateProvider: the override if customize ran first, otherwise a new
 * ConnectivityManager-backed provider on every create call.
 */
internal class NetworkStateProviderFactoryImpl {

    private var createCalled: Boolean = false
    private var overriddenNetworkStateProvider: NetworkStateProvider? = null

    /**
     * Creates an instance of [NetworkStateProvider] with the given Context.
     *
     * @param context App's context.
     * @return The overridden [NetworkStateProvider] if one was set, otherwise a default one.
     */
    fun create(context: Context): NetworkStateProvider {
        Logger.d(TAG) { "Create NetworkStateProvider on Android with this=$this, createCalled=$createCalled, and overriddenNetworkStateProvider=$overriddenNetworkStateProvider" }
        // Set on every call, so any later customize fails its check and callers never get
        // different providers from before and after an override.
        createCalled = true
        return overriddenNetworkStateProvider ?: createDefault(context)
    }

    /**
     * Overrides [NetworkStateProvider] with a custom implementation.
     *
     * Override should be made before calling [create].
     *
     * @param networkStateProvider - [NetworkStateProvider] to override default [NetworkStateProvider] with.
     */
    fun customize(networkStateProvider: NetworkStateProvider) {
        // Throws IllegalStateException after any create call or on a second customize, so only one
        // override can ever be set.
        check(!createCalled) { "NetworkStateProvider has already been created" }
        check(overriddenNetworkStateProvider == null) { "NetworkStateProvider has already been overridden" }
        Logger.i(TAG) { "Override NetworkStateProvider with a custom instance on Android" }
        overriddenNetworkStateProvider = networkStateProvider
    }

    private fun createDefault(context: Context): NetworkStateProvider {
        // Uses the application context for the lookup, so the provider never keeps the caller's
        // Context.
        val connectivityManager =
            context.applicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager

        return NetworkStateProviderImpl(connectivityManager)
    }

    companion object {
        private val TAG = NetworkStateProviderFactoryImpl::class
    }
}
