// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.road.SpeedLimitWithConstraints.
package com.obsatro.sdk.location.road

import com.obsatro.quantity.Speed

/**
 * A speed limit with the conditions it applies under.
 */
public data class SpeedLimitWithConstraints(
    val speed: Speed?,
    val source: SpeedLimitSource?,
    val type: SpeedLimitType?,
    val appliesNow: Boolean?,
    val appliesToVehicle: Boolean?,
    val weatherCondition: Set<WeatherCondition>,
    val dangerousGoodsCondition: Set<DangerousGoodsCondition>,
) {
    /** The weather a speed limit applies in. */
    @JvmInline
    public value class WeatherCondition private constructor(private val value: Int) {
        public companion object {
            public val fog: WeatherCondition = WeatherCondition(0)
            public val rain: WeatherCondition = WeatherCondition(1)
            public val snow: WeatherCondition = WeatherCondition(2)
            public val other: WeatherCondition = WeatherCondition(3)
        }
    }

    /** The dangerous goods a speed limit applies to. */
    @JvmInline
    public value class DangerousGoodsCondition private constructor(private val value: Int) {
        public companion object {
            public val explosives: DangerousGoodsCondition = DangerousGoodsCondition(0)
            public val harmfulForWater: DangerousGoodsCondition = DangerousGoodsCondition(1)
            public val other: DangerousGoodsCondition = DangerousGoodsCondition(2)
        }
    }
}
