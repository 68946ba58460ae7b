/*
 * Pairs a replanned route with the rerouting mode given as its reason.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.sdk.navigation.replanning.ReplannedRoute

internal data class PendingReplannedRoute(
    val replannedRoute: ReplannedRoute,
    val routeAppliedReason: ReroutingMode,
)
