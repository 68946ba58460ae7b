/*
 * Describes one stretch of a projected route: its ordered arcs, a Boundary at each end, and start
 * and end offsets that default to zero. The section's length is derived from the two offsets
 * rather than stored. Unlike the route and arc types, this constructor is public. Equality and
 * hashing cover all five properties.
 */
package com.obsatro.sdk.navigation.routeprojection

import com.obsatro.quantity.Distance

class ProjectedRouteSection(
    val projectedRouteArcs: List<ProjectedRouteArc>,
    val startBoundary: Boundary,
    val endBoundary: Boundary,
    val startOffset: Distance = Distance.ZERO,
    val endOffset: Distance = Distance.ZERO,
) {
    /**
     * Computed on every read as endOffset minus startOffset, for example start 500 m and end 2 km
     * give 1.5 km. Both offsets default to zero, giving a length of zero. Nothing here checks that
     * endOffset is not below startOffset.
     */
    val length: Distance
        get() = endOffset - startOffset

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProjectedRouteSection

        // The arc lists are compared element by element in order.
        if (projectedRouteArcs != other.projectedRouteArcs) return false
        if (startBoundary != other.startBoundary) return false
        if (endBoundary != other.endBoundary) return false
        if (startOffset != other.startOffset) return false
        if (endOffset != other.endOffset) return false

        return true
    }

    override fun hashCode(): Int {
        var result = projectedRouteArcs.hashCode()
        result = 31 * result + startBoundary.hashCode()
        result = 31 * result + endBoundary.hashCode()
        result = 31 * result + startOffset.hashCode()
        result = 31 * result + endOffset.hashCode()
        return result
    }

    override fun toString(): String =
        "ProjectedRouteSection(projectedRouteArcs=$projectedRouteArcs, startBoundary=$startBoundary, " +
            "endBoundary=$endBoundary, startOffset=$startOffset, endOffset=$endOffset)"
}
