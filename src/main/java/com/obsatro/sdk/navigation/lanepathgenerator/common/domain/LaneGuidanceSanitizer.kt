package com.obsatro.sdk.navigation.lanepathgenerator.common.domain

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.guidance.LaneLevelRoute
import com.obsatro.sdk.navigation.guidance.LaneLevelRouteStep

/**  Trims the steps of [LaneLevelRoute]s whose geometry is faulty. */
class LaneGuidanceSanitizer {

    /**
     * The search starts at startIndex inclusive. Returns null when every remaining step has an
     * empty centerPolyline.
     */
    private fun List<LaneLevelRouteStep>.findNextNonEmptyStep(startIndex: Int) =
        subList(startIndex, size).firstOrNull { it.centerPolyline.isNotEmpty() }

    /**
     * Returns null when no step survives. The route offsets are reset from the first and last kept
     * step so they match the trimmed geometry.
     */
    private fun trimRoute(route: LaneLevelRoute): LaneLevelRoute? =
        trimSteps(route.steps).takeIf { it.isNotEmpty() }?.let {
            route.copy(startOffset = it.first().startOffset, endOffset = it.last().endOffset, steps = it)
        }

    /**
     * Empty steps before the first non-empty step are skipped. After that, the first empty step
     * that cannot be bridged ends trimming, and every later step is dropped, valid or not.
     */
    private fun trimSteps(steps: List<LaneLevelRouteStep>): MutableList<LaneLevelRouteStep> {
        var prevEntry: GeoPoint? = null
        val sanitizedSteps: MutableList<LaneLevelRouteStep> = mutableListOf()

        for ((index, lrStep) in steps.withIndex()) {
            if (lrStep.centerPolyline.isNotEmpty()) {
                sanitizedSteps.add(lrStep)
                // Despite its name, prevEntry holds the exit point (the last coordinate) of the
                // latest kept step.
                prevEntry = lrStep.centerPolyline.last()
            }
            // Keeps an empty lr step only if the next non-empty step's entry coordinate matches the exit coordinate of the previous step
            else if (prevEntry != null && sanitizedSteps.isNotEmpty())
                // If no non-empty step follows, the trailing empty steps are dropped.
                steps.findNextNonEmptyStep(index + 1)?.let { nextLrStep ->
                    if (nextLrStep.centerPolyline.first() == prevEntry) {
                        sanitizedSteps.add(lrStep)
                    } else {
                        return sanitizedSteps
                    }
                } ?: return sanitizedSteps
        }

        return sanitizedSteps
    }

    /**  Trims the steps of every [LaneLevelRoute] in the list and drops the routes left empty. If no route remains, the result is null. */
    fun trimByGeometry(laneGuidanceList: LaneGuidanceList): LaneGuidanceList? {
        val sanitizedRoutes: MutableList<LaneLevelRoute> = mutableListOf()

        for (lrRoute in laneGuidanceList.routes) {
            trimRoute(lrRoute)?.let { sanitizedRoutes.add(it) }
        }

        // Returns null when no route is kept. Otherwise the list spans all kept routes: routes
        // [100 m, 400 m] and [250 m, 900 m] give [100 m, 900 m].
        return sanitizedRoutes.takeIf { it.isNotEmpty() }?.let {
            LaneGuidanceList(
                id = laneGuidanceList.id,
                startOffset = it.minOf { route -> route.startOffset },
                endOffset = it.maxOf { route -> route.endOffset },
                routes = it,
            )
        }
    }
}
