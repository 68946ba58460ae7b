/*
 * Abstracts the MQTT transport: connect and unsubscribe return failures as the left side of
 * Either, and subscribeFlow emits a topic's messages as a Flow.
 */
package com.obsatro.sdk.common.mqtt.domain

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.mqtt.MqttResponse
import com.obsatro.sdk.common.mqtt.internal.SubscriptionCallback
import kotlinx.coroutines.flow.Flow

interface MqttClient {
    fun connect(options: MqttConnectionOptions): Either<Throwable, Unit>
    fun unsubscribe(topic: String): Either<Throwable, Unit>
    fun subscribeFlow(topic: String, listener: SubscriptionCallback): Flow<MqttResponse>
    fun disconnect()
    fun isConnected(): Boolean
}
