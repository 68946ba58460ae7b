/*
 * Builds a lazily evaluated log message saying the proposed route is treated as not close to its
 * fork point, naming the proposed and primary route ids taken from their snapshots.
 */
package com.obsatro.sdk.navigation.replanning.domain

import com.obsatro.sdk.navigation.RouteSnapshot

private class ForkPointNotCloseMessage(
    private val proposedSnapshot: RouteSnapshot,
    private val primarySnapshot: RouteSnapshot,
) : () -> String {
    override fun invoke() = "Considering not close to the proposed route (${proposedSnapshot.routePlan.route.id}) " +
        "fork point since it doesn't appear in neither primary route " +
        "(${primarySnapshot.routePlan.route.id}) nor proposed route " +
        "(${proposedSnapshot.routePlan.route.id}) fork points."
}
