/*
 * Estimates a location for the present moment from timestamped predictions. Each call sorts them
 * by monotonic timestamp and takes an exact match if there is one. Otherwise it interpolates
 * between the earlier and later neighbours by elapsed time, or returns the single neighbour found.
 */
package com.obsatro.sdk.navigation.progress

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.collections.binarySearchByOrFirstAfter
import com.obsatro.sdk.common.collections.binarySearchByOrFirstBefore
import com.obsatro.sdk.common.collections.binarySearchByOrNull
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.navigation.mapmatching.MatchedLocation

/**
 * PredictedLocation interpolator.
 *
 * Yields a predicted [GeoLocation] for the current time, interpolating between the predicted
 * [GeoLocation]s surrounding it when none matches exactly.
 */
class PredictedLocationInterpolator(
    systemTimeProvider: SystemClockTimeProvider = SystemClockTimeProvider(),
) {
    /**
     * Held as SystemTimeProvider, so any subtype can supply both clocks read in
     * interpolateLocation.
     */
    private val timeProvider: SystemTimeProvider = systemTimeProvider

    /**
     * Returns the location of the [MatchedLocation] when there are no predictions, otherwise the
     * predicted [GeoLocation] for the current time.
     */
    @Suppress("ComplexCondition")
    internal fun interpolateLocation(
        matchedLocation: MatchedLocation,
        predictions: List<GeoLocation>,
    ): GeoLocation? =
        if (predictions.isEmpty()) {
            // With no predictions, the matched location is returned unchanged and no clock is
            // read.
            matchedLocation.location
        } else {
            // Monotonic time drives all matching against predictions; the wall-clock millis read
            // next only stamp an interpolated result.
            val currentTick = timeProvider.elapsedRealtimeNanos()
            val currentTickTimestamp = timeProvider.currentTimeMillis()
            // The binary searches below need ascending order; sortedBy builds a new list and
            // leaves the caller's list untouched.
            val sortedPredictions = predictions.sortedBy { it.elapsedRealtimeNanos }
            var currentPredictedLocation: GeoLocation? =
                sortedPredictions.binarySearchByOrNull(
                    currentTick,
                    { it.elapsedRealtimeNanos },
                )
            if (currentPredictedLocation == null) {
                val lastPredictedLocation =
                    sortedPredictions.binarySearchByOrFirstBefore(
                        currentTick,
                        { it.elapsedRealtimeNanos },
                    )
                val nextPredictedLocation =
                    sortedPredictions.binarySearchByOrFirstAfter(
                        currentTick,
                        { it.elapsedRealtimeNanos },
                    )
                // Worked example: earlier at 1000 ns, later at 3000 ns and now at 1500 ns give
                // fraction 500 / 2000 = 0.25, so on a 100 m gap the point sits 25 m from the
                // earlier prediction.
                if (nextPredictedLocation != null && lastPredictedLocation != null) {
                    // Interpolates the predicted location between the last and the next prediction
                    val distance: Distance =
                        lastPredictedLocation.position.distanceTo(nextPredictedLocation.position)
                    // Holds the time span between the two predictions, which is the divisor of the
                    // fraction.
                    val sign =
                        nextPredictedLocation.elapsedRealtimeNanos -
                            lastPredictedLocation.elapsedRealtimeNanos
                    val timeDiff = currentTick - lastPredictedLocation.elapsedRealtimeNanos
                    val fraction = timeDiff.toDouble() / sign
                    val distanceInterpolated = Distance.meters(distance.inMeters * fraction)

                    // The copy keeps the earlier prediction's other fields and replaces the
                    // position and both timestamps with the current ones.
                    currentPredictedLocation =
                        lastPredictedLocation.copy(
                            position =
                                lastPredictedLocation.position
                                    .intermediatePointTo(
                                        nextPredictedLocation.position,
                                        distanceInterpolated,
                                    ),
                            time = currentTickTimestamp,
                            elapsedRealtimeNanos = currentTick,
                        )
                } else if (nextPredictedLocation == null) {
                    // With no later prediction, the earlier one is returned as is, with its own
                    // timestamps.
                    currentPredictedLocation = lastPredictedLocation!!
                } else {
                    currentPredictedLocation = nextPredictedLocation
                }
            }
            currentPredictedLocation
        }
}
