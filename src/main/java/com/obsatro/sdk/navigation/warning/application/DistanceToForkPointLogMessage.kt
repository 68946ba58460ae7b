/*
 * Supplies a log text, built on invoke, about the distance to the fork point, its offset, current
 * progress and an interpolated distance.
 */
package com.obsatro.sdk.navigation.warning.application

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.DistanceStrings
import com.obsatro.sdk.navigation.progress.RouteProgress

internal class DistanceToForkPointLogMessage(
    private val distanceToForkPoint: Distance,
    private val forkPointOffset: Distance,
    private val progress: RouteProgress,
    private val interpolatedDistance: Distance,
) : () -> Any {

    /**
     * The inner appendDistance call gets the labelled builder and the fork distance, and the outer
     * call extends that same builder with the offset. Progress and the interpolated distance are
     * then appended through toString.
     */
    override fun invoke() =
        DistanceStrings.appendDistance(
            forkPointOffset.rawValue,
            DistanceStrings.appendDistance(distanceToForkPoint.rawValue, StringBuilder("DistanceToForkPoint: "), " ("),
            " - ",
        )
            .append(progress.distanceAlongRoute.toString()).append(") interpolated: ")
            .append(interpolatedDistance.toString()).toString()
}
