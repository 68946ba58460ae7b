// Stand-in for a missing part of the SDK: the stretch of a projected route that lane guidance is
// generated for.
package com.obsatro.sdk.navigation.lanepathgenerator.common.domain

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteSection

/**
 * The projected sections of a route between [startOffset] and [endOffset].
 */
public data class ProjectedRouteStretch(
    val startOffset: Distance,
    val endOffset: Distance,
    val sections: List<ProjectedRouteSection>,
)
