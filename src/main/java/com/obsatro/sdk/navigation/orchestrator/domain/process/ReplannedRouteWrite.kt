/*
 * Applies a pending replanned route to the session if it matches the expected route id, and
 * otherwise logs an error.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.routing.route.RouteId

internal class ReplannedRouteWrite(
   private val processor: NavigationProcessor,
   private val routeId: RouteId,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {

   override fun invoke(snapshotFactory: NavigationSnapshotFactory, publisher: EventPublisher) {
      val self = NavigationProcessor.selfClass
      // The error is logged if the session state is null, if there is no pending replanned route,
      // or if its route id differs.
      snapshotFactory.context.routeSession.state?.pendingReplannedRoute
         ?.takeIf { it.route.id == routeId }
         ?.let {
            with(processor) {
               snapshotFactory.onRouteReplanned(
                  publisher,
                  RoutePlan(it.route, it.routePlanningOptions),
                  it.replanningReason,
               )
            }
            // Gives the let a non-null result, so the elvis logs the error only when the pending
            // route was absent or did not match.
            Unit
         } ?: Logger.e(self, null, RouteNotAvailableMessage(routeId))
   }
}
