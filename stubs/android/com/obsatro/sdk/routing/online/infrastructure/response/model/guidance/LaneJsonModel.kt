// Stand-in for a missing part of the SDK: a lane of a lane section as the routing service returns it.
package com.obsatro.sdk.routing.online.infrastructure.response.model.guidance

import com.obsatro.sdk.routing.route.section.lane.Direction
import kotlinx.serialization.Serializable

/**
 * A lane.
 *
 * @property directions Directions the lane leads to.
 * @property follow Direction to follow on it, when the route uses the lane.
 */
@Serializable
public data class LaneJsonModel(
    val directions: List<Direction>,
    val follow: Direction? = null,
)
