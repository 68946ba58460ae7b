package com.obsatro.sdk.navigation.lanepathgenerator.common.domain

import com.obsatro.quantity.Distance
import com.obsatro.sdk.datamanagement.datastore.StoreAccess
import com.obsatro.sdk.mapreferences.unified.UnifiedMapPosition
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.lanepathgenerator.common.internal.RouteWindowArc
import com.obsatro.sdk.navigation.routeprojection.ProjectedRoute
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteArc
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteSection

/**
 * Returns a subset of the route window arcs that are within the route offset range from [startOffset] to [endOffset].
 */
public fun List<RouteWindowArc>.intersectedRouteWindowArcs(
    startOffset: Distance,
    endOffset: Distance,
): List<RouteWindowArc> = buildList {
    this@intersectedRouteWindowArcs.forEach {
        // Both bounds are inclusive, so an arc that only touches the range at one offset is kept.
        // Input order is preserved.
        if (it.arcTailOffset <= endOffset && it.arcHeadOffset >= startOffset) {
            add(it)
        }
    }
}

/**
 * Returns the route sections that intersect the route offset range from [LaneGuidanceList.startOffset]
 * to [LaneGuidanceList.endOffset].
 */
public fun ProjectedRoute.intersectedSections(laneGuidanceList: LaneGuidanceList): List<ProjectedRouteSection> =
    sections.filter {
        // Every section is tested, so sections that end before startOffset are skipped, not
        // taken as the end of the range.
        laneGuidanceList.startOffset <= it.endOffset && laneGuidanceList.endOffset >= it.startOffset
    }

/**
 * Converts a list of projected route arcs to a pair of route window arcs and map positions.
 * Invalid map references are filtered out.
 */
public fun List<ProjectedRouteArc>.toRouteWindowArcsAndMapPositions(storeAccess: StoreAccess) =
    fold(Pair(mutableListOf<RouteWindowArc>(), mutableListOf<UnifiedMapPosition>())) { acc, arc ->
        val (routeWindowArcs, mapPositions) = acc
        // Arcs whose map position does not resolve are dropped from both lists together, so the
        // two lists stay index-aligned.
        storeAccess.lock().toUnifiedMapPosition(arc.mapPosition)
            ?.let {
                // The arc runs from its route offset to that offset plus the reference length. For
                // example, 200 m plus 50 m spans 200 m to 250 m.
                routeWindowArcs.add(
                    RouteWindowArc(
                        it.reference.featureReference.featureId,
                        arc.routeOffset,
                        arc.routeOffset + it.reference.length,
                    )
                )
                mapPositions.add(it)
            }
        routeWindowArcs to mapPositions
    }
