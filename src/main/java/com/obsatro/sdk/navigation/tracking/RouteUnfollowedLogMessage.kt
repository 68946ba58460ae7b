/*
 * Lazily builds a log line stating a route is unfollowed.
 */
package com.obsatro.sdk.navigation.tracking

import com.obsatro.sdk.routing.route.Route

private class RouteUnfollowedLogMessage(
    private val route: Route,
) : () -> String {
    override fun invoke(): String = "Route ${route.id} is unfollowed."
}
