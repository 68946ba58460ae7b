package com.obsatro.sdk.navigation.mapmatching.common

import com.obsatro.quantity.Distance
import com.obsatro.sdk.mapreferences.nds.NdsArcKey
import com.obsatro.sdk.navigation.mapmatching.LaneIdentifier
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.progress.RouteStopProgress
import com.obsatro.sdk.routing.route.RouteId
import com.obsatro.sdk.routing.route.RouteStopId
import kotlin.time.Duration

/**
 * Window of route details for a specific boundaries on route.
 *
 * This window represents the portion of the route between the [startOffset] and the [endOffset].
 *
 * @property routeId Unique id of the route.
 * @property routeLength total length of the route.
 * @property startOffset Offset of the start of the window on the route, measured in [Distance].
 * @property endOffset Offset of the end of the window on the route, measured in [Distance].
 * @property departureTailOffset length of the window part lying before the start of the route.
 * @property destinationHeadOffset length of the window part lying beyond the end of the route.
 * @property routeArcs list of route arcs contained in the [startOffset] and [endOffset] offsets.
 * @property routeProgress tracked progress of a route.
 */
data class RouteWindow(
    val routeId: RouteId,
    val routeLength: Distance,
    val startOffset: Distance = Distance.ZERO,
    val endOffset: Distance = Distance.ZERO,
    val departureTailOffset: Distance = Distance.ZERO,
    val destinationHeadOffset: Distance = Distance.ZERO,
    val routeArcs: List<RouteWindowArc> = emptyList(),
    val routeProgress: RouteProgress = RouteProgress(
        distanceAlongRoute = Distance.ZERO,
        remainingRouteStopsProgress = listOf(
            RouteStopProgress(
                routeStopId = RouteStopId(),
                remainingTime = Duration.ZERO,
                remainingDistance = Distance.ZERO,
            ),
        ),
    ),
) {

    /**
     * Offsets are positions along the route, and a window never runs backwards. Parts of the
     * window lying outside the route are kept in departureTailOffset and destinationHeadOffset
     * rather than in these offsets.
     */
    init {
        // Throws IllegalArgumentException for an inverted window. An empty window has both offsets
        // zero, as the defaults give, and passes.
        require(startOffset <= endOffset)
    }

    /**
     * @param offset the offset of the [ProjectedRouteArc] from the route's start.
     * @param laneIdentifiers List of lane uniqueId that represents lanes on the given [RouteWindowArc].
     */
    data class RouteWindowArc(
        val key: NdsArcKey,
        val offset: Distance,
        val length: Distance,
        val laneIdentifiers: List<LaneIdentifier>,
    )
}
