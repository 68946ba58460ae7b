/*
 * Raises the minimum deviation time of alternative routes to at least
 * MIN_TIME_TO_PROPOSED_ROUTE_FORK_POINT, treating a missing value as zero, so 20 s becomes 45 s
 * and 2 min stays; options without alternatives come back unchanged.
 */
package com.obsatro.sdk.navigation.routereplanner.common.options

import com.obsatro.sdk.routing.options.RoutePlanningOptions
import kotlin.time.Duration

internal fun RoutePlanningOptions.adjustMinDeviationTime(): RoutePlanningOptions = if (alternativeRoutesOptions == null) {
    this
} else {
    copy(
        alternativeRoutesOptions = alternativeRoutesOptions!!.copy(
            minDeviationTime = maxOf(
                alternativeRoutesOptions!!.minDeviationTime ?: Duration.ZERO,
                UpdateOptions.MIN_TIME_TO_PROPOSED_ROUTE_FORK_POINT,
            ),
        ),
    )
}
