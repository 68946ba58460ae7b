/*
 * Serves online hazards by tracking listener subscriptions per Morton tile and mirroring them as
 * MQTT topic subscriptions. Two maps are shared: cache.tileHandlers, which holds one
 * TileSubscription per tile, and hazardClient.tileSubscriptions, which holds one MQTT handle per
 * tile. Both are read and written under cache.lock. subscribe registers the listener in the tile
 * handlers first and then opens MQTT subscriptions for newly created tiles. unsubscribe mirrors
 * this by dropping emptied handlers and then cancelling their MQTT handles, while provide only
 * reads the handlers.
 */
package com.obsatro.sdk.hazards.online

import android.content.Context
import com.obsatro.sdk.common.morton.MortonTile
import com.obsatro.sdk.common.mqtt.MqttDataProvider
import com.obsatro.sdk.common.mqtt.MqttDataProviderFactory
import com.obsatro.sdk.common.mqtt.MqttServiceConfiguration
import com.obsatro.sdk.common.mqtt.MqttTopic
import com.obsatro.sdk.hazards.common.EncodedHazard
import com.obsatro.sdk.hazards.common.Hazards
import com.obsatro.sdk.hazards.common.HazardsOptions
import com.obsatro.sdk.hazards.common.HazardsUpdateListener
import com.obsatro.sdk.hazards.model.HazardType
import com.obsatro.sdk.hazards.online.internal.HazardsOnlineDependencies
import com.obsatro.sdk.hazards.online.internal.TelemetryTransmitter
import com.obsatro.sdk.hazards.online.internal.TileMqttListener
import com.obsatro.sdk.hazards.online.internal.TileSubscription
import com.obsatro.sdk.hazards.online.internal.TileSubscriptionRegistry
import com.obsatro.sdk.logging.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import java.net.URI
import kotlin.concurrent.withLock

/**
 * postDispatcher drives the scope shared by the registry and every TileSubscription.
 * backgroundDispatcher, limited to NUMBER_OF_PARALLEL_DESERIALIZATIONS parallel tasks, is handed
 * only to HazardsOnlineDependencies.
 */
public class OnlineHazards internal constructor(
    private val mqttDataProvider: MqttDataProvider,
    postDispatcher: CoroutineDispatcher = Dispatchers.Main,
    backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(NUMBER_OF_PARALLEL_DESERIALIZATIONS),
) : Hazards {

    /**
     * Builds the MQTT provider from the API key, the authentication URI and the hazards header
     * names, then logs the URI once the provider exists.
     */
    public constructor(
        context: Context,
        apiKey: String,
        authenticationServerUri: URI = AUTHENTICATION_URI,
    ) : this(
        MqttDataProviderFactory.create(
            context,
            MqttServiceConfiguration(
                apiKey = apiKey,
                authUri = authenticationServerUri,
                connectionUriHeaderName = HAZARDS_MQTT_SERVICE_URI_HEADER_NAME,
                clientIdHeaderName = HAZARDS_MQTT_CLIENT_ID_HEADER_NAME,
                userHeaderName = HAZARDS_MQTT_USER_HEADER_NAME,
            ),
        ).also {
            Logger.v(TAG) {
                "Using authentication server URI: $authenticationServerUri"
            }
        },
    )

    private val coroutineScope = CoroutineScope(postDispatcher + CoroutineName("Hazards"))
    /**
     * Holds the lock and the tileHandlers map it guards; every public method below locks it before
     * touching either map.
     */
    private val cache = TileSubscriptionRegistry(coroutineScope)
    private val telemetryTransmitter = TelemetryTransmitter()
    /**
     * Its tileSubscriptions map holds the active MQTT subscription per tile and is kept in step
     * with cache.tileHandlers.
     */
    private val hazardClient: HazardsOnlineDependencies = HazardsOnlineDependencies(
        mqttDataProvider,
        backgroundDispatcher,
        cache,
        coroutineScope,
        telemetryTransmitter,
    )

    /**
     * The scope is cancelled before the MQTT provider and telemetry transmitter are closed.
     */
    override fun close() {
        coroutineScope.cancel()
        mqttDataProvider.close()
        telemetryTransmitter.close()
    }

    /**
     * Results go into a HashSet, so a hazard reached through several tiles or boxes is returned
     * once. Tiles without a handler add nothing, so with no prior subscribe the list is empty.
     */
    override fun provide(options: HazardsOptions): List<EncodedHazard> =
        cache.lock.withLock {
            val result = HashSet<EncodedHazard>()
            options.boundingBoxes.forEach { boundingBox ->
                val tiles: List<MortonTile> = MortonTile.fromBoundingBox(boundingBox, 10)
                // Each matching handler is queried with all of the option's bounding boxes, not
                // only the box that produced this tile.
                cache.tileHandlers.filterKeys { it in tiles }.forEach { (_, subscriptions) ->
                    result += subscriptions.findHazards(options.boundingBoxes, options.types)
                }
            }
            result.toList()
        }.also {
            Logger.v(TAG) { "Providing ${it.size} hazards for $options" }
        }

    override fun subscribe(options: HazardsOptions, listener: HazardsUpdateListener) {
        val subscribedTiles: HashSet<MortonTile>
        // Inside the lock, a handler is created for each tile that lacks one, and only those new
        // tiles are recorded. A tile that already had a handler just gains the listener, so no
        // second MQTT subscription is opened for it.
        cache.lock.withLock {
            subscribedTiles = HashSet()
            options.boundingBoxes.forEach { boundingBox ->
                MortonTile.fromBoundingBox(boundingBox, 10)
                    .forEach { tile ->
                        if (!cache.tileHandlers.containsKey(tile)) {
                            cache.tileHandlers[tile] =
                                TileSubscription(cache.coroutineScope)
                            subscribedTiles.add(tile)
                        }
                        cache.tileHandlers[tile]!!.subscribe(listener, listOf(boundingBox), options.types)
                    }
            }
        }
        Logger.v(TAG) {
            "Subscribing to tiles: $subscribedTiles"
        }
        // Topics are built outside the lock; the MQTT subscribe itself happens under the lock
        // further down.
        subscribedTiles.forEach { tile ->
            if (hazardClient.tileSubscriptions.containsKey(tile)) {
                return@forEach
            }
            // Topic layout: h5s/v1/<level 10>/<level 11>/<level 12>/<level 13>/<hazard type>/#
            val topics = options.types.map { type ->
                val hazardType: HazardType? = type
                // Each requested type yields one topic, and a null type becomes the "+" wildcard.
                // An empty types collection therefore yields an empty topic list.
                val typeSegment = if (hazardType != null) {
                    when (hazardType) {
                        HazardType.JamTailWarning -> "jam_tail_warning"
                        HazardType.Generic -> "generic"
                        HazardType.Accident -> "accident"
                        HazardType.BrokenDownVehicle -> "broken_down_vehicle"
                        HazardType.SlipperyRoad -> "slippery_road"
                        HazardType.ReducedVisibility -> "reduced_visibility"
                        HazardType.StrongWind -> "strong_wind"
                        HazardType.ObjectsOnRoad -> "objects_on_road"
                        HazardType.Roadworks -> "roadworks"
                        HazardType.BadRoadConditions -> "bad_road_conditions"
                        HazardType.WrongWayDriver -> "wrong_way_driver"
                        else -> throw IllegalArgumentException("Unknown hazard type: $hazardType")
                    }
                } else {
                    // MQTT single-level wildcard
                    "+"
                }
                // The tile id takes the position of its level among the four tile segments, with
                // "+" elsewhere. For a level 10 tile with id 42 and type Accident, this gives
                // "h5s/v1/42/+/+/+/accident/#".
                val tileSegment = when (tile.level) {
                    10 -> "${tile.id}/+/+/+"
                    11 -> "+/${tile.id}/+/+"
                    12 -> "+/+/${tile.id}/+"
                    13 -> "+/+/+/${tile.id}"
                    else -> throw IllegalArgumentException("Unsupported tile level: ${tile.level}")
                }
                MqttTopic("h5s/v1/$tileSegment/$typeSegment/#")
            }
            val tileListener = TileMqttListener(hazardClient, tile)
            // The check is repeated under the lock because another call may have added an MQTT
            // handle, or removed the handler, since the first lock was released.
            cache.lock.withLock {
                if (!hazardClient.tileSubscriptions.containsKey(tile) && cache.tileHandlers.containsKey(tile)) {
                    hazardClient.tileSubscriptions[tile] = hazardClient.mqttDataProvider.subscribe(topics, tileListener)
                }
            }
        }
    }

    /**
     * Removes the listener from the affected tiles' handlers, then cancels MQTT subscriptions for
     * tiles left without any listener boxes.
     */
    override fun unsubscribe(options: HazardsOptions, listener: HazardsUpdateListener) {
        val unsubscribedTiles: HashSet<MortonTile>
        cache.lock.withLock {
            unsubscribedTiles = HashSet()
            options.boundingBoxes.forEach { boundingBox ->
                MortonTile.fromBoundingBox(boundingBox, 10)
                    .filter(cache.tileHandlers::containsKey)
                    .forEach { tile ->
                        cache.tileHandlers[tile]!!.unsubscribe(listener, listOf(boundingBox), options.types)
                        // A handler is dropped when it has no listeners, or when every remaining
                        // listener has no bounding boxes left after this removal.
                        if (
                            cache.tileHandlers[tile]!!.listeners.isEmpty() ||
                            cache.tileHandlers[tile]!!.listeners.all { entry ->
                                entry.value.boundingBoxes.isEmpty()
                            }
                        ) {
                            cache.tileHandlers.remove(tile)
                            unsubscribedTiles.add(tile)
                        }
                    }
            }
        }
        Logger.v(TAG) {
            "Unsubscribing from tiles: $unsubscribedTiles"
        }
        // The MQTT subscriptions are cancelled in a separate locked step, and only for tiles whose
        // handler was removed above and has not been created again since.
        unsubscribedTiles.forEach { tile ->
            cache.lock.withLock {
                if (!hazardClient.tileSubscriptions.containsKey(tile) || cache.tileHandlers.containsKey(tile)) {
                    return@forEach
                }
                // The handle is cancelled and then removed, so a later subscribe to the tile opens
                // a fresh MQTT subscription.
                hazardClient.tileSubscriptions[tile]!!.cancel()
                hazardClient.tileSubscriptions.remove(tile)
            }
        }
    }

    private companion object {
        const val TAG = "@Hazards"

        /**
         * Default authentication endpoint used by the public constructor.
         */
        val AUTHENTICATION_URI = URI("https://api.obsatro.com/hazards/1/auth/token")

        /**
         * These three header names are passed into MqttServiceConfiguration by the public
         * constructor.
         */
        const val HAZARDS_MQTT_SERVICE_URI_HEADER_NAME = "X-GetHazards-URL-WS"
        const val HAZARDS_MQTT_CLIENT_ID_HEADER_NAME = "x-gethazards-mqtt-client-id"
        const val HAZARDS_MQTT_USER_HEADER_NAME = "x-gethazards-mqtt-user"

        /**
         * Caps how many background tasks run at once on the default background dispatcher.
         */
        const val NUMBER_OF_PARALLEL_DESERIALIZATIONS = 5
    }
}
