/*
 * Builds planning options whose leg options follow a plan's user-defined route stops. The
 * coordinates of those stops are paired into consecutive windows, and each window becomes one
 * leg's supporting points. When the plan already has leg options, their charging information and
 * route type carry over by position; all other options are copied.
 */
package com.obsatro.sdk.navigation.replanning.application

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.routing.options.RouteLegOptions
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.RouteStop

/**
 * Adjusts the `RoutePlanningOptions` of a `RoutePlan` for user-defined waypoints.
 */
internal class AdjustPlanningOptionsForUserWaypoints(
    private val owner: RouteReplanningProposals
) : (RoutePlan) -> RoutePlanningOptions {
    override fun invoke(plan: RoutePlan): RoutePlanningOptions {
        return with(owner) {
            val updatedRoutePlanningOptions = plan.routePlanningOptions
            val originalRouteWaypoints: List<RouteStop> = plan.route.routeStops
            val userDefinedWaypoints: List<GeoPoint> = originalRouteWaypoints
                .filter {
                    it.sourceType == RouteStop.SourceType.UserDefined
                }.map { it.place.coordinate }

            // Windows of two pair each stop with the next, so stops A, B, C give legs [A, B] and
            // [B, C]; fewer than two stops give no legs.
            val legCoordinates = userDefinedWaypoints.windowed(size = 2)
            val updatedRouteLegOptions: List<RouteLegOptions> = if (plan.routePlanningOptions.routeLegOptions.isEmpty()) {
                legCoordinates.map {
                    RouteLegOptions(supportingPoints = it)
                }
            } else {
                // zip stops at the shorter list, so three windows with two existing options yield
                // two legs.
                val existingRouteLegOptions = legCoordinates.zip(plan.routePlanningOptions.routeLegOptions)
                existingRouteLegOptions.map { (coordinates, routeOptions) ->
                    RouteLegOptions(
                        supportingPoints = coordinates,
                        chargingInformation = routeOptions.chargingInformation,
                        routeType = routeOptions.routeType
                    )
                }
            }
            updatedRoutePlanningOptions.copy(routeLegOptions = updatedRouteLegOptions)
        }
    }
}
