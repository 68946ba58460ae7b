// Stand-in for a missing part of the SDK: one lane of a lane section.
package com.obsatro.sdk.routing.route.section.lane

/**
 * A lane.
 *
 * @property directions Directions the lane leads to.
 * @property follow The direction to follow on this lane, or null when the route does not use it.
 */
public data class Lane(
    public val directions: List<Direction>,
    public val follow: Direction? = null,
)
