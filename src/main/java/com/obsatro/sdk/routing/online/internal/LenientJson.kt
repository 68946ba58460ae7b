/*
 * Holds one Json instance built from the shared lenient configuration.
 */
package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.json.Json

internal object LenientJson {

    val json = Json(builderAction = JsonConfigurator.instance)
}
