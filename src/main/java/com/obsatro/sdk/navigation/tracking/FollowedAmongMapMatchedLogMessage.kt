/*
 * Lazily builds the log text for a route found among the map-matched followed routes.
 */
package com.obsatro.sdk.navigation.tracking

import com.obsatro.sdk.routing.route.Route

private class FollowedAmongMapMatchedLogMessage(
    private val route: Route,
) : () -> String {
    override fun invoke(): String =
        "Following route ${route.id}: found among followed routes in the map matching result."
}
