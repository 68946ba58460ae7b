/*
 * Lazily builds a log line for a route followed off road near its last followed position.
 */
package com.obsatro.sdk.navigation.tracking

import com.obsatro.sdk.routing.route.Route

private class OffRoadNearLastPositionLogMessage(
    private val route: Route,
) : () -> String {
    override fun invoke(): String =
        "Following route ${route.id}: Off-road, but close to the last followed position."
}
