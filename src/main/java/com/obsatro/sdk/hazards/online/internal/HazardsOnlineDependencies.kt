/*
 * Bundles the shared MQTT, dispatcher, registry, scope and telemetry objects that online hazard
 * classes receive as one constructor argument.
 */
package com.obsatro.sdk.hazards.online.internal

import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.common.morton.MortonTile
import com.obsatro.sdk.common.mqtt.MqttDataProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentHashMap

internal class HazardsOnlineDependencies(
    val mqttDataProvider: MqttDataProvider,
    val backgroundDispatcher: CoroutineDispatcher,
    val cache: TileSubscriptionRegistry,
    val coroutineScope: CoroutineScope,
    val telemetryTransmitter: TelemetryTransmitter,
) {
    /**
     * Created fresh per dependencies instance, not injected, so every holder of this object sees
     * the same tracker.
     */
    val subscriptionState = RequestTracker()
    /**
     * Thread-safe map from tile to the handle that cancels its subscription.
     */
    val tileSubscriptions = ConcurrentHashMap<MortonTile, Cancellable>()
}
