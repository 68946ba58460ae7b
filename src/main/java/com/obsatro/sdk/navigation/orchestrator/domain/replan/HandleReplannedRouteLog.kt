/*
 * Supplies the fixed log text for handling a replanned route.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

internal object HandleReplannedRouteLog : () -> String {
    override fun invoke(): String = "handleReplannedRoute()"
}
