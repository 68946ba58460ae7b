/*
 * Supplies a fixed log text naming the route replanning step.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

internal object ReplanRouteMessage : () -> String {
    override fun invoke(): String =
        "replanRoute()"
}
