package com.obsatro.sdk.navigation.warning.application

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.progress.DistanceAlongRouteCalculator
import com.obsatro.sdk.navigation.progress.PredictedLocationInterpolator

/**
 * @property progressCalculator calculates distance along the route.
 */
internal class ProgressTracker(private val progressCalculator: DistanceAlongRouteCalculator) {

    /**
     * Each tracker owns a separate interpolator instance, so trackers never share one.
     */
    private val routeProgressTracker = PredictedLocationInterpolator()

    companion object {
        // Holds the class reference, not a logger instance.
        val logger = ProgressTracker::class

        private val minimumDistance = Distance.meters(10)
    }
}
