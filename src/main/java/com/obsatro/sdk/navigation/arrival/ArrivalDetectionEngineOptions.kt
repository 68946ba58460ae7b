package com.obsatro.sdk.navigation.arrival

import com.obsatro.quantity.Distance
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Options for the arrival detection engine.
 *
 * @property destinationArrivalDistanceThreshold The distance offset threshold to destination (the default is 10 meters).
 * @property destinationArrivalTimeThreshold The time threshold to destination (the default is 10 seconds).
 */
data class ArrivalDetectionEngineOptions(
    val destinationArrivalDistanceThreshold: Distance = DEFAULT_DESTINATION_ARRIVAL_THRESHOLD,
    val destinationArrivalTimeThreshold: Duration = DEFAULT_ARRIVAL_TIME_THRESHOLD,
) {
    /**
     * The defaults are 10 m and 10 s. The default engine reports destination arrival when either
     * threshold is met on the last instruction.
     */
    companion object {
        val DEFAULT_DESTINATION_ARRIVAL_THRESHOLD = Distance.meters(10.0)

        /**
         * Equivalent to 10 seconds.
         */
        val DEFAULT_ARRIVAL_TIME_THRESHOLD = 10.toDuration(DurationUnit.SECONDS)
    }

    /**
     * @suppress
     */
    override fun toString() =
        "ArrivalDetectionEngineOptions(" +
            "destinationArrivalDistanceThreshold=${destinationArrivalDistanceThreshold.toString()}, " +
            "destinationArrivalTimeThreshold=$destinationArrivalTimeThreshold)"
}
