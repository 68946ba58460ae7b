/*
 * Supplies a log text, built on invoke, that puts the active and better routes' distances along
 * route side by side.
 */
package com.obsatro.sdk.navigation.warning.application

import com.obsatro.sdk.navigation.progress.RouteProgress

internal class DistanceAlongRouteLogMessage(
    private val progress: RouteProgress,
    private val betterProgress: RouteProgress,
) : () -> Any {

    override fun invoke() =
        "Distance along route: active:${progress.distanceAlongRoute} " +
                "better:${betterProgress.distanceAlongRoute}"
}
