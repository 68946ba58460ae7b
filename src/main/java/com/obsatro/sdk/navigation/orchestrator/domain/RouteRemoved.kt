/*
 * Domain event that names a route that was removed, together with the reason it was removed.
 */
package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.RouteRemovedReason
import com.obsatro.sdk.routing.route.Route

internal data class RouteRemoved(
    val route: Route,
    val reason: RouteRemovedReason,
) : DomainEvent()
