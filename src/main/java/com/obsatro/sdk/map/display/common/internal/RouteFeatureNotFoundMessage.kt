/*
 * Log text naming the route whose feature was missing, reading the route id when invoked.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.route.domain.Route

internal class RouteFeatureNotFoundMessage(
    private val route: Route,
) : () -> String {
    override fun invoke(): String {
        return "Feature not found for route id " + route.id
    }
}
