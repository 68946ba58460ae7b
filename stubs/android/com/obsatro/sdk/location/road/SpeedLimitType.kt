// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.road.SpeedLimitType.
package com.obsatro.sdk.location.road

/**
 * A speed limit that is not a plain speed.
 */
@JvmInline
public value class SpeedLimitType private constructor(private val value: Int) {
    public companion object {
        public val noSpeedLimit: SpeedLimitType = SpeedLimitType(0)
        public val unavailableSpeedLimit: SpeedLimitType = SpeedLimitType(1)
        public val variableSpeedLimit: SpeedLimitType = SpeedLimitType(2)
    }
}
