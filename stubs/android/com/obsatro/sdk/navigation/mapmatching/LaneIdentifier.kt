// Stand-in for a missing part of the SDK: the lanes recommended on one arc of a route.
package com.obsatro.sdk.navigation.mapmatching

import com.obsatro.sdk.common.UniqueId

/**
 * The recommended tracks [trackIds] of the lane group [laneGroupId].
 */
public data class LaneIdentifier(
    public val laneGroupId: Long,
    public val trackIds: List<UniqueId>,
)
