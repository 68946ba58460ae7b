// Stand-in for a missing part of the SDK: the online safety locations service client, which
// subscribes to the service's MQTT topics by map tile.
package com.obsatro.sdk.safetylocations.online

import android.content.Context
import com.dralevel.tomtommultibrand.BuildConfig
import com.obsatro.quantity.Speed
import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.common.morton.MortonTile
import com.obsatro.sdk.common.mqtt.MqttDataProvider
import com.obsatro.sdk.common.mqtt.MqttDataProviderFactory
import com.obsatro.sdk.common.mqtt.MqttFailure
import com.obsatro.sdk.common.mqtt.MqttResponse
import com.obsatro.sdk.common.mqtt.MqttServiceConfiguration
import com.obsatro.sdk.common.mqtt.MqttSubscriptionListener
import com.obsatro.sdk.common.mqtt.MqttTopic
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.safetylocations.common.ApiKeyFailure
import com.obsatro.sdk.safetylocations.common.ConnectionFailure
import com.obsatro.sdk.safetylocations.common.EncodedSafetyLocation
import com.obsatro.sdk.safetylocations.common.HttpFailure
import com.obsatro.sdk.safetylocations.common.NetworkFailure
import com.obsatro.sdk.safetylocations.common.SafetyLocations
import com.obsatro.sdk.safetylocations.common.SafetyLocationsFailure
import com.obsatro.sdk.safetylocations.common.SafetyLocationsOptions
import com.obsatro.sdk.safetylocations.common.SafetyLocationsUpdateListener
import com.obsatro.sdk.safetylocations.common.SubscriptionFailure
import com.obsatro.sdk.safetylocations.common.UnknownFailure
import com.obsatro.sdk.safetylocations.model.SafetyLocation
import com.obsatro.sdk.safetylocations.model.SafetyLocationId
import com.obsatro.sdk.safetylocations.model.SafetyLocationType
import com.obsatro.sdk.safetylocations.online.infrastructure.response.zone.`TrafficEnforcementZoneJsonModel$$serializer`
import com.obsatro.sdk.safetylocations.online.internal.FailureMessage
import com.obsatro.sdk.safetylocations.online.internal.ReceivedLocationMessage
import com.obsatro.sdk.safetylocations.online.internal.TelemetryTransmitter
import com.obsatro.sdk.safetylocations.online.internal.TrafficEnforcementZoneDataJsonModel
import com.obsatro.sdk.safetylocations.online.internal.UnsubscribeWarningMessage
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.json.Json

/**
 * Subscribes to the safety locations of the map tiles (level [TILE_LEVEL]) that subscribed areas
 * overlap; the service sends each safety location of a tile as a message on the tile's topic.
 * Received locations are kept per tile until the tile is no longer subscribed.
 */
class OnlineSafetyLocations internal constructor(
    private val mqttDataProvider: MqttDataProvider,
) : SafetyLocations {

    private class Tile(val subscription: Cancellable) {
        val locations = ConcurrentHashMap<SafetyLocationId, EncodedSafetyLocation>()
    }

    private val tiles = ConcurrentHashMap<MortonTile, Tile>()
    private val listeners = ConcurrentHashMap<SafetyLocationsUpdateListener, MutableSet<GeoBoundingBox>>()
    private val telemetryTransmitter = TelemetryTransmitter()
    private val json = Json { ignoreUnknownKeys = true }

    private val updates = MutableSharedFlow<GeoBoundingBox>(extraBufferCapacity = UPDATE_BUFFER)
    override val updatedBoundingBoxes: SharedFlow<GeoBoundingBox> = updates

    override fun provide(options: SafetyLocationsOptions): List<EncodedSafetyLocation> =
        options.boundingBoxes.flatMap { box ->
            MortonTile.fromBoundingBox(box, TILE_LEVEL).mapNotNull { tiles[it] }
                .flatMap { it.locations.values }
                .filter { it.overlapsWith(box) && options.accepts(it.safetyLocation) }
        }.distinct()

    @Synchronized
    override fun subscribe(options: SafetyLocationsOptions, listener: SafetyLocationsUpdateListener) {
        listeners.getOrPut(listener) { mutableSetOf() }.addAll(options.boundingBoxes)
        options.boundingBoxes.flatMap { MortonTile.fromBoundingBox(it, TILE_LEVEL) }.distinct()
            .filter { !tiles.containsKey(it) }
            .forEach { tile ->
                tiles[tile] = Tile(mqttDataProvider.subscribe(listOf(MqttTopic("sl/v1/${tile.id}/+/+/+/#")), TileListener(tile)))
            }
        val known = options.boundingBoxes.filter { box -> provide(SafetyLocationsOptions(listOf(box))).isNotEmpty() }
        if (known.isNotEmpty()) listener.onDataUpdated(options.copy(boundingBoxes = known))
    }

    @Synchronized
    override fun unsubscribe(options: SafetyLocationsOptions, listener: SafetyLocationsUpdateListener) {
        val boxes = listeners[listener] ?: return Logger.w(SafetyLocations.TAG_SAFETY_LOCATIONS, message = UnsubscribeWarningMessage)
        boxes.removeAll(options.boundingBoxes.toSet())
        if (boxes.isEmpty()) listeners.remove(listener)
        val stillNeeded = listeners.values.flatten().flatMap { MortonTile.fromBoundingBox(it, TILE_LEVEL) }.toSet()
        tiles.keys.filter { it !in stillNeeded }.forEach { tiles.remove(it)?.subscription?.cancel() }
    }

    override fun close() {
        tiles.values.forEach { it.subscription.cancel() }
        tiles.clear()
        listeners.clear()
        mqttDataProvider.close()
        telemetryTransmitter.close()
    }

    private fun SafetyLocationsOptions.accepts(location: SafetyLocation): Boolean =
        (safetyLocationsFilter == null || location.type in safetyLocationsFilter) &&
            (speedLimitsFilter == null || location.speedLimit in speedLimitsFilter)

    private fun received(tile: MortonTile, response: MqttResponse) {
        telemetryTransmitter.recordMessage(response)
        val location = runCatching {
            json.decodeFromString(`TrafficEnforcementZoneJsonModel$$serializer`, response.message).data.toEncodedSafetyLocation()
        }.getOrElse {
            Logger.w(SafetyLocations.TAG_SAFETY_LOCATIONS) { "Cannot read the safety location on ${response.topic}: ${it.message}" }
            null
        } ?: return
        Logger.v(SafetyLocations.TAG_SAFETY_LOCATIONS, message = ReceivedLocationMessage(location))
        val tileLocations = tiles[tile]?.locations ?: return
        if (tileLocations.put(location.safetyLocation.id, location) == location) return
        listeners.forEach { (listener, boxes) ->
            val updated = boxes.filter { location.overlapsWith(it) }
            if (updated.isNotEmpty()) listener.onDataUpdated(SafetyLocationsOptions(updated))
            updated.forEach { updates.tryEmit(it) }
        }
    }

    private fun failed(tile: MortonTile, failure: SafetyLocationsFailure) {
        Logger.e(SafetyLocations.TAG_SAFETY_LOCATIONS, message = FailureMessage(failure))
        val tileBox = listeners.values.flatten().filter { tile in MortonTile.fromBoundingBox(it, TILE_LEVEL) }
        listeners.forEach { (listener, boxes) ->
            boxes.filter { it in tileBox }.takeIf { it.isNotEmpty() }
                ?.let { listener.onFailure(SafetyLocationsOptions(it), failure) }
        }
    }

    private inner class TileListener(private val tile: MortonTile) : MqttSubscriptionListener {
        override fun onReceived(response: MqttResponse) = received(tile, response)

        override fun onFailure(failure: MqttFailure) = failed(
            tile,
            when (failure) {
                is com.obsatro.sdk.common.mqtt.ApiKeyFailure -> ApiKeyFailure(failure.message)
                is com.obsatro.sdk.common.mqtt.NetworkFailure -> NetworkFailure(failure.message)
                is com.obsatro.sdk.common.mqtt.HttpFailure -> HttpFailure(failure.httpErrorCode, failure.message)
                is com.obsatro.sdk.common.mqtt.ConnectionFailure -> ConnectionFailure(failure.message)
                is com.obsatro.sdk.common.mqtt.SubscriptionFailure -> SubscriptionFailure(failure.message)
                is com.obsatro.sdk.common.mqtt.UnknownFailure -> UnknownFailure(failure.message)
            },
        )
    }

    companion object {
        /** The level of the map tiles that the service's topics are by. */
        internal const val TILE_LEVEL = 10
        private const val UPDATE_BUFFER = 64

        private const val MQTT_SERVICE_URI_HEADER_NAME = "X-GetSafetyLocations-URL-WS"
        private const val MQTT_CLIENT_ID_HEADER_NAME = "x-getsafetylocations-mqtt-client-id"
        private const val MQTT_USER_HEADER_NAME = "x-getsafetylocations-mqtt-user"

        /** Where the service signs in, by default: from the build's settings (BuildConfig.SERVER_URL). */
        internal val AUTHENTICATION_URI: URI = URI("${BuildConfig.SERVER_URL}safetylocations/1/auth/token")

        private val TYPES = mapOf(
            "FIXED_SPEED_CAMERA" to SafetyLocationType.fixedSpeedCamera,
            "MOBILE_SPEED_CAMERA" to SafetyLocationType.mobileSpeedCamera,
            "RED_LIGHT_CAMERA" to SafetyLocationType.redLightCamera,
            "RED_LIGHT_SPEED_CAMERA" to SafetyLocationType.redLightSpeedCamera,
            "AVERAGE_SPEED_ZONE" to SafetyLocationType.averageSpeedZone,
            "SPEED_ENFORCEMENT_ZONE" to SafetyLocationType.speedEnforcementZone,
            "LIKELY_MOBILE_ZONE" to SafetyLocationType.likelyMobileZone,
            "RISK_ZONE" to SafetyLocationType.riskZone,
        )

        private fun TrafficEnforcementZoneDataJsonModel.toEncodedSafetyLocation(): EncodedSafetyLocation? {
            val type = TYPES[type.type] ?: return null
            return EncodedSafetyLocation(
                SafetyLocation(
                    id = SafetyLocationId(locationId),
                    speedLimit = speedLimit?.let { Speed.kilometersPerHour(it) },
                    startLocation = GeoPoint(start[0], start[1]),
                    endLocation = GeoPoint(end[0], end[1]),
                    type = type,
                ),
                openlr,
            )
        }

        /** The client of the service that [apiKey] signs in to at [authenticationServerUri]. */
        internal fun create(context: Context, apiKey: String, authenticationServerUri: URI): OnlineSafetyLocations =
            OnlineSafetyLocations(
                MqttDataProviderFactory.create(
                    context,
                    MqttServiceConfiguration(
                        apiKey = apiKey,
                        authUri = authenticationServerUri,
                        connectionUriHeaderName = MQTT_SERVICE_URI_HEADER_NAME,
                        clientIdHeaderName = MQTT_CLIENT_ID_HEADER_NAME,
                        userHeaderName = MQTT_USER_HEADER_NAME,
                    ),
                ),
            )
    }
}

/**
 * Creates the online safety locations client.
 */
object OnlineSafetyLocationsFactory {
    /**
     * The client that signs in with [onlineApiKey] at [authenticationServerUri], or at the default
     * sign-in address when none is given.
     */
    fun create(context: Context, onlineApiKey: String, authenticationServerUri: URI? = null): SafetyLocations =
        OnlineSafetyLocations.create(context, onlineApiKey, authenticationServerUri ?: OnlineSafetyLocations.AUTHENTICATION_URI)
}
