/*
 * Domain event that carries a route that was updated and the reason for the update.
 */
package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.RouteUpdatedReason
import com.obsatro.sdk.routing.route.Route

internal data class RouteUpdated(
    val route: Route,
    val reason: RouteUpdatedReason,
) : DomainEvent()
