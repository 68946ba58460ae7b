// Stand-in for a missing part of the SDK: the lane merged into.
package com.obsatro.sdk.routing.route.instruction.merge

/**
 * Lane merged into.
 */
public enum class MergeSide {
    TO_LEFT_LANE,
    TO_RIGHT_LANE,
}
