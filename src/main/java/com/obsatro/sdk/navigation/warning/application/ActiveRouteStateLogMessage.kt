/*
 * Supplies a log text, built on invoke, that sets route ids side by side to show which route is
 * active, which is better, and which are followed.
 */
package com.obsatro.sdk.navigation.warning.application

import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.routing.route.RouteId

internal class ActiveRouteStateLogMessage(
    private val activeRouteId: RouteId?,
    private val lastBetterRoute: WarningGenerator,
    private val currentBetterRouteId: RouteId,
    private val snapshot: NavigationSnapshot,
) : () -> Any {

    /**
     * A null active route id prints as "null". The last better route id is read from the generator
     * only when this runs.
     */
    override fun invoke() =
        "Active route:$activeRouteId " +
                "Last better route:${lastBetterRoute.betterRouteId} " +
                "Current better route:$currentBetterRouteId " +
                "On route=${snapshot.locationSnapshot.mapMatchingResult.followedRouteIds}"
}
