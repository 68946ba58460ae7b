package com.obsatro.sdk.navigation.arrival

import com.obsatro.sdk.logging.logger.Logger
import kotlin.jvm.JvmStatic

/**
 * Default implementation factory that builds and configures [ArrivalDetectionEngine].
 */
object DefaultArrivalDetectionEngineFactory {
    /**
     * The class reference itself serves as the log tag.
     */
    private val TAG = DefaultArrivalDetectionEngineFactory::class
    /**
     * Creates an [ArrivalDetectionEngine] using the default implementation.
     *
     * @param engineOptions [ArrivalDetectionEngineOptions] to configure the engine.
     *
     * @return [ArrivalDetectionEngine] using the default implementation.
     */
    @JvmStatic
    fun create(engineOptions: ArrivalDetectionEngineOptions = ArrivalDetectionEngineOptions()): ArrivalDetectionEngine =
        DefaultArrivalDetectionEngine(
            destinationArrivalDistanceThreshold = engineOptions.destinationArrivalDistanceThreshold,
            destinationArrivalTimeThreshold = engineOptions.destinationArrivalTimeThreshold,
        ).also {
            // Logs the created engine with its options at info level, so the thresholds in use can
            // be checked.
            Logger.i(TAG) { "SDK Info: Created $it with $engineOptions." }
        }
}
