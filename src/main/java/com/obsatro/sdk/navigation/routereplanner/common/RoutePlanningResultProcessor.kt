/*
 * Builds a planning response from freshly fetched routes. The first route has its departure
 * instruction removed, is validated against the current route, and is merged into it. The
 * remaining routes become alternatives. A validation or merge failure short-circuits through
 * Either, so alternatives are only assembled once the main route has succeeded. Alternatives are
 * filtered by the validator and by fork-point timing, and their fork points toward the refreshed
 * route are rewritten to point at the current route's id.
 */
package com.obsatro.sdk.navigation.routereplanner.common

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.flatMap
import com.obsatro.sdk.common.functional.left
import com.obsatro.sdk.common.functional.map
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.replanning.RouteReplanningFailure
import com.obsatro.sdk.navigation.routereplanner.common.options.UpdateOptions
import com.obsatro.sdk.routing.RoutePlanningResponse
import com.obsatro.sdk.routing.route.PlanningReason
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteId
import kotlin.time.Duration

internal object RoutePlanningResultProcessor {

    private val TAG = RoutePlanningResultProcessor::class

    fun takeReplannedRoutes(
        routeValidator: ReplannedRouteValidator,
        fetchedRoutes: List<Route>,
        currentRoute: Route,
        distanceAlongRoute: Distance,
        remainingTime: Duration,
    ): Either<RouteReplanningFailure, RoutePlanningResponse> {
        // fetchedRoutes must not be empty, because first() throws NoSuchElementException on an
        // empty list.
        val fetchedRoute = fetchedRoutes.first()
        // This is null when the current route has no planning options or language, and it is
        // passed on to removeDepartInstruction as is.
        val guidanceInstruction = currentRoute.plannedWith?.guidanceOptions?.language
        val routeWithoutDepartInstruction =
            fetchedRoute.removeDepartInstruction(distanceAlongRoute, guidanceInstruction)
        // These are all routes after the first. The list is empty when only one route was fetched.
        val alternativeRoutes = fetchedRoutes.drop(1)

        return handleRefreshedRoute(
            routeValidator,
            currentRoute,
            routeWithoutDepartInstruction,
            distanceAlongRoute,
            remainingTime,
        ).map { validAndMergedRoute ->
            RoutePlanningResponse(
                listOf(validAndMergedRoute) +
                    handleAlternativeRoutes(
                        routeValidator,
                        alternativeRoutes,
                        routeWithoutDepartInstruction,
                        currentRoute,
                    ),
            )
        }
    }

    private fun handleRefreshedRoute(
        routeValidator: ReplannedRouteValidator,
        currentRoute: Route,
        refreshedRoute: Route,
        distanceAlongRoute: Distance,
        remainingTime: Duration,
    ): Either<RouteReplanningFailure, Route> {
        // flatMap runs the merge only on a Right from validation. A Left from validation is
        // returned unchanged.
        return validateReplannedRoute(routeValidator, currentRoute, refreshedRoute)
            .flatMap {
                try {
                    RouteMerger.mergeRoutes(currentRoute, refreshedRoute, distanceAlongRoute, remainingTime)
                } catch (e: Exception) {
                    Logger.e(TAG) { "Unable to merge routes ${e.message} " }
                    RouteReplanningFailure.RouteMergingFailure(e.message ?: "Unable to merge routes").left()
                }
            }
    }

    private fun handleAlternativeRoutes(
        routeValidator: ReplannedRouteValidator,
        alternativeRoutes: List<Route>,
        refreshedRoute: Route,
        currentRoute: Route,
    ): List<Route> =
        alternativeRoutes
            .filterNot {
                // filterNot keeps only the alternatives for which validate returns false when
                // checked against the refreshed route.
                routeValidator.validate(refreshedRoute, it)
            }.removeDistantBetterProposals(refreshedRoute)
            .remapForkingRouteId(refreshedRoute.id, currentRoute.id)

    private fun List<Route>.removeDistantBetterProposals(referenceRoute: Route): List<Route> =
        this.filter { route ->
            if (route.planningReason == PlanningReason.BetterProposal) {
                // This is null both when no fork point leads to the reference route and when the
                // fork index is out of range. In either case the proposal is dropped.
                val routeTimeToForkPoint = route.timeToForkPoint(referenceRoute)
                if (routeTimeToForkPoint == null) {
                    Logger.e(TAG) {
                        "Unable to calculate time to fork point for route ${route.id}"
                    }
                    return@filter false
                } else if (routeTimeToForkPoint > UpdateOptions.MAX_TIME_TO_PROPOSED_ROUTE_FORK_POINT) {
                    Logger.i(TAG) {
                        "Time to fork point for route ${route.id} is $routeTimeToForkPoint and it exceeds the " +
                            "maximum allowed time (${UpdateOptions.MAX_TIME_TO_PROPOSED_ROUTE_FORK_POINT})."
                    }
                    return@filter false
                }
            }
            // Routes with any planning reason other than BetterProposal are always kept.
            true
        }

    private fun List<Route>.remapForkingRouteId(
        routeIdToReplace: RouteId,
        newRouteId: RouteId,
    ): List<Route> =
        this.map { route ->
            route.replaceForkingRouteId(routeIdToReplace, newRouteId)
        }

    private fun Route.replaceForkingRouteId(
        routeIdToReplace: RouteId,
        newRouteId: RouteId,
    ): Route {
        val forkPoints =
            forkPoints.map { forkPoint ->
                if (forkPoint.forkingRouteId == routeIdToReplace) {
                    // copy replaces only the forking route id and keeps the fork point's other
                    // fields.
                    forkPoint.copy(forkingRouteId = newRouteId)
                } else {
                    forkPoint
                }
            }
        return this.copy(forkPoints = forkPoints)
    }

    private fun Route.timeToForkPoint(alternativeRoute: Route): Duration? {
        // The fork point's index selects a point in this route, and that point's travelTime is the
        // time needed to reach the fork.
        return forkPoint(this, alternativeRoute)?.let { forkPoint ->
            this.routePoints.getOrNull(forkPoint.index)?.travelTime
                ?: run {
                    Logger.e(TAG) { "Fork point index ${forkPoint.index} is out of bounds for route ${this.id} of size ${this.routePoints.size}" }
                    null
                }
        } ?: run {
            Logger.e(TAG) {
                "There is no fork point towards route ${alternativeRoute.id} inside route ${this.id}"
            }
            null
        }
    }

    /**
     * This returns the first fork point of route that leads to alternativeRoute, or null when
     * there is none.
     */
    private fun forkPoint(
        route: Route,
        alternativeRoute: Route,
    ) = route.forkPoints.firstOrNull { it.forkingRouteId == alternativeRoute.id }
}
