/*
 * Turns a RouteSnapshot into a RouteWindow. toRouteWindow gathers the projected arcs between two
 * offsets and, if lane-level navigation is enabled, the lane identifiers for that span.
 * makeRouteWindow then clamps the window to the route and maps each arc. Every arc's map position
 * must be an NdsMapPosition, or building the window throws.
 */
@file:JvmName("RouteWindowKt")

package com.obsatro.sdk.navigation.mapmatching.common

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.featuretoggle.LaneLevelNavigationFeature
import com.obsatro.sdk.mapreferences.MapPosition
import com.obsatro.sdk.mapreferences.nds.NdsMapPosition
import com.obsatro.sdk.navigation.RouteSnapshot
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.mapmatching.LaneIdentifier
import com.obsatro.sdk.navigation.mapmatching.LaneIdentifiersFactory
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteArc
import com.obsatro.sdk.navigation.routeprojection.RouteProjectionExtractor

/**
 * Fails with IllegalStateException, through error(), for any position that is not an
 * NdsMapPosition.
 */
private fun MapPosition.asNdsMapPosition() =
    this as? NdsMapPosition ?: error("MapPosition has to be NdsMapPosition")

private fun makeRouteWindow(
    projectedRouteArcs: List<ProjectedRouteArc>,
    routeSnapshot: RouteSnapshot,
    laneIdentifiersBundle: Map<UniqueId, List<LaneIdentifier>>,
) : RouteWindow {
    val route = routeSnapshot.routePlan.route
    val routeId = route.id
    val routeLength = route.summary.length
    // With no arcs, the window keeps zero offsets and no arcs. It also keeps the default progress,
    // not the snapshot's routeProgress.
    if (projectedRouteArcs.isEmpty()) return RouteWindow(
        routeId = routeId,
        routeLength = routeLength,
    )
    val startOffset = projectedRouteArcs.first().routeOffset.coerceAtLeast(Distance.ZERO)
    val endOffset = (projectedRouteArcs.last().routeOffset + projectedRouteArcs.last().mapPosition.asNdsMapPosition().arcInfo.arcLength)
        .coerceAtMost(routeLength)
    val departureTailOffset = (Distance.ZERO - projectedRouteArcs.first().routeOffset)
        .coerceAtLeast(Distance.ZERO)
    val destinationHeadOffset = (projectedRouteArcs.last().routeOffset + projectedRouteArcs.last().mapPosition.asNdsMapPosition().arcInfo.arcLength - routeLength)
        .coerceAtLeast(Distance.ZERO)
    // Lane lookup uses the arc key's value converted to Long and wrapped in UniqueId. Arcs with no
    // entry get an empty list.
    val routeArcs = projectedRouteArcs.map { projectedRouteArc ->
        val arcInfo = projectedRouteArc.mapPosition.asNdsMapPosition().arcInfo
        RouteWindow.RouteWindowArc(
            key = arcInfo.arcKey,
            offset = projectedRouteArc.routeOffset,
            length = arcInfo.arcLength,
            laneIdentifiers = laneIdentifiersBundle[UniqueId(arcInfo.arcKey.value.toLong())].orEmpty(),
        )
    }
    return RouteWindow(
        routeId = routeId,
        routeLength = routeLength,
        startOffset = startOffset,
        endOffset = endOffset,
        departureTailOffset = departureTailOffset,
        destinationHeadOffset = destinationHeadOffset,
        routeArcs = routeArcs,
        routeProgress = routeSnapshot.routeProgress,
    )
}

/**
 * Create a [RouteWindow] from the given [RouteSnapshot], from [startOffset] and [endOffset],
 * use lane identifiers from the [laneGuidanceList] if the [LaneLevelNavigationFeature] is enabled.
 */
fun RouteSnapshot.toRouteWindow(
    startOffset: Distance = Distance.ZERO,
    endOffset: Distance = routePlan.route.summary.length,
    laneGuidanceList: LaneGuidanceList?,
): RouteWindow {
    // The snapshot's projection is used when present. The route-based extraction runs when
    // projection is null or when the let block yields null.
    val projectedArcs = projection?.let {
        RouteProjectionExtractor.extract(it.sections, startOffset, endOffset)
    } ?: extractMapPositionsFromRoute(
        routeSnapshot = this,
        fromOffset = startOffset,
        toOffset = endOffset,
    )
    var laneIdentifiersBundle: Map<UniqueId, List<LaneIdentifier>> = emptyMap()
    // When the feature is disabled, or laneGuidanceList is null, the bundle stays empty, so every
    // arc gets no lane identifiers.
    if (FeatureToggleController.isEnabled(LaneLevelNavigationFeature)) {
        laneIdentifiersBundle =
            laneGuidanceList?.let {
                LaneIdentifiersFactory.create(
                    laneGuidanceList = it,
                    fromOffset = startOffset,
                    toOffset = endOffset,
                )
            } ?: emptyMap()
    }

    return makeRouteWindow(projectedArcs, this, laneIdentifiersBundle)
}
