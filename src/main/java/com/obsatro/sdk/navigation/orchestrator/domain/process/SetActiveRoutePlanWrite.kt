/*
 * Installs a route plan through the same onRouteReplanned path that pending replanned routes use.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class SetActiveRoutePlanWrite(
   private val processor: NavigationProcessor,
   private val routePlan: RoutePlan,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {

   override fun invoke(snapshotFactory: NavigationSnapshotFactory, publisher: EventPublisher) {
      // Passes null as the replanning reason, because this plan does not come from a replanning
      // request.
      with(processor) { snapshotFactory.onRouteReplanned(publisher, routePlan, null) }
   }
}
