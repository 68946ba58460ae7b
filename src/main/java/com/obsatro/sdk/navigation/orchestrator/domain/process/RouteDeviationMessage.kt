/*
 * Builds the deviation log text from the session's current route plan when invoked; routePlan must
 * then be non-null or !! throws.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class RouteDeviationMessage(
    private val session: NavigationSnapshotFactory,
) : () -> String {
    override fun invoke() = "Deviation from the active route ${session.context.routeSession.routePlan!!.route.id} detected"
}
