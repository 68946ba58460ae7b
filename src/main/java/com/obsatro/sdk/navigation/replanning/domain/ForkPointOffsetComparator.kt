/*
 * Supplies a two-argument function, usable as a reduce step, that keeps whichever fork point lies
 * nearer a target route offset.
 */
package com.obsatro.sdk.navigation.replanning.domain

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.RoutePoint

private typealias ForkPointComparator = (RoutePoint, RoutePoint) -> RoutePoint

// Picks the fork point whose route offset is closest to the given offset.
private fun ForkPointOffsetComparator(
    offsetSelector: RouteOffsetSelector,
    forkOffset: Distance,
): ForkPointComparator =
    { forkPoint1: RoutePoint, forkPoint2: RoutePoint ->
        val forkPoint1Distance =
            offsetSelector(forkPoint1).let {
                // The absolute gap is built by branching so it is never negative: with forkOffset
                // 100 m, an offset of 80 m gives 20 m and an offset of 130 m gives 30 m, so the
                // first point wins.
                if (it < forkOffset) forkOffset - it else it - forkOffset
            }
        val forkPoint2Distance =
            offsetSelector(forkPoint2).let {
                if (it < forkOffset) forkOffset - it else it - forkOffset
            }
        if (forkPoint1Distance < forkPoint2Distance) forkPoint1 else forkPoint2
    }
