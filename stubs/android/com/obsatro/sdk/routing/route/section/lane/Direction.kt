// Stand-in for a missing part of the SDK: a direction painted on a lane.
package com.obsatro.sdk.routing.route.section.lane

/**
 * A direction a lane leads to.
 */
public enum class Direction {
    STRAIGHT,
    SLIGHT_RIGHT,
    RIGHT,
    SHARP_RIGHT,
    RIGHT_U_TURN,
    SLIGHT_LEFT,
    LEFT,
    SHARP_LEFT,
    LEFT_U_TURN,
}
