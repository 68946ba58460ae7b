/*
 * Lazily builds a log line stating a route is followed near its origin.
 */
package com.obsatro.sdk.navigation.tracking

import com.obsatro.sdk.routing.route.Route

private class NearOriginLogMessage(
    private val route: Route,
) : () -> String {
    override fun invoke(): String = "Following route ${route.id}: Near origin."
}
