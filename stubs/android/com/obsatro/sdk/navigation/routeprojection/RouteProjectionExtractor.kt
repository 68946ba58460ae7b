// Stand-in for a missing part of the SDK: picks the projected arcs of a stretch of route.
package com.obsatro.sdk.navigation.routeprojection

import com.obsatro.quantity.Distance

/**
 * Extracts the arcs of projected sections that lie between two route offsets.
 */
internal object RouteProjectionExtractor {
    /**
     * The arcs of [sections] that overlap [startOffset]..[endOffset]: an arc is kept when it starts
     * before [endOffset] and the next arc starts after [startOffset].
     */
    fun extract(sections: List<ProjectedRouteSection>, startOffset: Distance, endOffset: Distance): List<ProjectedRouteArc> =
        sections.flatMap { section ->
            val arcs = section.projectedRouteArcs
            arcs.filterIndexed { index, arc ->
                val arcEnd = arcs.getOrNull(index + 1)?.routeOffset ?: section.endOffset
                arc.routeOffset < endOffset && arcEnd > startOffset
            }
        }
}
