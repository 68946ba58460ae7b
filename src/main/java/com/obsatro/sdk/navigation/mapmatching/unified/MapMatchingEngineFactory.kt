package com.obsatro.sdk.navigation.mapmatching.unified

import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.mapmatching.MapMatchingEngine
import com.obsatro.sdk.navigation.mapmatching.unified.internal.UnifiedMapMatchingEngine

/**
 * A factory for creation of MapMatching engine.
 */
public object MapMatchingEngineFactory {
    /**
     * Log tag taken from this object's class reference.
     */
    private val TAG = MapMatchingEngineFactory::class

    /**
     * Creates a MapMatching engine.
     *
     * @param storeAccessProvider a store access provider.
     * @param timeProvider a system time provider.
     *
     * @return instance of [MapMatchingEngine].
     */
    @JvmStatic
    public fun create(
        storeAccessProvider: StoreAccessProvider,
        timeProvider: SystemTimeProvider = SystemClockTimeProvider(),
    ): MapMatchingEngine {
        // The returned engine owns a native matcher session opened here. Callers must close it to
        // release that session. After close, match and extrapolate calls throw.
        val mapMatchingEngine = UnifiedMapMatchingEngine(
            storeAccessProvider = storeAccessProvider,
            timeProvider = timeProvider,
        )

        // Built lazily inside the lambda. The engine's toString gives only its class name and
        // identity hash, so no location data is logged.
        Logger.i(TAG) { "SDK Info: Created $mapMatchingEngine." }

        return mapMatchingEngine
    }
}
