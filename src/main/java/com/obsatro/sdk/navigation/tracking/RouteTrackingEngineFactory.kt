/*
 * Builds a DefaultRouteTrackingEngine, defaulting to 3 off-route locations and a 200 m progress
 * threshold, and logs the instance with its settings; a counter threshold of 0 or less throws
 * IllegalArgumentException from the engine.
 */
package com.obsatro.sdk.navigation.tracking

import com.obsatro.quantity.Distance
import com.obsatro.sdk.logging.logger.Logger
import kotlin.jvm.JvmStatic

object RouteTrackingEngineFactory {
    private val TAG = RouteTrackingEngineFactory::class

    const val DEFAULT_OFF_ROUTE_LOCATIONS_COUNTER_THRESHOLD: Int = 3
    val DEFAULT_OFF_ROUTE_PROGRESS_DIFFERENT_THRESHOLD: Distance = Distance.meters(200)

    @JvmStatic
    fun create(
        offRouteLocationsCounterThreshold: Int =
            DEFAULT_OFF_ROUTE_LOCATIONS_COUNTER_THRESHOLD,
        offRouteProgressDifferenceThreshold: Distance =
            DEFAULT_OFF_ROUTE_PROGRESS_DIFFERENT_THRESHOLD,
    ): RouteTrackingEngine = DefaultRouteTrackingEngine(
        offRouteLocationsCounterThreshold,
        offRouteProgressDifferenceThreshold,
    ).also {
        Logger.i(TAG) { "SDK Info: Created $it with: offRouteLocationsCounterThreshold=$offRouteLocationsCounterThreshold, " +
            "offRouteProgressDifferenceThreshold=$offRouteProgressDifferenceThreshold"
        }
    }
}
