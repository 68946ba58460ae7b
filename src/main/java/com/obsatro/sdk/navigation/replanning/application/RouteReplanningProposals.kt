package com.obsatro.sdk.navigation.replanning.application

import com.obsatro.quantity.Distance
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.featuretoggle.HybridOnlineFirstContinuousReplanningFeature
import com.obsatro.sdk.navigation.featuretoggle.HybridOnlineFirstSynchronousFallbackFeature
import com.obsatro.sdk.navigation.replanning.ReplannedRoute
import com.obsatro.sdk.navigation.replanning.RouteProposalSelector
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason
import com.obsatro.sdk.navigation.replanning.domain.ReplanDecider
import com.obsatro.sdk.navigation.routereplanner.RouteReplanner
import com.obsatro.sdk.routing.ComputationSource
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RoutePoint

/**
 * Replans routes and presents the best replanned route.
 * @param replanChecker An instance of `ReplanDecider` used to check if replanning is needed.
 * @param routeProposalSelector An instance of `RouteProposalSelector` used to select the best proposed routes.
 * @param routeReplanner An instance of `RouteReplanner` used to compute the replanned routes.
 */
internal class RouteReplanningProposals(
    val replanChecker: ReplanDecider,
    private val routeProposalSelector: RouteProposalSelector,
    val routeReplanner: RouteReplanner
) {
    /**
     * Replans routes based on the provided parameters and presents the best replanned route
     * @param refreshedRoutes The list of routes that need to be replanned.
     * @param reason Why the routes were replanned.
     * @param routePlanningOptions The options for planning the route.
     * @param onlineRoute The route that is currently being followed.
     * @return The list of replanned routes.
     */
    fun replanRoutes(
        refreshedRoutes: List<Route>,
        reason: RouteReplanningReason,
        routePlanningOptions: RoutePlanningOptions,
        onlineRoute: Route?
    ): List<ReplannedRoute> {
        // The first refreshed route is the route currently followed; first() throws if the list is
        // empty.
        val oldRoute = ReplannedRoute(
            refreshedRoutes.first(),
            reason,
            routePlanningOptions
        )

        // Every route after the first is a candidate for replacing the current one.
        val otherProposedRoutes =
            refreshedRoutes
                .drop(n = 1)

        val computedRoute =
            routeProposalSelector.select(
                routePlan = RoutePlan(oldRoute.route, routePlanningOptions),
                proposedRoutes = otherProposedRoutes
            )
        // If the selector keeps the current route, there is no new proposal and only the old route
        // is returned.
        var newReplannedRoute: ReplannedRoute? = run {
            if (computedRoute.route.id == oldRoute.route.id) {
                null
            } else {
                computedRoute
            }
        }

        if (newReplannedRoute != null) {
            val oldRefreshedRoute = oldRoute.route
            val newProposedRoute = newReplannedRoute.route

            // Geometry is compared only when there is an online route to compare against.
            if (onlineRoute != null) {
                // Check if new proposed route is the same as the online route.
                // With a hybrid online-first feature enabled, only routes derived from the same source
                // (offline or online) are compared.
                if (
                    !(
                        FeatureToggleController.isEnabled(
                            HybridOnlineFirstContinuousReplanningFeature
                        ) || FeatureToggleController.isEnabled(HybridOnlineFirstSynchronousFallbackFeature)
                        ) ||
                    (newProposedRoute.computationSource is ComputationSource.Offline) ==
                    (onlineRoute.computationSource is ComputationSource.Offline)
                ) {
                    // Both remaining geometries start at each route's fork point from the
                    // refreshed route, so only the parts after the split are compared.
                    val newReplannedRouteRemainingPoints: List<RoutePoint>
                    val oldRouteRemainingPoints: List<RoutePoint>
                    try {
                        newReplannedRouteRemainingPoints =
                            getRoutePointsFromForkPoint(newProposedRoute, oldRefreshedRoute)
                        oldRouteRemainingPoints =
                            getRoutePointsFromForkPoint(onlineRoute, oldRefreshedRoute)
                    } catch (exception: IllegalArgumentException) {
                        // Without a fork point the geometries cannot be compared, so both
                        // proposals are returned and the new route keeps its own ID.
                        Logger.e(TAG) {
                            "Not able to compare geometries for routes [${newProposedRoute.id}, ${onlineRoute.id}]: ${exception.message}"
                        }
                        return listOfNotNull(oldRoute, newReplannedRoute)
                    }

                    // Geometries count as different if their point counts differ or any pair of
                    // points at the same index is at least 1 m apart.
                    val differentGeometryDetected =
                        if (newReplannedRouteRemainingPoints.size != oldRouteRemainingPoints.size) {
                            true
                        } else {
                            newReplannedRouteRemainingPoints
                                .zip(oldRouteRemainingPoints)
                                .any { (newRoutePoint, oldRoutePoint) ->
                                    newRoutePoint.coordinate.distanceTo(oldRoutePoint.coordinate) >= Distance.meters(1)
                                }
                        }

                    if (!differentGeometryDetected) {
                        Logger.i(TAG) {
                            "Preserving old route ID (${onlineRoute.id}) as new proposed route has the same geometry as the old one."
                        }
                        // With matching geometry the new proposal takes the online route's ID, so
                        // it is reported as the same route rather than a new one.
                        newReplannedRoute =
                            newReplannedRoute.copy(route = newReplannedRoute.route.copy(id = onlineRoute.id))
                    }
                }
            }
        }
        // The old route always comes first, followed by the new proposal when there is one.
        return listOfNotNull(oldRoute, newReplannedRoute)
    }

    private companion object {
        val TAG = RouteReplanningProposals::class

        /**
         * Returns the points of routeFromFork from its fork with routeWithPoints to the end.
         * Throws IllegalArgumentException if no fork point refers to routeWithPoints.
         */
        fun getRoutePointsFromForkPoint(
            routeFromFork: Route,
            routeWithPoints: Route
        ): List<RoutePoint> {
            val forkPoint =
                routeFromFork.forkPoints.firstOrNull { it.forkingRouteId == routeWithPoints.id }
                    ?: throw IllegalArgumentException(
                        "The provided route (${routeFromFork.id}) has no fork point for the provided refreshed route (${routeWithPoints.id})"
                    )
            return routeFromFork.routePoints.subList(forkPoint.index, routeFromFork.routePoints.size)
        }
    }
}
