/*
 * Bundles the replanning engine and session controller, and captures the trip's deviation flag
 * once at construction.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.navigation.orchestrator.domain.session.SessionController
import com.obsatro.sdk.navigation.replanning.RouteReplanningEngine

internal class ReplanningContext(
    val replanningEngine: RouteReplanningEngine,
    val sessionController: SessionController,
) {
    /**
     * This requires a trip snapshot, since the !! throws when it is null, and later changes to the
     * flag are not reflected here.
     */
    val hasDeviated = sessionController.snapshot.tripSnapshot!!.hasDeviated
}
