// Stand-in for a missing part of the SDK: the lane-level paths generated for a stretch of route.
package com.obsatro.sdk.navigation.guidance

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.routeEndOffset

/**
 * The lane-level [routes] between [startOffset] and [endOffset] of the route.
 */
public data class LaneGuidanceList(
    public val id: UniqueId,
    public val startOffset: Distance,
    public val endOffset: Distance,
    public val routes: List<LaneLevelRoute>,
)

/** One lane-level path made of [steps]. */
public data class LaneLevelRoute(
    public val id: UniqueId,
    public val startOffset: Distance,
    public val endOffset: Distance,
    public val steps: List<LaneLevelRouteStep>,
)

/** A stretch of a lane-level path along the lane [reference]. */
public data class LaneLevelRouteStep(
    public val centerPolyline: List<GeoPoint>,
    public val startOffset: Distance,
    public val endOffset: Distance,
    public val changesLane: Boolean,
    public val reference: LaneReference,
)

/** The link, lane group and track a lane-level step lies on. */
public data class LaneReference(
    public val linkId: UniqueId,
    public val laneGroupId: UniqueId,
    public val trackId: UniqueId,
)

/** The full lane guidance with the kind of change it brings. */
public data class FullLaneGuidanceData(
    public val laneUpdateType: com.obsatro.sdk.navigation.LaneUpdateType,
    public val laneGuidanceList: LaneGuidanceList,
)

/**
 * Where a lane-level guidance session ends.
 */
internal object LaneLevelGuidanceOffsetProvider {
    /** Lane guidance for a maneuver ends where the maneuver ends. */
    fun sessionEndOffset(instruction: Instruction): Distance = instruction.routeEndOffset
}
