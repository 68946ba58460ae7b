// Stand-in for missing parts of the SDK: the MQTT data provider's interface, topics, messages,
// listener, failures and service configuration.
package com.obsatro.sdk.common.mqtt

import com.obsatro.sdk.common.Cancellable
import java.net.URI

/** A topic filter or name of the MQTT broker. */
typealias MqttTopic = String

/** The topic [value]. */
fun MqttTopic(value: String): MqttTopic = value

/**
 * Subscribes to topics of an MQTT service, signing in to it first.
 */
interface MqttDataProvider : AutoCloseable {
    /** Subscribes [listener] to [mqttTopics]; cancelling the result ends the subscription. */
    fun subscribe(mqttTopics: List<MqttTopic>, listener: MqttSubscriptionListener): Cancellable
}

/** A [message] received on [topic]. */
data class MqttResponse(val topic: String, val message: String)

/**
 * Hears the messages of a subscription, and its failures.
 */
interface MqttSubscriptionListener {
    fun onReceived(response: MqttResponse)

    fun onFailure(failure: MqttFailure)
}

/**
 * Why an MQTT subscription failed.
 */
sealed class MqttFailure(val message: String) {
    override fun toString(): String = "${javaClass.simpleName}(message=$message)"
}

/** The service refused the API key. */
class ApiKeyFailure(message: String = "The API key was refused") : MqttFailure(message)

/** The service could not be reached. */
class NetworkFailure(message: String) : MqttFailure(message)

/** The sign-in answered with the HTTP status [httpErrorCode]. */
class HttpFailure(val httpErrorCode: Int, message: String) : MqttFailure(message)

/** The broker could not be connected to. */
class ConnectionFailure(message: String?) : MqttFailure(message ?: "Could not connect")

/** A topic could not be subscribed to. */
class SubscriptionFailure(message: String?) : MqttFailure(message ?: "Could not subscribe")

class UnknownFailure(message: String) : MqttFailure(message)

/**
 * How to reach an MQTT service: the [apiKey] to sign in with at [authUri], and the names of the
 * headers of the sign-in answer that carry the broker's address, the client id and the user name.
 */
class MqttServiceConfiguration(
    val apiKey: String,
    authUri: URI,
    connectionUriHeaderName: String,
    clientIdHeaderName: String? = null,
    userHeaderName: String? = null,
) {
    val authenticationServerUri: URI = authUri
    val mqttServerUriHeaderName: String = connectionUriHeaderName
    val mqttClientIdHeaderName: String? = clientIdHeaderName
    val mqttUserHeaderName: String? = userHeaderName
}
