// Stand-in for a missing part of the SDK: the map positions a route's legs were planned on, for a
// route that has no projection yet.
package com.obsatro.sdk.navigation.mapmatching.common

import com.obsatro.quantity.Distance
import com.obsatro.sdk.mapreferences.nds.NdsMapPosition
import com.obsatro.sdk.mapreferences.nds.NdsMapReferences
import com.obsatro.sdk.navigation.RouteSnapshot
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteArc

/**
 * The arcs of the route's NDS map references that lie between [fromOffset] and [toOffset], each
 * at the route offset where the route enters it. An arc covers its travel distance, or its whole
 * length when no travel distance is given.
 */
internal fun extractMapPositionsFromRoute(
    routeSnapshot: RouteSnapshot,
    fromOffset: Distance,
    toOffset: Distance,
): List<ProjectedRouteArc> {
    var routeOffset = Distance.ZERO
    return routeSnapshot.routePlan.route.legs
        .flatMap { leg -> (leg.mapReferences as? NdsMapReferences)?.arcInfos.orEmpty() }
        .mapNotNull { arcInfo ->
            val arcStart = routeOffset
            routeOffset += if (arcInfo.travelDistance > Distance.ZERO) arcInfo.travelDistance else arcInfo.arcLength
            ProjectedRouteArc(NdsMapPosition(arcInfo), arcStart).takeIf { routeOffset > fromOffset && arcStart < toOffset }
        }
}
