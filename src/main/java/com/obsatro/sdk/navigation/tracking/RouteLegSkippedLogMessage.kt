/*
 * Lazily builds a log line stating a route became unfollowed through a skipped leg.
 */
package com.obsatro.sdk.navigation.tracking

import com.obsatro.sdk.routing.route.Route

private class RouteLegSkippedLogMessage(
    private val route: Route,
) : () -> String {
    override fun invoke(): String = "Route ${route.id} is unfollowed: Route leg skipped."
}
