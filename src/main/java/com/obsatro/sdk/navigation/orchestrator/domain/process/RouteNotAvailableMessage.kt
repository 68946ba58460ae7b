package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.routing.route.RouteId

/**
 * Names the route by the string form of its RouteId.
 */
internal class RouteNotAvailableMessage(
    private val routeId: RouteId
) : () -> String {
    override fun invoke(): String =
        "Cannot select the route (routeId = " + routeId + ") as active because it is not available."
}
