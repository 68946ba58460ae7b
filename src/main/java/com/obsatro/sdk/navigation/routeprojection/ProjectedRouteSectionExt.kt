package com.obsatro.sdk.navigation.routeprojection

import com.obsatro.quantity.Distance

/**
 * Creates a new [ProjectedRouteSection] from this one, replacing the given values.
 */
fun ProjectedRouteSection.copy(
    projectedRouteArcs: List<ProjectedRouteArc> = this.projectedRouteArcs,
    startBoundary: Boundary = this.startBoundary,
    endBoundary: Boundary = this.endBoundary,
    startOffset: Distance = this.startOffset,
    endOffset: Distance = this.endOffset,
): ProjectedRouteSection =
    ProjectedRouteSection(projectedRouteArcs, startBoundary, endBoundary, startOffset, endOffset)
