/*
 * Receives MQTT events for one tile and routes them onward. A received response is first recorded
 * by the telemetry transmitter, then processed in a coroutine on the shared scope. A failure is
 * converted from the MQTT failure type to the matching hazards failure type, keeping its message
 * and, for HTTP, its error code, and handed to the tile subscription registry for this tile.
 */
package com.obsatro.sdk.hazards.online.internal

import com.obsatro.sdk.common.morton.MortonTile
import com.obsatro.sdk.common.mqtt.ApiKeyFailure
import com.obsatro.sdk.common.mqtt.ConnectionFailure
import com.obsatro.sdk.common.mqtt.HttpFailure
import com.obsatro.sdk.common.mqtt.MqttFailure
import com.obsatro.sdk.common.mqtt.MqttResponse
import com.obsatro.sdk.common.mqtt.MqttSubscriptionListener
import com.obsatro.sdk.common.mqtt.NetworkFailure
import com.obsatro.sdk.common.mqtt.SubscriptionFailure
import com.obsatro.sdk.common.mqtt.UnknownFailure
import kotlinx.coroutines.launch

internal class TileMqttListener(
    private val dependencies: HazardsOnlineDependencies,
    private val tile: MortonTile,
) : MqttSubscriptionListener {
    override fun onReceived(response: MqttResponse) {
        // Recording happens synchronously before launch, so telemetry sees every response even if
        // the coroutine is cancelled.
        dependencies.telemetryTransmitter.record(response)
        // Launching returns at once, so the MQTT callback thread does not wait for response
        // processing.
        dependencies.coroutineScope.launch(block = ReceiveResponseCoroutine(dependencies, response, tile))
    }

    override fun onFailure(failure: MqttFailure) {
        dependencies.cache.notifyFailure(
            tile,
            when (failure) {
                is ApiKeyFailure -> com.obsatro.sdk.hazards.common.ApiKeyFailure(failure.message)
                is NetworkFailure -> com.obsatro.sdk.hazards.common.NetworkFailure(failure.message)
                is HttpFailure -> com.obsatro.sdk.hazards.common.HttpFailure(failure.httpErrorCode, failure.message)
                is UnknownFailure -> com.obsatro.sdk.hazards.common.UnknownFailure(failure.message)
                is ConnectionFailure -> com.obsatro.sdk.hazards.common.ConnectionFailure(failure.message)
                is SubscriptionFailure -> com.obsatro.sdk.hazards.common.SubscriptionFailure(failure.message)
                else -> error("Unsupported MQTT failure: $failure")
            },
        )
    }
}
