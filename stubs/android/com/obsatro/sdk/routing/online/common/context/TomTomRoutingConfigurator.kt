// Stand-in for a missing part of the SDK: builds the settings of the online route planner.
package com.obsatro.sdk.routing.online.common.context

import android.content.Context
import android.net.Uri

/**
 * Builds the [RoutingConfig] of the online route planner. A blank API key is refused.
 */
internal class TomTomRoutingConfigurator(
    context: Context,
    apiKey: String,
    apiUri: Uri?,
) {
    val routingConfig: RoutingConfig

    init {
        require(apiKey.isNotBlank()) { "The API key must not be blank." }
        routingConfig = RoutingConfig(context.applicationContext ?: context, apiKey, apiUri)
    }
}
