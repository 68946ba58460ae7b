/*
 * Builds the text only when invoked: the route id plus the sizes of the instruction, geometry and
 * offset lists, never their contents.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.route.domain.Route

internal class RouteInstructionsLogMessage(
    private val route: Route,
    private val instructions: List<*>,
    private val routeGeometry: List<*>,
    private val routeOffsets: List<*>,
) : () -> String {
    override fun invoke() =
        "Adding instructions for route[${route.id}], instructions: ${instructions.size}, " +
            "routeGeometry:${routeGeometry.size}, routeOffsets:${routeOffsets.size}"
}
