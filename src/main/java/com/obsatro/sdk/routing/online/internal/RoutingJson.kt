/*
 * Holds a separate Json instance built from the same lenient configuration as LenientJson.
 */
package com.obsatro.sdk.routing.online.internal

import kotlinx.serialization.json.Json

internal object RoutingJson {

    val json = Json(builderAction = JsonConfigurator.instance)
}
