/*
 * Builds a log message, carrying the old route's id, for removing a proposed route once a better
 * one is found.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.navigation.replanning.ReplannedRoute

internal class RemovingProposedRouteLog(private val replannedRoute: ReplannedRoute) : () -> String {
    override fun invoke(): String =
        "Removing old proposed route (id=${replannedRoute.route.id}, " +
            "better route to propose is found"
}
