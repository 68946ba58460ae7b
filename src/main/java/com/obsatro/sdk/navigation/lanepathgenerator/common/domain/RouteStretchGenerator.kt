/*
 * Derives the part of a projected route that lane guidance should cover for a list of
 * instructions. routeStretch moves the first instruction's offset back by START_OFFSET_MARGIN and
 * the last instruction's end forward by END_OFFSET_MARGIN. It then collects the projected sections
 * that overlap that range into a ProjectedRouteStretch. If the padded end lies past the last
 * projected section, the end is cut to the route length when the projection already reaches the
 * route end; otherwise null is returned.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.domain

import com.obsatro.quantity.Distance
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.routeprojection.ProjectedRoute
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteSection
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.routeEndOffset

public class RouteStretchGenerator {

    public companion object {

        private val TAG = RouteStretchGenerator::class

        internal val START_OFFSET_MARGIN: Distance = Distance.meters(1500.0)
        internal val END_OFFSET_MARGIN: Distance = Distance.meters(1000.0)
    }

    @Suppress("ReturnCount")
    private fun endOffset(
        projectedRoute: ProjectedRoute,
        activeRoute: Route,
        instructions: List<Instruction>,
    ): Distance? {
        // The instructions and the projected sections must both be non-empty, because last()
        // throws on an empty list. Example: a last instruction ending at 4,000 m gives an end of
        // 5,000 m.
        val endOffset = instructions.last().routeEndOffset + END_OFFSET_MARGIN
        if (endOffset > projectedRoute.sections.last().endOffset) {
            // Example: the sections end at 4,500 m and the route is 4,400 m long, so the end
            // becomes 4,400 m; if the route were 6,000 m long, the result would be null.
            if (hasReachedRouteEnd(projectedRoute, activeRoute)) {
                return activeRoute.summary.length
            }
            Logger.d(TAG) {
                "End offset $endOffset is beyond the projected route: $projectedRoute"
            }
            return null
        }
        return endOffset
    }

    private fun getRouteProjectedSectionsInRange(
        start: Distance,
        end: Distance,
        list: List<ProjectedRouteSection>,
    ): List<ProjectedRouteSection> = buildList {
        run loop@{
            list.forEach {
                // Sections are expected in ascending start order: the loop stops at the first
                // section that starts after end, so no later section is checked.
                if (it.startOffset > end) return@loop
                if (it.intersects(start, end)) add(it)
            }
        }
    }

    private fun hasReachedRouteEnd(projectedRoute: ProjectedRoute, route: Route) =
        projectedRoute.sections.last().endOffset >= route.summary.length

    private fun ProjectedRouteSection.intersects(start: Distance, end: Distance): Boolean =
        startOffset <= end && endOffset >= start

    public fun routeStretch(
        projectedRoute: ProjectedRoute,
        activeRoute: Route,
        instructions: List<Instruction>,
    ): ProjectedRouteStretch? {
        Logger.d(TAG) {
            "Generating route stretch for instructions: $instructions"
        }
        // Example: a first instruction at 800 m gives 800 − 1,500 = −700 m, which is clamped to 0
        // m.
        val startOffset =
            (instructions.first().routeOffset - START_OFFSET_MARGIN).coerceAtLeast(Distance.meters(0.0))
        val endOffset = endOffset(projectedRoute, activeRoute, instructions)
        return if (endOffset != null) {
            return ProjectedRouteStretch(
                startOffset,
                endOffset,
                sections = getRouteProjectedSectionsInRange(
                    startOffset,
                    endOffset,
                    projectedRoute.sections
                )
            )
        } else {
            null
        }
    }
}
