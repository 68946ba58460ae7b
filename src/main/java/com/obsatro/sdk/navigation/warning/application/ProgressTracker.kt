/*
 * Pairs a distance-along-route calculator with a predicted location interpolator, and shares a
 * fixed instruction search distance.
 */
package com.obsatro.sdk.navigation.warning.application

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.progress.DistanceAlongRouteCalculator
import com.obsatro.sdk.navigation.progress.PredictedLocationInterpolator

/**
 * @property progressCalculator calculates distance along the route.
 */
internal class ProgressTracker(val progressCalculator: DistanceAlongRouteCalculator) {

    /**
     * Each tracker constructs its own interpolator.
     */
    val routeProgressTracker = PredictedLocationInterpolator()

    companion object {
        // A KClass reference, not a string.
        val TAG = ProgressTracker::class

        // Fixed at 10 metres and shared by every tracker, since it lives in the companion.
        val INSTRUCTION_SEARCH_DISTANCE = Distance.meters(10)
    }
}
