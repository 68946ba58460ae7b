/*
 * Builds log text reporting that the next waypoint is missing or already departed, quoting the
 * given stop's id when invoked.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.routing.route.RouteStop

internal class NextWaypointMissingMessage(private val stop: RouteStop) : () -> String {
    override fun invoke(): String =
        "Next waypoint is null or waypoint(id=${stop.id}) has already been marked as departed."
}
