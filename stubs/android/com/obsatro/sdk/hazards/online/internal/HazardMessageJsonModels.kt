// Stand-in for missing parts of the SDK: the JSON model of a hazard message of the online hazards
// service (its management data, what the hazard is, and where), and how a message is received.
package com.obsatro.sdk.hazards.online.internal

import com.obsatro.sdk.common.morton.MortonTile
import com.obsatro.sdk.common.mqtt.MqttResponse
import com.obsatro.sdk.hazards.common.EncodedHazard
import com.obsatro.sdk.hazards.model.Hazard
import com.obsatro.sdk.hazards.model.HazardId
import com.obsatro.sdk.hazards.model.HazardLocation
import com.obsatro.sdk.hazards.model.HazardType
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import java.time.Instant
import java.util.Date
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The message [id] in its [version], valid until [expiryTime] (ISO 8601). */
@Serializable
internal data class MessageManagement(val id: String, val version: Long, val expiryTime: String)

/** What the hazard is, and how severe. */
@Serializable
internal data class HazardInformation(val type: HazardTypeJsonModel, val severity: SeverityJsonModel? = null)

/** The severity of a hazard, as the service names it. */
@Serializable
@JvmInline
internal value class SeverityJsonModel(val severity: String)

/**
 * Where the hazard is: a SPOT, LINEAR or AREA [type], its [coordinates] (latitude, longitude) and,
 * on a road, its OpenLR reference.
 */
@Serializable
internal data class LocationJsonModel(
    val type: String,
    val coordinates: List<List<Double>>,
    val openLocationReference: OpenLocationReferenceJsonModel? = null,
    val description: LocationDescriptionJsonModel? = null,
)

/** An OpenLR reference, base64. */
@Serializable
@JvmInline
internal value class OpenLocationReferenceJsonModel(val value: String)

/** A description of a hazard's location. */
@Serializable
internal data class LocationDescriptionJsonModel(val text: String)

/** Keeps track of the requests of the service that are in progress. */
internal class RequestTracker

/**
 * Reads a hazard message received for [tile] and adds the hazard to the tile's subscription.
 */
internal class ReceiveResponseCoroutine(
    private val dependencies: HazardsOnlineDependencies,
    private val response: MqttResponse,
    private val tile: MortonTile,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = withContext(dependencies.backgroundDispatcher) {
            runCatching { json.decodeFromString(HazardJsonModel.serializer(), response.message) }.getOrNull()
        } ?: return Logger.w(TAG) { "Cannot read the hazard on ${response.topic}" }
        val hazard = message.toEncodedHazard() ?: return
        val subscription = dependencies.cache.lock.withLock { dependencies.cache.tileHandlers[tile] }
            ?: return Logger.d(TAG, message = ReceiveDataWithoutSubscriptionMessage(tile))
        subscription.addOrUpdate(hazard, Date.from(Instant.parse(message.messageManagement.expiryTime)))
    }

    private fun HazardJsonModel.toEncodedHazard(): EncodedHazard? {
        val type = TYPES[information?.type ?: return null] ?: return null
        val location = location ?: return null
        val points = location.coordinates.map { GeoPoint(it[0], it[1]) }
        if (points.isEmpty()) return null
        return EncodedHazard(
            Hazard(
                id = HazardId(messageManagement.id),
                version = messageManagement.version,
                type = type,
                location = when (location.type) {
                    "SPOT" -> HazardLocation.Spot(points.first())
                    "AREA" -> HazardLocation.Area(GeoBoundingBox.fromCoordinates(points))
                    else -> HazardLocation.Linear(points)
                },
            ),
            location.openLocationReference?.value,
        )
    }

    private companion object {
        const val TAG = "@Hazards"
        val json = Json { ignoreUnknownKeys = true }
        val TYPES = mapOf(
            HazardTypeJsonModel.JAM_TAIL_WARNING to HazardType.JamTailWarning,
            HazardTypeJsonModel.GENERIC to HazardType.Generic,
            HazardTypeJsonModel.ACCIDENT to HazardType.Accident,
            HazardTypeJsonModel.BROKEN_DOWN_VEHICLE to HazardType.BrokenDownVehicle,
            HazardTypeJsonModel.SLIPPERY_ROAD to HazardType.SlipperyRoad,
            HazardTypeJsonModel.REDUCED_VISIBILITY to HazardType.ReducedVisibility,
            HazardTypeJsonModel.STRONG_WIND to HazardType.StrongWind,
            HazardTypeJsonModel.OBJECTS_ON_ROAD to HazardType.ObjectsOnRoad,
            HazardTypeJsonModel.BAD_ROAD_CONDITIONS to HazardType.BadRoadConditions,
            HazardTypeJsonModel.ROADWORKS to HazardType.Roadworks,
            HazardTypeJsonModel.WRONG_WAY_DRIVER to HazardType.WrongWayDriver,
        )
    }
}
