// Source form of the compiler-lowered LegTracker.java (kept out of the build: Java cannot call the
// value-class members it names).
package com.obsatro.sdk.navigation.tracking

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteLeg

/**
 * Finds the leg that a progress lies on; [distanceThreshold] is the jump in progress that counts as
 * leaving the route.
 */
internal class LegTracker(val distanceThreshold: Distance) {
    /**
     * Requires at least one leg and a distance along the route no greater than the total length.
     * Otherwise legIndex stays -1 and get(-1) throws.
     */
    fun findCurrentLeg(route: Route, routeProgress: RouteProgress): RouteLeg {
        // Cumulative distance at the start of each leg, followed by the total route length
        val distancesAlongRoute = route.legs.runningFold(Distance.ZERO) { accumulator, leg ->
            accumulator + leg.summary.length
        }
        // Legs of 100 m and 200 m give [0, 100, 300]. Dropping the leading 0 leaves the leg ends
        // [100, 300]. So 150 m picks index 1, and exactly 100 m picks index 0 because the test is
        // >=.
        val legIndex = distancesAlongRoute.drop(1).indexOfFirst { it >= routeProgress.distanceAlongRoute }
        return route.legs[legIndex]
    }
}
