/*
 * Builds an MqttDataProvider by wiring an AuthenticationClient, an MQTT client, a pair of
 * dispatchers and a time source into MqttDataProviderImpl. The AuthenticationClient takes its API
 * key, server URI and header names from the service configuration. Every dependency except the
 * context and the configuration has a default, so callers may replace any of them.
 */
package com.obsatro.sdk.common.mqtt

import android.content.Context
import com.obsatro.sdk.common.mqtt.domain.MqttClient
import com.obsatro.sdk.common.mqtt.infrastructure.PahoMqttClient
import com.obsatro.sdk.common.mqtt.internal.AuthenticationClient
import com.obsatro.sdk.common.mqtt.internal.MqttDispatchers
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.common.time.SystemTimeProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object MqttDataProviderFactory {
    /**
     * The default background dispatcher runs at most this many of its tasks on the IO pool at
     * once.
     */
    private const val NUMBER_OF_PARALLEL_REQUESTS = 5

    /**
     * Listener callbacks go to postDispatcher, which is the main thread unless another dispatcher
     * is passed.
     */
    fun create(
        context: Context,
        mqttServiceConfiguration: MqttServiceConfiguration,
        mqttClient: MqttClient = PahoMqttClient(context),
        postDispatcher: CoroutineDispatcher = Dispatchers.Main,
        backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(NUMBER_OF_PARALLEL_REQUESTS),
        timeProvider: SystemTimeProvider = SystemClockTimeProvider(),
    ): MqttDataProvider =
        MqttDataProviderImpl(
            AuthenticationClient(
                context,
                mqttServiceConfiguration.apiKey,
                mqttServiceConfiguration.authenticationServerUri,
                mqttServiceConfiguration.mqttServerUriHeaderName,
                mqttServiceConfiguration.mqttClientIdHeaderName,
                mqttServiceConfiguration.mqttUserHeaderName,
            ),
            mqttClient,
            MqttDispatchers(postDispatcher, backgroundDispatcher),
            timeProvider,
        )
}
