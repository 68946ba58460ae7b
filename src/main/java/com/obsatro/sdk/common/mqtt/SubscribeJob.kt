/*
 * Connects to MQTT and subscribes a listener to topics while holding the provider's mutex. A fresh
 * token is fetched and the client reconnects when it is disconnected, has no token or holds an
 * expired one. Pending subscriptions are then replayed, and only after that are the requested
 * topics launched. Each topic subscription runs in its own coroutine on the subscription manager's
 * scope.
 */
package com.obsatro.sdk.common.mqtt

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.mqtt.domain.MqttConnectionOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal suspend fun MqttDataProviderImpl.subscribeJob(
    scope: CoroutineScope,
    topics: List<MqttTopic>,
    listener: MqttSubscriptionListener,
) {
    // Returns early if the caller's scope is already cancelled, so the mutex is never taken.
    if (!scope.isActive) {
        return
    }

    mutex.withLock {
        // A new connection is needed when not connected, no token is known yet or the known token has expired.
        val isReconnectionNeeded =
            !mqttClient.isConnected() ||
                tokenProvider == null ||
                tokenExpiryTime.let { it != null && timeProvider.currentTimeMillis() > it }

        // The scope is checked again because it may have been cancelled while this call waited for
        // the mutex.
        if (scope.isActive && isReconnectionNeeded) {
            val authentication = authenticationClient.fetchToken()
            if (authentication is Either.Right) {
                val currentTimeMillis = timeProvider.currentTimeMillis()
                val newToken = authentication.rightValue.token
                tokenProvider = authentication.rightValue
                // Expiry is counted from when the token was received. A 3600 s lifetime fetched at
                // 1,000,000 ms gives 4,600,000 ms. If the lifetime is unknown, TOKEN_LIFETIME_MS
                // is used instead.
                tokenExpiryTime =
                    newToken.expirationDuration?.let { currentTimeMillis + it.inWholeMilliseconds }
                        ?: (currentTimeMillis + MqttDataProviderImpl.TOKEN_LIFETIME_MS)
            }

            // Folds the authentication and connect outcomes into one result, rewrapping a connect
            // error as ConnectionFailure with its message.
            val connection: Either<MqttFailure, Unit> =
                when (authentication) {
                    is Either.Left -> authentication
                    is Either.Right -> {
                        val response = authentication.rightValue
                        when (
                            val result =
                                mqttClient.connect(
                                    MqttConnectionOptions(
                                        response.token,
                                        response.serverUri,
                                        response.clientId,
                                        response.userName,
                                    ),
                                )
                        ) {
                            is Either.Left -> Either.left(ConnectionFailure(result.leftValue.message))
                            is Either.Right -> result
                        }
                    }
                }

            when (connection) {
                is Either.Left -> {
                    // The failure reaches the listener only while the provider is not closed, and
                    // in either case the requested topics are not subscribed.
                    if (!closed) {
                        listener.notifyFailure(dispatchersConfig.postDispatcher, connection.leftValue)
                    }
                    return@withLock
                }
                is Either.Right -> {
                    // The list is copied and cleared before relaunching, so each pending
                    // subscription is launched once per reconnect.
                    if (subscriptionManager.pendingSubscriptions.isNotEmpty()) {
                        val pendingSubscriptions = subscriptionManager.pendingSubscriptions.toList()
                        subscriptionManager.pendingSubscriptions.clear()
                        pendingSubscriptions.forEach { (topic, pendingListener) ->
                            launchTopicsSubscription(listOf(topic), pendingListener)
                        }
                    }
                }
            }
        }

        if (scope.isActive) {
            launchTopicsSubscription(topics, listener)
        }
    }
}

private fun MqttDataProviderImpl.launchTopicsSubscription(
    topics: List<MqttTopic>,
    listener: MqttSubscriptionListener,
) {
    // Throws IllegalStateException when the subscription manager is closed, even while the caller
    // holds the mutex.
    check(!subscriptionManager.isClosed) { "Instance has been closed." }
    topics.forEach { topic ->
        subscriptionManager.scope.launch(subscriptionManager.dispatchers.backgroundDispatcher) {
            subscriptionManager.subscribeTopic(topic, listener)
        }
    }
}
