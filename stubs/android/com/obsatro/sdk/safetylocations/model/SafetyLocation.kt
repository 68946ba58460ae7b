// Stand-in for a missing part of the SDK: a safety location (speed camera, enforcement zone ...).
package com.obsatro.sdk.safetylocations.model

import com.obsatro.quantity.Speed
import com.obsatro.sdk.location.GeoPoint

/**
 * The safety location [id] of the kind [type], from [startLocation] to [endLocation] (the same
 * point for a camera), with the [speedLimit] it enforces, if any.
 */
data class SafetyLocation(
    val id: SafetyLocationId,
    val speedLimit: Speed?,
    val startLocation: GeoPoint,
    val endLocation: GeoPoint,
    val type: SafetyLocationType,
)

/** The id of a safety location. */
@JvmInline
value class SafetyLocationId(val value: Long)

/**
 * The kinds of safety locations.
 */
@JvmInline
value class SafetyLocationType internal constructor(val value: Int) {
    override fun toString(): String = NAMES.getOrElse(value) { "Unknown($value)" }

    companion object {
        private val NAMES = listOf(
            "FixedSpeedCamera", "MobileSpeedCamera", "RedLightCamera", "RedLightSpeedCamera", "AverageSpeedZone",
            "SpeedEnforcementZone", "LikelyMobileZone", "RiskZone",
        )

        val fixedSpeedCamera = SafetyLocationType(0)
        val mobileSpeedCamera = SafetyLocationType(1)
        val redLightCamera = SafetyLocationType(2)
        val redLightSpeedCamera = SafetyLocationType(3)
        val averageSpeedZone = SafetyLocationType(4)
        val speedEnforcementZone = SafetyLocationType(5)
        val likelyMobileZone = SafetyLocationType(6)
        val riskZone = SafetyLocationType(7)
    }
}
