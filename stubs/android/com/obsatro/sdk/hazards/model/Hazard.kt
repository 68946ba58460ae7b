// Stand-in for missing parts of the SDK: the hazard model (a hazard, its id, kind and location).
package com.obsatro.sdk.hazards.model

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint

/**
 * The hazard [id] of the kind [type] at [location]; a higher [version] replaces an earlier one of
 * the same id.
 */
data class Hazard(
    val id: HazardId,
    val version: Long,
    val type: HazardType,
    val location: HazardLocation,
)

/** The id of a hazard. */
@JvmInline
value class HazardId(val value: String)

/** The kinds of hazards. */
@JvmInline
value class HazardType private constructor(private val value: Int) {
    override fun toString(): String = NAMES.getOrElse(value) { "Unknown($value)" }

    companion object {
        private val NAMES = listOf(
            "JamTailWarning", "Generic", "Accident", "BrokenDownVehicle", "SlipperyRoad", "ReducedVisibility",
            "StrongWind", "ObjectsOnRoad", "Roadworks", "BadRoadConditions", "WrongWayDriver",
        )

        val JamTailWarning = HazardType(0)
        val Generic = HazardType(1)
        val Accident = HazardType(2)
        val BrokenDownVehicle = HazardType(3)
        val SlipperyRoad = HazardType(4)
        val ReducedVisibility = HazardType(5)
        val StrongWind = HazardType(6)
        val ObjectsOnRoad = HazardType(7)
        val Roadworks = HazardType(8)
        val BadRoadConditions = HazardType(9)
        val WrongWayDriver = HazardType(10)

        /** Every kind, for a request that names none. */
        val allHazardTypes: List<HazardType> = NAMES.indices.map { HazardType(it) }
    }
}

/**
 * Where a hazard is: at a spot, along a stretch of road, or over an area.
 */
sealed class HazardLocation {
    /** The points the location runs through (the corners of an area). */
    abstract val points: List<GeoPoint>

    data class Spot(val point: GeoPoint) : HazardLocation() {
        override val points: List<GeoPoint> get() = listOf(point)
    }

    data class Linear(override val points: List<GeoPoint>) : HazardLocation()

    data class Area(val boundingBox: GeoBoundingBox) : HazardLocation() {
        override val points: List<GeoPoint> get() = boundingBox.toCoordinates()
    }
}
