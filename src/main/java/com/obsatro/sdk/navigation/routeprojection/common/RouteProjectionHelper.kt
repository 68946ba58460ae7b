/*
 * Builds a projected route for the current route snapshot, one window per call. It keeps the
 * still-usable sections of the snapshot's earlier projection, then checks whether they reach the
 * target end. If not, it extracts the route points for the next window (backed up by
 * overlapLength), hands them to routeProjector together with the last kept section, and zeroes arc
 * offsets at inner section edges. The new sections are appended to the kept ones. The helper holds
 * no mutable state, and a map change reported by routeProjector discards all earlier sections.
 */
package com.obsatro.sdk.navigation.routeprojection.common

import com.obsatro.quantity.Distance
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.mapreferences.nds.NdsMapPosition
import com.obsatro.sdk.mapreferences.unified.UnifiedMapPosition
import com.obsatro.sdk.navigation.RouteSnapshot
import com.obsatro.sdk.navigation.routeprojection.ProjectedRoute
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteArc
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteSection
import com.obsatro.sdk.navigation.routeprojection.common.domain.RouteProjector
import com.obsatro.sdk.navigation.routeprojection.copy
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RoutePoint
import kotlin.math.abs

internal class RouteProjectionHelper(
    private val projectionLength: Distance?,
    private val windowLength: Distance,
    private val overlapLength: Distance,
    private val routeProjector: RouteProjector,
) {

    /**
     * Assumes routePoints is non-empty and sorted by routeOffset. It widens the range by one point
     * on each side. For offsets 0,100,200,300 with start 150 and end 250: the start search gives
     * insertion 2, minus 1 is index 1, and the end search gives insertion 3, plus 1 is 4. The
     * result is the points at 100, 200 and 300.
     */
    private fun extractRoutePoints(route: Route, startOffset: Distance, endOffset: Distance): List<RoutePoint> =
        route.routePoints.let {
            val startIndex = (it.binarySearch { point -> point.routeOffset.compareTo(startOffset) }.normalizeIndex() - 1)
                .coerceIn(it.indices)
            val endIndex = (it.binarySearch { point -> point.routeOffset.compareTo(endOffset) }.normalizeIndex() + 1)
                .coerceIn(1, it.size)

            it.subList(startIndex, endIndex)
        }

    /**
     * Returns no sections when the map changed, when the stored projection belongs to another
     * route id, or when progress has passed the end of every projected section.
     */
    private fun getValidProjectedSections(routeSnapshot: RouteSnapshot): List<ProjectedRouteSection> {
        if (routeProjector.hasMapChanged()) {
            return emptyList()
        }

        val routeProgress = routeSnapshot.routeProgress
        val projection = routeSnapshot.projection?.takeIf { projection ->
            projection.id == routeSnapshot.routePlan.route.id
        } ?: return emptyList()

        return when {
            routeProgress.distanceAlongRoute > projection.sections.obtainProjectionProgress() -> {
                emptyList()
            }

            else -> {
                // Skips leading sections that end before the retained range, keeps everything after.
                val sections = mutableListOf<ProjectedRouteSection>()
                // Once one section qualifies, every later section is kept unchecked. For progress
                // 1000 and projectionLength 300, sections are kept from the first one ending at or
                // after 700.
                var first = false
                for (section in projection.sections) {
                    if (first) {
                        sections.add(section)
                        continue
                    }
                    if (section.endOffset >= routeProgress.distanceAlongRoute - (projectionLength ?: Distance.ZERO)) {
                        sections.add(section)
                        first = true
                    }
                }
                sections
            }
        }
    }

    /**
     * A head offset on the last arc counts as wrong only when the section ends before the route
     * end. Any position that is not Unified is cast to NdsMapPosition, and another type would
     * throw.
     */
    private fun ProjectedRouteArc.hasWrongHeadOffset(sectionEndOffset: Distance, routeLength: Distance): Boolean {
        val headOffset = when (val mapPosition = mapPosition) {
            is UnifiedMapPosition -> mapPosition.reference.headOffset
            else -> (mapPosition as NdsMapPosition).arcInfo.arcHeadOffset
        }
        return headOffset > Distance.ZERO && sectionEndOffset < routeLength
    }

    /**
     * A tail offset on the first arc counts as wrong only when the section does not start at the
     * route beginning.
     */
    private fun ProjectedRouteArc.hasWrongTailOffset(sectionStartOffset: Distance): Boolean {
        val tailOffset = when (val mapPosition = mapPosition) {
            is UnifiedMapPosition -> mapPosition.reference.tailOffset
            else -> (mapPosition as NdsMapPosition).arcInfo.arcTailOffset
        }
        return tailOffset > Distance.ZERO && sectionStartOffset > Distance.ZERO
    }

    /**
     * A missed binarySearch returns minus the insertion point minus one, so -3 becomes insertion
     * point 2.
     */
    private fun Int.normalizeIndex(): Int = takeUnless { it < 0 } ?: abs(this + 1)

    /**
     * Projection progress is the end of the last section, or zero for an empty list.
     */
    private fun List<ProjectedRouteSection>.obtainProjectionProgress(): Distance = lastOrNull()?.endOffset ?: Distance.ZERO

    private fun projectNextWindow(
        currentProjectionProgress: Distance,
        route: Route,
        lastProjectedSection: ProjectedRouteSection?,
    ): List<ProjectedRouteSection> {
        // Part of the window is projected again, clamped at zero. With progress 500, overlap 50
        // and window 1000, points around 450 to 1450 are taken.
        val startOffset = (currentProjectionProgress - overlapLength).coerceAtLeast(Distance.ZERO)
        val routePoints = extractRoutePoints(
            route = route,
            startOffset = startOffset,
            endOffset = startOffset + windowLength,
        )
        return routeProjector.project(
            points = routePoints,
            lastProjectedSection = lastProjectedSection,
        )
    }

    /**
     * Replaces the last arc with a copy whose head offset is zero while keeping its routeOffset.
     * last() throws if the section has no arcs.
     */
    private fun ProjectedRouteSection.removeHeadOffset(): ProjectedRouteSection {
        val headingRouteArc = projectedRouteArcs.last()
        val mapPosition = when (val mapPosition = headingRouteArc.mapPosition) {
            is UnifiedMapPosition -> mapPosition.copy(reference = mapPosition.reference.copy(headOffset = Distance.ZERO))
            else -> (mapPosition as NdsMapPosition).let {
                it.copy(arcInfo = it.arcInfo.copy(arcHeadOffset = Distance.ZERO))
            }
        }

        return copy(
            projectedRouteArcs = projectedRouteArcs.dropLast(1) + ProjectedRouteArc(mapPosition, headingRouteArc.routeOffset),
        )
    }

    private fun ProjectedRouteSection.removeTailOffset(): ProjectedRouteSection {
        val startingRouteArc = projectedRouteArcs.first()
        val mapPosition = when (val mapPosition = startingRouteArc.mapPosition) {
            is UnifiedMapPosition -> mapPosition.copy(reference = mapPosition.reference.copy(tailOffset = Distance.ZERO))
            else -> (mapPosition as NdsMapPosition).let {
                it.copy(arcInfo = it.arcInfo.copy(arcTailOffset = Distance.ZERO))
            }
        }

        return copy(
            projectedRouteArcs = listOf(ProjectedRouteArc(mapPosition, startingRouteArc.routeOffset)) + projectedRouteArcs.drop(1),
        )
    }

    /**
     * When both edges are wrong, the tail is cleared first and then the head. A section needing
     * neither is returned unchanged.
     */
    @Suppress("ReturnCount")
    private fun ProjectedRouteSection.sanitizeOffsets(routeLength: Distance): ProjectedRouteSection {
        val first = projectedRouteArcs.first()
        val last = projectedRouteArcs.last()
        val sanitizeStart = first.hasWrongTailOffset(startOffset)
        val sanitizeEnd = last.hasWrongHeadOffset(endOffset, routeLength)

        return when {
            sanitizeStart -> removeTailOffset().let { if (sanitizeEnd) it.removeHeadOffset() else it }
            sanitizeEnd -> removeHeadOffset()
            else -> return this
        }
    }

    private fun List<ProjectedRouteSection>.sanitizeOffsets(routeLength: Distance): List<ProjectedRouteSection> =
        map { it.sanitizeOffsets(routeLength) }

    /**
     * The target end is distanceAlongRoute plus projectionLength, capped at the route length, or
     * the whole route when projectionLength is null. With progress 2000, length 5000 and a route
     * of 4000, the target is 4000. Only one window is added per call, so reaching the target can
     * take several calls.
     */
    fun projectRoute(routeSnapshot: RouteSnapshot): ProjectedRoute {
        val route = routeSnapshot.routePlan.route
        val routeProgress = routeSnapshot.routeProgress
        val validProjectedSections = getValidProjectedSections(routeSnapshot = routeSnapshot)
        val currentProjectionProgress = validProjectedSections.obtainProjectionProgress()
        val endProjectionProgress = projectionLength?.let { projectionLength ->
            minOf(
                routeProgress.distanceAlongRoute + projectionLength,
                route.summary.length,
            )
        } ?: route.summary.length

        return when {
            // The empty check must come before projectNextWindow, because extractRoutePoints
            // cannot handle an empty point list.
            route.routePoints.isEmpty() -> ProjectedRoute(id = route.id, sections = emptyList())
            // Starting from the larger of projected and driven distance avoids projecting behind
            // the vehicle when no earlier sections were kept.
            currentProjectionProgress < endProjectionProgress -> projectNextWindow(
                currentProjectionProgress = maxOf(currentProjectionProgress, routeProgress.distanceAlongRoute),
                route = route,
                lastProjectedSection = validProjectedSections.lastOrNull(),
            ).sanitizeOffsets(routeLength = route.summary.length).let { nextWindow ->
                ProjectedRoute(id = route.id, sections = validProjectedSections + nextWindow).also {
                    // The logged figure is the end offset of the last section in meters, or zero
                    // when there are no sections.
                    Logger.i(TAG) { "Projected ${it.sections.lastOrNull()?.endOffset?.inWholeMeters ?: 0L}m out of ${route.summary.length}m, routeId=${route.id}" }
                }
            }

            else -> ProjectedRoute(id = route.id, sections = validProjectedSections)
        }
    }

    internal companion object {

        /**
         * The class reference itself serves as the log tag.
         */
        private val TAG = RouteProjectionHelper::class
    }
}
