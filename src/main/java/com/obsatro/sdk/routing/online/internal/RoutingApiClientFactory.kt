/*
 * Builds a new RoutingServiceHolder from the stored config on each call; used as a lazy
 * initializer.
 */
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.online.common.context.RoutingConfig

internal class RoutingApiClientFactory(
    private val config: RoutingConfig,
) : () -> RoutingServiceHolder {
    override fun invoke(): RoutingServiceHolder {
        return RoutingServiceHolder(config)
    }
}
