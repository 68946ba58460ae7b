/*
 * Each time it is invoked, formats a log line from the update's progress and the route's ID.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.route.domain.Route
import com.obsatro.sdk.map.display.route.domain.RouteUpdate

internal class RouteProgressUpdateMessage(
    private val route: Route,
    private val routeUpdate: RouteUpdate,
) : () -> String {
    override fun invoke() = "Updated route progress to ${routeUpdate.progress}. Route ID: ${route.id}."
}
