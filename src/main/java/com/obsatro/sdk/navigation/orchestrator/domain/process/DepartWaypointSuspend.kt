/*
 * Suspending action that builds a DepartWaypointWrite for the given stop and passes it to the
 * session controller's dispatchAction.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.routing.route.RouteStop

internal class DepartWaypointSuspend(
   private val processor: NavigationProcessor,
   private val waypoint: RouteStop,
) : suspend () -> Unit {
   override suspend fun invoke() {
      processor.sessionController.dispatchAction(DepartWaypointWrite(processor, waypoint))
   }
}
