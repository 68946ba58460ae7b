/*
 * Implements MqttClient on top of the Eclipse Paho synchronous client. connect creates a new Paho
 * client only when the server URI changes. It then connects with credentials, automatic reconnect
 * and a persistent session, waiting up to five seconds. subscribeFlow wraps a QoS 2 subscription
 * in a callbackFlow that forwards non-blank payloads. A companion lock serialises connect and
 * disconnect. subscribeFlow and unsubscribe need a prior connect to have created the client;
 * otherwise the !! throws, which ends up in a Left for unsubscribe and closes the flow with that
 * error for subscribeFlow.
 */
package com.obsatro.sdk.common.mqtt.infrastructure

import android.content.Context
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.toEither
import com.obsatro.sdk.common.mqtt.MqttResponse
import com.obsatro.sdk.common.mqtt.domain.MqttClient
import com.obsatro.sdk.common.mqtt.domain.MqttConnectionOptions
import com.obsatro.sdk.common.mqtt.internal.MqttPersistence
import com.obsatro.sdk.common.mqtt.internal.SourceLogMessage
import com.obsatro.sdk.common.mqtt.internal.SubscriptionCallback
import com.obsatro.sdk.logging.logger.Logger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttClient as PahoClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions as PahoConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage as PahoMqttMessage

class PahoMqttClient(private val context: Context) : MqttClient {
    private var pahoClient: PahoClient? = null

    companion object {
        private val CONNECT_TIMEOUT = 5.seconds
        /**
         * The lock sits in the companion object, so connects and disconnects on different
         * instances also wait for each other.
         */
        private val clientLock = ReentrantLock()
    }

    override fun isConnected(): Boolean {
        return pahoClient?.isConnected == true
    }

    override fun connect(options: MqttConnectionOptions): Either<Throwable, Unit> {
        clientLock.withLock {
            // On the first call pahoClient is null and never matches, so a client is created. The
            // same URI reuses the existing client even if it is disconnected.
            if (pahoClient?.serverURI != options.serverUri) {
                // The old connection is dropped before the client is replaced for a new server
                // URI.
                if (isConnected()) pahoClient?.disconnect()

                try {
                    PahoClient(
                        options.serverUri,
                        PahoClient.generateClientId(),
                        MqttPersistence(context),
                    ).also { pahoClient = it }.apply {
                        setTimeToWait(CONNECT_TIMEOUT.inWholeMilliseconds)
                    }
                } catch (e: Exception) {
                    Logger.e(
                        "MqttLogger",
                        null,
                        SourceLogMessage(
                            this::class.simpleName,
                            "connect",
                            e.message,
                        ),
                    )
                    // When construction throws, the assignment in also never runs, so pahoClient
                    // keeps its previous value.
                    return Either.left(e)
                }
            }

            val pahoConnectOptions =
                PahoConnectOptions().apply {
                    // Without an explicit clientId, the username falls back to the randomly
                    // generated Paho client id.
                    userName = options.clientId ?: pahoClient!!.clientId
                    password = options.password.value.toCharArray()
                    isAutomaticReconnect = true
                    // A non-clean session asks the broker to keep subscriptions and queued
                    // messages across reconnects.
                    isCleanSession = false
                }

            // Any connect exception, including a timeout from waitForCompletion, is logged and
            // then converted by toEither.
            return runCatching {
                pahoClient!!.connectWithResult(pahoConnectOptions).waitForCompletion(
                    CONNECT_TIMEOUT.inWholeMilliseconds,
                )
            }
                .onFailure {
                    Logger.e(
                        "MqttLogger",
                        null,
                        SourceLogMessage(
                            this::class.simpleName,
                            "connect",
                            "Could not connect to the MQTT server $it.",
                        ),
                    )
                }
                .toEither()
        }
    }

    override fun disconnect() {
        clientLock.withLock {
            if (isConnected()) pahoClient!!.disconnect()
        }
    }

    override fun subscribeFlow(topic: String, listener: SubscriptionCallback): Flow<MqttResponse> {
        return callbackFlow {
            val onMessage = IMqttMessageListener { messageTopic: String, message: PahoMqttMessage ->
                val messagePayloadString = message.toString()
                if (messagePayloadString.isNotBlank()) {
                    // trySendBlocking blocks Paho's callback thread until the channel has room; a
                    // send that fails, for example after the flow closed, is only logged.
                    trySendBlocking(
                        MqttResponse(
                            messageTopic,
                            messagePayloadString,
                        ),
                    ).onFailure {
                        Logger.e(
                            "MqttLogger",
                            null,
                            SourceLogMessage(
                                this::class.simpleName,
                                "flowForSubscription(topic: $messageTopic)",
                                "Could not send message $it.",
                            ),
                        )
                    }
                }
            }

            runCatching {
                // QoS 2 requests exactly-once delivery. The listener is invoked only after
                // subscribe returns without throwing.
                pahoClient!!.subscribe(topic, 2, onMessage)
            }.onFailure { close(it) }
                .onSuccess { listener.invoke() }

            // awaitClose keeps the flow active until the collector cancels it or it is closed with
            // an error.
            awaitClose()
        }
    }

    override fun unsubscribe(topic: String): Either<Throwable, Unit> {
        return runCatching {
            pahoClient!!.unsubscribe(topic)
        }.toEither()
    }
}
