// Stand-in for a missing part of the SDK: the payload a hazard travels in through the horizon
// engine as custom data.
package com.obsatro.sdk.navigation.horizon.dataproviders.hazard

import com.obsatro.sdk.hazards.model.Hazard
import com.obsatro.sdk.hazards.model.HazardId
import com.obsatro.sdk.hazards.model.HazardLocation
import com.obsatro.sdk.hazards.model.HazardType
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Writes a hazard as JSON bytes, its kind as a [SerializableHazardType], and reads it back.
 */
internal object HazardPayload {
    @Serializable
    private data class Payload(
        val id: String,
        val version: Long,
        val type: SerializableHazardType,
        val location: String,
        val points: List<List<Double>>,
    )

    private val types = mapOf(
        HazardType.Accident to SerializableHazardType.Accident,
        HazardType.BadRoadConditions to SerializableHazardType.BadRoadConditions,
        HazardType.BrokenDownVehicle to SerializableHazardType.BrokenDownVehicle,
        HazardType.Generic to SerializableHazardType.Generic,
        HazardType.JamTailWarning to SerializableHazardType.JamTailWarning,
        HazardType.ObjectsOnRoad to SerializableHazardType.ObjectsOnRoad,
        HazardType.ReducedVisibility to SerializableHazardType.ReducedVisibility,
        HazardType.Roadworks to SerializableHazardType.Roadworks,
        HazardType.SlipperyRoad to SerializableHazardType.SlipperyRoad,
        HazardType.StrongWind to SerializableHazardType.StrongWind,
        HazardType.WrongWayDriver to SerializableHazardType.WrongWayDriver,
    )

    fun serialize(hazard: Hazard): ByteArray =
        Json.encodeToString(
            Payload.serializer(),
            Payload(
                id = hazard.id.value,
                version = hazard.version,
                type = types.getValue(hazard.type),
                location = hazard.location.javaClass.simpleName,
                points = hazard.location.points.map { listOf(it.latitude, it.longitude) },
            ),
        ).toByteArray()

    fun deserialize(payload: ByteArray): Hazard {
        val decoded = Json.decodeFromString(Payload.serializer(), payload.decodeToString())
        val points = decoded.points.map { GeoPoint(it[0], it[1]) }
        return Hazard(
            id = HazardId(decoded.id),
            version = decoded.version,
            type = types.entries.first { it.value == decoded.type }.key,
            location = when (decoded.location) {
                "Spot" -> HazardLocation.Spot(points.first())
                "Area" -> HazardLocation.Area(GeoBoundingBox.fromCoordinates(points))
                else -> HazardLocation.Linear(points)
            },
        )
    }
}
