// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.LanePositionAccuracyLevel.
package com.obsatro.sdk.location

/**
 * How well the lane of a position is known.
 */
public enum class LanePositionAccuracyLevel(public val level: Int) {
    UNKNOWN(0),
    KNOWN(1);

    public companion object {
        /** The level with the number [level]; an unknown number gives UNKNOWN. */
        public fun fromInt(level: Int): LanePositionAccuracyLevel = entries.firstOrNull { it.level == level } ?: UNKNOWN
    }
}
