package com.obsatro.sdk.navigation.horizon.dataadapter.traffic

import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.dataadapter.HorizonDataAdapter
import com.obsatro.sdk.traffic.Traffic

/**
 * Provides a factory to create traffic [HorizonDataAdapter] instances.
 */
object TrafficDataAdapterFactory {

    /**
     * Returns an implementation of [HorizonDataAdapter] based on the given parameters.
     *
     * @param traffic The [Traffic] object to use.
     * @param dataStore The [StoreAccessProvider] object to use.
     * @return An [HorizonDataAdapter] based on the given parameters.
     * It is the caller's responsibility to call close() on the returned object when it is no longer in use.
     */
    @JvmStatic
    fun create(
        traffic: Traffic,
        dataStore: StoreAccessProvider,
    ): HorizonDataAdapter {
        // The adapter registers its traffic listeners and starts its polling coroutine during
        // construction.
        val instance = TrafficDataAdapter(
            traffic = traffic,
            dataStore = dataStore,
        )
        // toString gives the adapter's hash code, so this entry can be matched with its later log
        // lines.
        Logger.i(TAG) { "SDK Info: Created $instance." }
        return instance
    }

    private const val TAG = "@Horizon"
}
