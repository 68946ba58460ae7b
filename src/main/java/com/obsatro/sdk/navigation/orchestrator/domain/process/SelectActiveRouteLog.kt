/*
 * Log-message supplier that renders a selectActiveRoute call with its route id.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.routing.route.RouteId

internal class SelectActiveRouteLog(private val routeId: RouteId) : () -> String {
   override fun invoke(): String = "selectActiveRoute(routeId = $routeId)"
}
