/*
 * Supplies fixed log text that names the route projection step.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object RouteProjectionHandleMessage : () -> String {
    override fun invoke(): String = "handleRouteProjection()"
}
