/*
 * Builds a log line for a route instructions update from the route id and the update's visibility,
 * progress and instruction count.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.route.domain.Route
import com.obsatro.sdk.map.display.route.domain.RouteUpdate

internal class RouteInstructionsUpdateMessage(
    private val route: Route,
    private val update: RouteUpdate,
) : () -> String {
    override fun invoke() = buildString {
        append("Updating instructions for route=")
        append(route.id)
        append(", areInstructionsVisible=")
        append(update.areInstructionsVisible)
        append(", progress=")
        append(update.progress)
        append(", instructions=")
        // When instructions is null, this appends the text "null" instead of a count.
        append(update.instructions?.size)
    }
}
