/*
 * Defines the distance buckets offered by the route filter, each pairing an optional meter range
 * with a string resource id and its resolved text. The list comes from a composable getter, so it
 * can only be read during composition, where stringResource resolves the labels against the
 * current configuration. The first entry, with a null range, stands for no distance filter.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet.routefilter

import androidx.annotation.FloatRange
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dralevel.tomtommultibrand.R

/**
 * Ties a range in meters to the label shown for it; a null range means the bucket filters nothing.
 */
data class DistanceType(
    val range: FloatRange?,
    @param:StringRes val resourceId: Int,
    val resourceString: String
) {
    companion object {

        /** Miles to meters
         */
        private const val MILES_FACTOR = 1609.34

        /**
         * Rebuilt on each read because the getter is composable. Each upper bound is the next
         * bucket's lower bound, e.g. 50 × 1609.34 = 80467 meters, and the last upper bound,
         * 9_999_999.0, is not scaled by MILES_FACTOR.
         */
        val distanceTypes: List<DistanceType>
            @Composable
            get() = listOf(
                DistanceType(
                    range = null,
                    resourceId = R.string.filter_route_empty_filter,
                    resourceString = stringResource(R.string.filter_route_empty_filter)
                ),
                DistanceType(
                    range = FloatRange(from = 0.0, to = 50.0 * MILES_FACTOR),
                    resourceId = R.string.filter_route_distance_1,
                    resourceString = stringResource(R.string.filter_route_distance_1)
                ),
                DistanceType(
                    range = FloatRange(from = 50.0 * MILES_FACTOR, to = 100.0 * MILES_FACTOR),
                    resourceId = R.string.filter_route_distance_2,
                    resourceString = stringResource(R.string.filter_route_distance_2)
                ),
                DistanceType(
                    range = FloatRange(from = 100.0 * MILES_FACTOR, to = 150.0 * MILES_FACTOR),
                    resourceId = R.string.filter_route_distance_3,
                    resourceString = stringResource(R.string.filter_route_distance_3)
                ),
                DistanceType(
                    range = FloatRange(from = 150.0 * MILES_FACTOR, to = 200.0 * MILES_FACTOR),
                    resourceId = R.string.filter_route_distance_4,
                    resourceString = stringResource(R.string.filter_route_distance_4)
                ),
                DistanceType(
                    range = FloatRange(from = 200.0 * MILES_FACTOR, to = 9_999_999.0),
                    resourceId = R.string.filter_route_distance_5,
                    resourceString = stringResource(R.string.filter_route_distance_5)
                ),
            )
    }
}
