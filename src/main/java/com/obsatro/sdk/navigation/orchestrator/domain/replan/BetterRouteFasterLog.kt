/*
 * Builds a log message naming a proposed better route and how much faster it is.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.replanning.ReplannedRoute

internal class BetterRouteFasterLog(
    private val replannedRoute: ReplannedRoute,
    private val progress: RouteProgress,
) : () -> String {
    /**
     * The saving is the current remaining time minus the new route's travel time, so 900 minus 780
     * prints 120.
     */
    override fun invoke(): String =
        "Proposed better route (id=${replannedRoute.route.id}) that is " +
            "${progress.remainingTime - replannedRoute.route.summary.travelTime} faster"
}
