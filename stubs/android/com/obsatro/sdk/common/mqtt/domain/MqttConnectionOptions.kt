// Stand-in for a missing part of the SDK: what an MQTT client connects with.
package com.obsatro.sdk.common.mqtt.domain

import com.obsatro.sdk.common.mqtt.JsonWebToken

/**
 * Connects to the broker at [serverUri] as [clientId] (or a generated id) with the token as
 * [password].
 */
data class MqttConnectionOptions(
    val password: JsonWebToken,
    val serverUri: String,
    val clientId: String?,
    val userName: String?,
)
