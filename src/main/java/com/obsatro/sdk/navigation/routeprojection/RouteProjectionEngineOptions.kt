/*
 * Holds the lengths that drive route projection: an optional total projection length, a window
 * length and an overlap between windows. The init block checks how these relate, so an invalid mix
 * fails at construction with IllegalArgumentException.
 */
package com.obsatro.sdk.navigation.routeprojection

import com.obsatro.quantity.Distance
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.navigation.featuretoggle.ExperimentalLimitlessRouteProjectionApi
import com.obsatro.sdk.navigation.featuretoggle.LimitlessRouteProjectionFeature

@OptIn(ExperimentalLimitlessRouteProjectionApi::class)
class RouteProjectionEngineOptions(
    val projectionLength: Distance? =
        if (FeatureToggleController.isEnabled(
                LimitlessRouteProjectionFeature,
            )
        ) {
            null
        } else {
            DEFAULT_PROJECTION_LENGTH
        },
    val windowLength: Distance = DEFAULT_WINDOW_LENGTH,
    val overlapLength: Distance = DEFAULT_OVERLAP_LENGTH,
) {

    init {
        // The window-versus-total check only runs when a total length is set, so a null
        // projectionLength accepts any window length.
        projectionLength?.let {
            require(windowLength <= it) {
                "Length of the single window cannot exceed total projection length"
            }
        }
        // The check is strict, so an overlap equal to the window is rejected. The defaults pass:
        // 200 m is less than 2 km, and 2 km is not more than 35 km.
        require(overlapLength < windowLength) {
            "Length of the overlap needs to be smaller than length of a window"
        }
    }

    override fun toString(): String {
        return buildString {
            append("RouteProjectionEngineOptions(")
            append("projectionLength=$projectionLength, ")
            append("windowLength=$windowLength")
            append(", ")
            append("overlapLength=$overlapLength)")
        }
    }

    companion object {
        val DEFAULT_PROJECTION_LENGTH = Distance.kilometers(value = 35)
        val DEFAULT_WINDOW_LENGTH = Distance.kilometers(value = 2)
        val DEFAULT_OVERLAP_LENGTH = Distance.meters(value = 200)
    }
}
