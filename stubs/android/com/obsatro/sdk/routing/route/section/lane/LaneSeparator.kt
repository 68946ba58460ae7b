// Stand-in for a missing part of the SDK: the marking between two lanes.
package com.obsatro.sdk.routing.route.section.lane

/**
 * Marking between two lanes.
 */
public enum class LaneSeparator {
    NO_MARKING,
    LONG_DASHED,
    DOUBLE_SOLID,
    SINGLE_SOLID,
    SOLID_DASHED,
    DASHED_SOLID,
    SHORT_DASHED,
    SHADED_AREA_MARKING,
    DASHED_BLOCKS,
    DOUBLE_DASHED,
    CROSSING_ALERT,
    PHYSICAL_DIVIDER,
}
