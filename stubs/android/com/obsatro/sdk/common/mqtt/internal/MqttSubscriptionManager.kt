// Stand-in for missing parts of the SDK: the MQTT provider's dispatchers, client persistence, sign-in
// result and subscription manager.
package com.obsatro.sdk.common.mqtt.internal

import android.content.Context
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.mqtt.ConnectionFailure
import com.obsatro.sdk.common.mqtt.JsonWebToken
import com.obsatro.sdk.common.mqtt.MqttFailure
import com.obsatro.sdk.common.mqtt.MqttSubscriptionListener
import com.obsatro.sdk.common.mqtt.MqttTopic
import com.obsatro.sdk.common.mqtt.SubscriptionFailure
import com.obsatro.sdk.common.mqtt.domain.MqttClient
import com.obsatro.sdk.common.mqtt.domain.MqttConnectionOptions
import com.obsatro.sdk.common.mqtt.notifyFailure
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence

/**
 * Listener callbacks run on [postDispatcher]; sign-in, connection and subscriptions on
 * [backgroundDispatcher].
 */
internal class MqttDispatchers(
    val postDispatcher: CoroutineDispatcher,
    val backgroundDispatcher: CoroutineDispatcher,
) {
    val dispatcher: CoroutineDispatcher get() = backgroundDispatcher

    /** The context of the provider's scope: its subscriptions fail one by one. */
    val context: CoroutineContext = SupervisorJob() + backgroundDispatcher
}

/** Keeps the client's in-flight messages in the app's files. */
internal class MqttPersistence(context: Context) :
    MqttDefaultFilePersistence(File(context.filesDir, "mqtt").path)

/** A sign-in: the [token] to connect with, the broker at [serverUri] and, if given, the client id and user. */
internal data class AuthenticationResult(
    val token: JsonWebToken,
    val serverUri: String,
    val clientId: String?,
    val userName: String?,
)

/** Called once a subscription is made. */
typealias SubscriptionCallback = () -> Unit

/**
 * Connects the client when a subscription needs it, and keeps one collecting job per subscribed
 * topic, which hands the topic's messages to its listener.
 */
internal class MqttSubscriptionManager(
    private val mqttClient: MqttClient,
    val scope: CoroutineScope,
    val dispatchers: MqttDispatchers,
) {
    @Volatile
    var isClosed = false
        private set

    private val topicJobs = ConcurrentHashMap<MqttTopic, Job>()

    /** Topics whose subscription waits for a new connection, with their listeners. */
    val pendingSubscriptions = mutableListOf<Pair<MqttTopic, MqttSubscriptionListener>>()

    /**
     * Signs in through [authenticate] and connects unless connected, retrying once with a fresh
     * sign-in when the connection is refused, then subscribes [listener] to [topics]. A failure
     * reaches the listener instead.
     */
    suspend fun addAndSubscribe(
        topics: List<MqttTopic>,
        listener: MqttSubscriptionListener,
        authenticate: suspend (forceRefresh: Boolean) -> Either<MqttFailure, AuthenticationResult>,
    ) {
        check(!isClosed) { "Instance has been closed." }
        if (!mqttClient.isConnected()) {
            val connection = connect(authenticate(false)).let { if (it is Either.Left) connect(authenticate(true)) else it }
            if (connection is Either.Left) {
                listener.notifyFailure(dispatchers.postDispatcher, connection.leftValue)
                return
            }
        }
        topics.forEach { subscribeTopic(it, listener) }
    }

    private fun connect(authentication: Either<MqttFailure, AuthenticationResult>): Either<MqttFailure, Unit> =
        when (authentication) {
            is Either.Left -> authentication
            is Either.Right -> authentication.rightValue.let {
                when (val result = mqttClient.connect(MqttConnectionOptions(it.token, it.serverUri, it.clientId, it.userName))) {
                    is Either.Left -> Either.left(ConnectionFailure(result.leftValue.message))
                    is Either.Right -> result
                }
            }
        }

    /** Hands the messages of [topic] to [listener] until the topic is unsubscribed. */
    fun subscribeTopic(topic: MqttTopic, listener: MqttSubscriptionListener) {
        topicJobs.remove(topic)?.cancel()
        topicJobs[topic] = scope.launch(dispatchers.backgroundDispatcher) {
            mqttClient.subscribeFlow(topic) {}
                .catch { listener.notifyFailure(dispatchers.postDispatcher, SubscriptionFailure(it.message)) }
                .collect { response -> withContext(dispatchers.postDispatcher) { listener.onReceived(response) } }
        }
    }

    fun unsubscribeTopic(topic: MqttTopic) {
        topicJobs.remove(topic)?.cancel()
        if (mqttClient.isConnected()) mqttClient.unsubscribe(topic)
    }

    /** Ends the subscription [job] made for [topics]. */
    fun cancel(topics: List<MqttTopic>, job: Job) {
        job.cancel()
        topics.forEach { unsubscribeTopic(it) }
    }

    fun close() {
        isClosed = true
        topicJobs.values.forEach { it.cancel() }
        topicJobs.clear()
    }
}
