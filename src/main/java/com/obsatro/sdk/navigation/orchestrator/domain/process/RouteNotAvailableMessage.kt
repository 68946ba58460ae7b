package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.routing.route.RouteId

/**
 * Wraps the raw Long in RouteId so the message shows its string form.
 */
internal class RouteNotAvailableMessage(
    private val routeId: Long
) : () -> String {
    override fun invoke(): String =
        "Cannot select the route (routeId = " + RouteId(routeId) + ") as active because it is not available."
}
