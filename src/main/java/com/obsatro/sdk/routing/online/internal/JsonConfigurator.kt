/*
 * Configures Json builders to skip unknown keys and leave null-valued properties out; one shared
 * instance is reused.
 */
package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.json.JsonBuilder

internal class JsonConfigurator : (JsonBuilder) -> Unit {

    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
        jsonBuilder.explicitNulls = false
    }

    companion object {

        val instance = JsonConfigurator()
    }
}
