/*
 * Lists the duration buckets for the route filter as integer ranges paired with a label resource
 * id and its resolved text, in the same shape as the distance buckets. The getter is composable
 * and calls stringResource, so it can only be read during composition and yields a fresh list each
 * time. The leading null-range entry means no duration filter.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet.routefilter

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dralevel.tomtommultibrand.R

data class DurationType(
    val range: IntRange?,
    @param:StringRes val resourceId: Int,
    val resourceString: String
) {
    companion object {
        /**
         * Kotlin IntRange is inclusive at both ends, so a value of 30 is contained in both 0..30
         * and 30..60, and 120 in both 60..120 and 120..180.
         */
        val durationTypes: List<DurationType>
            @Composable
            get() = listOf(
                DurationType(
                    range = null,
                    resourceId = R.string.filter_route_empty_filter,
                    resourceString = stringResource(R.string.filter_route_empty_filter)
                ),
                DurationType(
                    range = 0..30,
                    resourceId = R.string.filter_route_duration_1,
                    resourceString = stringResource(R.string.filter_route_duration_1)
                ),
                DurationType(
                    range = 30..60,
                    resourceId = R.string.filter_route_duration_2,
                    resourceString = stringResource(R.string.filter_route_duration_2)
                ),
                DurationType(
                    range = 60..120,
                    resourceId = R.string.filter_route_duration_3,
                    resourceString = stringResource(R.string.filter_route_duration_3)
                ),
                DurationType(
                    range = 120..180,
                    resourceId = R.string.filter_route_duration_4,
                    resourceString = stringResource(R.string.filter_route_duration_4)
                ),
                DurationType(
                    range = 180..9999999,
                    resourceId = R.string.filter_route_duration_5,
                    resourceString = stringResource(R.string.filter_route_duration_5)
                )
            )
    }
}
