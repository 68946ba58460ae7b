/*
 * Wraps a hazard type name in an inline value class, which kotlinx.serialization writes and reads
 * as the bare string. It is not an enum, so a type name outside the listed constants still decodes
 * into its own instance instead of failing. The companion constants are the known names, and two
 * instances are equal when their strings are equal.
 */
package com.obsatro.sdk.hazards.online.internal

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class HazardTypeJsonModel(val type: String) {
    /**
     * Each constant's string must match the wire text exactly, since equality is plain string
     * comparison.
     */
    companion object {
        val JAM_TAIL_WARNING = HazardTypeJsonModel("JAM_TAIL_WARNING")
        val GENERIC = HazardTypeJsonModel("GENERIC")
        val ACCIDENT = HazardTypeJsonModel("ACCIDENT")
        val BROKEN_DOWN_VEHICLE = HazardTypeJsonModel("BROKEN_DOWN_VEHICLE")
        val SLIPPERY_ROAD = HazardTypeJsonModel("SLIPPERY_ROAD")
        val REDUCED_VISIBILITY = HazardTypeJsonModel("REDUCED_VISIBILITY")
        val STRONG_WIND = HazardTypeJsonModel("STRONG_WIND")
        val OBJECTS_ON_ROAD = HazardTypeJsonModel("OBJECTS_ON_ROAD")
        val BAD_ROAD_CONDITIONS = HazardTypeJsonModel("BAD_ROAD_CONDITIONS")
        val ROADWORKS = HazardTypeJsonModel("ROADWORKS")
        val WRONG_WAY_DRIVER = HazardTypeJsonModel("WRONG_WAY_DRIVER")
    }
}
