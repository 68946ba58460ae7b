/*
 * Session action that advances route progress for a location. It reads the session from the
 * snapshot factory. Only when no location is stored yet, it calls the processor's
 * updateRouteProgress, first for the current route plan and then for any pending replanned route.
 * Both calls use the same geoLocation on the same routeSession.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.location.extended.geoLocation
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class LocationReplanAction(
    private val orchestrator: NavigationProcessor,
    private val location: ExtendedLocation,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {

    override fun invoke(navigationSnapshotFactory: NavigationSnapshotFactory, eventPublisher: EventPublisher) {
        val session = navigationSnapshotFactory.context

        // Returns at once once locationState.location is set, for example by SetLocationAction, so
        // progress is updated only while that field is null.
        if (session.locationState.location != null) return
        val routeSession = session.routeSession

        val geoLocation = location.geoLocation

        routeSession.routePlan?.let { routePlan ->
            with(orchestrator) { routeSession.updateRouteProgress(routePlan.route, geoLocation) }
        }

        // The pending replan is wrapped in a RoutePlan so it goes through the same update call. A
        // null state, pending route or plan skips this step.
        routeSession.state?.pendingReplannedRoute?.let {
            RoutePlan(route = it.route, routePlanningOptions = it.routePlanningOptions)
        }?.let { routePlan ->
            with(orchestrator) { routeSession.updateRouteProgress(routePlan.route, geoLocation) }
        }
    }
}
