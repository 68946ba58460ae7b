/*
 * Subscribes listeners to MQTT topics behind a cached authentication token. Each subscribe call
 * launches a coroutine that, under the mutex, hands the topics, the listener and a token-supplying
 * lambda to the subscription manager. The lambda reuses the cached token until its expiry or a
 * forced refresh; otherwise it fetches a new one and records a new expiry. Cancelling the returned
 * handle launches a second mutex-guarded coroutine that removes the topics and cancels the
 * subscribe job. close cancels the scope, disconnects the client once the scope's job completes,
 * and makes later subscribe calls throw.
 */
package com.obsatro.sdk.common.mqtt

import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.right
import com.obsatro.sdk.common.mqtt.domain.MqttClient
import com.obsatro.sdk.common.mqtt.internal.AuthenticationClient
import com.obsatro.sdk.common.mqtt.internal.AuthenticationResult
import com.obsatro.sdk.common.mqtt.internal.MqttDispatchers
import com.obsatro.sdk.common.mqtt.internal.MqttSubscriptionManager
import com.obsatro.sdk.common.time.SystemTimeProvider
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MqttDataProviderImpl(
    internal val authenticationClient: AuthenticationClient,
    internal val mqttClient: MqttClient,
    internal val dispatchersConfig: MqttDispatchers,
    internal val timeProvider: SystemTimeProvider,
) : MqttDataProvider {
    companion object {
        /**
         * A token counts as valid for 65 minutes after its fetch returns, e.g. fetched at
         * 1,000,000 ms it expires at 1,000,000 + 3,900,000 = 4,900,000 ms.
         */
        val TOKEN_LIFETIME_MS = 65.minutes.inWholeMilliseconds
        const val DEFAULT_VERSION = 0
    }

    /**
     * The cached token; it stays null until the first successful fetch and is written only by the
     * token lambda in subscribe.
     */
    internal var tokenProvider: AuthenticationResult? = null
    /**
     * The absolute expiry in the time provider's milliseconds, set together with tokenProvider.
     */
    internal var tokenExpiryTime: Long? = null
    internal var closed = false

    private val scope: CoroutineScope =
        CoroutineScope(dispatchersConfig.context + CoroutineName("PahoMqttDataProvider"))
    /**
     * The mutex serialises every subscription add and cancel, so the subscription manager is never
     * changed by two of these coroutines at once.
     */
    internal val mutex = Mutex()

    internal val subscriptionManager = MqttSubscriptionManager(mqttClient, scope, dispatchersConfig)

    override fun subscribe(
        mqttTopics: List<String>,
        listener: MqttSubscriptionListener,
    ): Cancellable {
        // After close, subscribe throws IllegalStateException instead of launching on the
        // cancelled scope.
        check(!closed) { "Instance has been closed." }

        val job =
            scope.launch(dispatchersConfig.dispatcher) {
                mutex.withLock {
                    subscriptionManager.addAndSubscribe(
                        mqttTopics,
                        listener,
                    ) { forceRefresh ->
                        // Reuses the cached token until it expires or a refresh is requested.
                        val cachedToken = tokenProvider
                        val expiryTime = tokenExpiryTime
                        val tokenExpired =
                            expiryTime == null || timeProvider.currentTimeMillis() >= expiryTime
                        if (cachedToken != null && !forceRefresh && !tokenExpired) {
                            cachedToken.right()
                        } else {
                            // A failed fetch is returned unchanged and leaves the cache and expiry
                            // untouched.
                            when (val result = authenticationClient.fetchToken()) {
                                is Either.Left -> result
                                is Either.Right -> {
                                    tokenProvider = result.rightValue
                                    // The expiry is measured from when the fetch returned, not
                                    // from when it started.
                                    tokenExpiryTime = timeProvider.currentTimeMillis() + TOKEN_LIFETIME_MS
                                    result.rightValue.right()
                                }
                            }
                        }
                    }
                }
            }

        // The cleanup runs on the same scope, so after close it is launched into a cancelled scope
        // and its body does not run.
        return Cancellable {
            scope.launch(dispatchersConfig.dispatcher) {
                mutex.withLock {
                    subscriptionManager.cancel(
                        mqttTopics,
                        job,
                    )
                }
            }
        }
    }

    override fun close() {
        // Repeated close calls do nothing.
        if (closed) return
        // The disconnect is registered before cancelling so it runs only after every child
        // coroutine has finished. A scope built with CoroutineScope() always has a Job, so the !!
        // holds.
        scope.coroutineContext[Job]!!.invokeOnCompletion {
            mqttClient.disconnect()
        }
        scope.cancel()
        closed = true
    }
}
