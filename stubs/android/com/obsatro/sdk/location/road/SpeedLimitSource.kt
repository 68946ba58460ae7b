// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.road.SpeedLimitSource.
package com.obsatro.sdk.location.road

/**
 * Where a speed limit comes from.
 */
@JvmInline
public value class SpeedLimitSource private constructor(private val value: Int) {
    public companion object {
        public val implicit: SpeedLimitSource = SpeedLimitSource(0)
        public val explicitOnTrafficSign: SpeedLimitSource = SpeedLimitSource(1)
        public val explicitTimeOfDay: SpeedLimitSource = SpeedLimitSource(2)
        public val unknown: SpeedLimitSource = SpeedLimitSource(3)
    }
}
