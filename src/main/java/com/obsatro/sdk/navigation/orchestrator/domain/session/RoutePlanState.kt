/*
 * Mutable route plan of a session with optional replan slots; snapshots read replanState and
 * pendingReplannedRoute as separate fields.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.replanning.ReplannedRoute

internal class RoutePlanState(
    var routePlan: RoutePlan,
) {
    var replanState: PendingReplannedRoute? = null
    var lastReplannedRoute: ReplannedRoute? = null
    var pendingReplannedRoute: ReplannedRoute? = null
}
