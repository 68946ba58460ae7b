/*
 * Builds a log message stating that the proposed route, identified by its route id, was updated.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.navigation.replanning.ReplannedRoute

internal class ProposedRouteUpdatedLog(private val replannedRoute: ReplannedRoute) : () -> String {
    override fun invoke(): String =
        "Proposed route (id=${replannedRoute.route.id}) is updated"
}
