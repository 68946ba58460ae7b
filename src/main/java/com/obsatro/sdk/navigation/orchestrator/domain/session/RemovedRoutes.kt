/*
 * Wraps a list of routes, empty by default, as one value.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.sdk.routing.route.Route

class RemovedRoutes(
    val removedRoutes: List<Route> = emptyList()
)
