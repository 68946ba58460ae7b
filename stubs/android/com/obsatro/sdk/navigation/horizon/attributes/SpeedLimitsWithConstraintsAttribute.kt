// Stand-in for a missing part of the SDK: the speed limits, with their conditions, along a stretch
// of a horizon path.
package com.obsatro.sdk.navigation.horizon.attributes

import com.obsatro.quantity.Speed

/**
 * The speed limits that hold on a stretch, each under its conditions.
 */
data class SpeedLimitsWithConstraintsAttribute(
    val speedLimitsWithConstraintsData: List<SpeedLimitsWithConstraintsData>,
) : Attribute

/**
 * One speed limit: its [speed] (none for the special [type]s), where it comes from ([source]),
 * and whether it applies now, to this vehicle, in which weather and for which dangerous goods.
 */
data class SpeedLimitsWithConstraintsData(
    val speed: Speed?,
    val source: Source?,
    val type: Type?,
    private val appliesNow: Boolean?,
    private val appliesToVehicle: Boolean?,
    val weatherCondition: Set<WeatherCondition>,
    val dangerousGoodsCondition: Set<DangerousGoodsCondition>,
) {
    val isAppliesNow: Boolean? get() = appliesNow
    val isAppliesToVehicle: Boolean? get() = appliesToVehicle

    @JvmInline
    value class Source private constructor(private val value: Int) {
        companion object {
            val explicitOnTrafficSign = Source(0)
            val explicitTimeOfDay = Source(1)
            val implicit = Source(2)
            val unknown = Source(3)
        }
    }

    @JvmInline
    value class Type private constructor(private val value: Int) {
        companion object {
            val noSpeedLimit = Type(0)
            val unavailableSpeedLimit = Type(1)
            val variableSpeedLimit = Type(2)
        }
    }

    @JvmInline
    value class WeatherCondition private constructor(private val value: Int) {
        companion object {
            val fog = WeatherCondition(0)
            val rain = WeatherCondition(1)
            val snow = WeatherCondition(2)
            val other = WeatherCondition(3)
        }
    }

    @JvmInline
    value class DangerousGoodsCondition private constructor(private val value: Int) {
        companion object {
            val explosives = DangerousGoodsCondition(0)
            val harmfulForWater = DangerousGoodsCondition(1)
            val other = DangerousGoodsCondition(2)
        }
    }
}
