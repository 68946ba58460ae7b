/*
 * Suspending action that passes a ReplannedRouteWrite for the route id to the session controller's
 * dispatchAction.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.routing.route.RouteId

internal class ReplannedRouteSuspend(
   private val processor: NavigationProcessor,
   private val routeId: RouteId,
) : suspend () -> Unit {
   override suspend fun invoke() {
      processor.sessionController.dispatchAction(ReplannedRouteWrite(processor, routeId))
   }
}
