/*
 * Turns a navigation snapshot into routing requests for three kinds of replanning and wraps every
 * outcome in a Result with RouteReplanningFailure. update plans with options derived from the
 * snapshot, retries without alternatives on a timeout, and filters the fetched routes through the
 * validator. fullReplan plans with a stick cutoff distance and keeps the single route most like
 * the current one, while incrementRouteContents asks the planner to advance guidance progress.
 * Each of these methods catches any Throwable and reports it as an unknown routing failure instead
 * of throwing.
 */
package com.obsatro.sdk.navigation.routereplanner.application

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.toResult
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.replanning.RouteReplanningFailure
import com.obsatro.sdk.navigation.routereplanner.RouteReplannerResponse
import com.obsatro.sdk.navigation.routereplanner.common.RoutePlanningResultProcessor
import com.obsatro.sdk.navigation.routereplanner.common.ReplannedRouteValidator
import com.obsatro.sdk.navigation.routereplanner.common.SimilarRouteSelector
import com.obsatro.sdk.navigation.routereplanner.common.StickCutoffCalculator
import com.obsatro.sdk.navigation.routereplanner.common.currentRoute
import com.obsatro.sdk.navigation.routereplanner.common.currentRoutePlan
import com.obsatro.sdk.navigation.routereplanner.common.currentRouteProgress
import com.obsatro.sdk.navigation.routereplanner.common.removeDepartInstruction
import com.obsatro.sdk.navigation.routereplanner.common.toFullReplanOptions
import com.obsatro.sdk.navigation.routereplanner.common.toRouteIncrementOptions
import com.obsatro.sdk.navigation.routereplanner.common.toUpdateOptions
import com.obsatro.sdk.navigation.routereplanner.common.options.adjustMinDeviationTime
import com.obsatro.sdk.navigation.routereplanner.common.options.toRoutePlanningOptions
import com.obsatro.sdk.routing.ComputationSource
import com.obsatro.sdk.routing.RoutePlanner
import com.obsatro.sdk.routing.RoutePlanningResponse
import com.obsatro.sdk.routing.RoutingFailure
import com.obsatro.sdk.routing.options.RouteInformationMode
import com.obsatro.sdk.routing.options.calculation.AlternativeRoutesOptions
import com.obsatro.sdk.routing.route.Route

/**
 * RouteReplanner service.
 *
 * @constructor Create new route replanner service.
 */
@Suppress("TooGenericExceptionCaught")
class RouteReplannerService(
    private val routePlanner: RoutePlanner,
    pointDifferenceThreshold: Distance,
    pointDifferenceNumberThreshold: Int,
) : AutoCloseable {

    /**
     * Built once from the two thresholds and reused by every update call to decide which fetched
     * routes are accepted as replanned routes.
     */
    private val routeValidator = ReplannedRouteValidator(
        pointDifferenceThreshold = pointDifferenceThreshold,
        pointDifferenceNumberThreshold = pointDifferenceNumberThreshold,
    )
    /**
     * Used only by fullReplan, to compute the stick cutoff distance for the request.
     */
    private val stickCutoffCalculator = StickCutoffCalculator()

    fun update(
        navigationSnapshot: NavigationSnapshot,
    ): Result<RouteReplannerResponse, RouteReplanningFailure> {
        return try {
            // planningOptions stays unadjusted because the response reports it, while
            // adjustedOptions only drives the planner calls.
            val planningOptions = navigationSnapshot.toUpdateOptions().toRoutePlanningOptions()
            val adjustedOptions = planningOptions.adjustMinDeviationTime()
            // Declared var because a timeout replaces this result with the retry's result; any
            // other failure is kept as it is.
            var routePlanningResult = routePlanner.planRoute(
                routePlanningOptions = adjustedOptions,
            )

            // Retry without alternative routes when the computation timed out.
            if (routePlanningResult.isFailure() && routePlanningResult.failure() is RoutingFailure.ComputationTimeoutFailure) {
                // The retry keeps every adjusted option but requests zero alternative routes. Its
                // result, success or failure, is used without a further retry.
                routePlanningResult = routePlanner.planRoute(
                    routePlanningOptions = adjustedOptions.copy(alternativeRoutesOptions = AlternativeRoutesOptions(0)),
                )
            }

            // Wraps any routing failure, including a second timeout, in RoutePlanningFailure, so
            // the later steps handle a single failure type.
            val replanningResult: Result<RoutePlanningResponse, RouteReplanningFailure> = when (routePlanningResult) {
                is Result.Success -> Result.success(routePlanningResult.value())
                is Result.Failure -> Result.failure(
                    RouteReplanningFailure.RoutePlanningFailure(routePlanningResult.failure()),
                )
            }

            when (replanningResult) {
                is Result.Success -> {
                    val routePlanningResponse = replanningResult.value()
                    // Checks the fetched routes against the current route using the progress
                    // distance and remaining time. A Left is passed on as the failure, and a Right
                    // supplies the response's routes.
                    val replannedRoutes = RoutePlanningResultProcessor.takeReplannedRoutes(
                        routeValidator = routeValidator,
                        fetchedRoutes = routePlanningResponse.routes,
                        currentRoute = navigationSnapshot.currentRoute,
                        distanceAlongRoute = navigationSnapshot.currentRouteProgress.distanceAlongRoute,
                        remainingTime = navigationSnapshot.currentRouteProgress.remainingTime,
                    )
                    // The when yields an Either, and toResult turns a Left into a failure and a
                    // Right into a success.
                    when (replannedRoutes) {
                        is Either.Left -> replannedRoutes
                        is Either.Right -> Either.right(
                            RouteReplannerResponse(
                                routes = replannedRoutes.rightValue.routes,
                                routePlanningOptions = planningOptions,
                            ),
                        )
                    }.toResult()
                }
                is Result.Failure -> Result.failure(replanningResult.failure())
            }
        } catch (call: Throwable) {
            // Exceptions thrown anywhere above, including by option conversion or the planner, end
            // here. A null message becomes "Unknown failure".
            Result.failure(
                RouteReplanningFailure.RoutePlanningFailure(
                    RoutingFailure.UnknownFailure(
                        message = call.message ?: "Unknown failure",
                    ),
                ),
            )
        }
    }

    fun fullReplan(
        navigationSnapshot: NavigationSnapshot,
    ): Result<RouteReplannerResponse, RouteReplanningFailure> {
        try {
            // Read once and passed to the similarity selection; the depart-instruction step below
            // reads the same property again.
            val distanceAlongRoute = navigationSnapshot.currentRouteProgress.distanceAlongRoute
            // Both the stick cutoff and the route information mode chosen by
            // fullReplanRouteInformationMode shape this request.
            val routePlanningOptions = navigationSnapshot.toFullReplanOptions(
                stickCutoffDistance = stickCutoffCalculator.calculate(navigationSnapshot = navigationSnapshot),
                routeInformationMode = fullReplanRouteInformationMode(navigationSnapshot),
            ).toRoutePlanningOptions()

            val routePlanningResult = routePlanner.planRoute(
                routePlanningOptions = routePlanningOptions,
            )

            val replanningResult: Result<RoutePlanningResponse, RouteReplanningFailure> = when (routePlanningResult) {
                is Result.Success -> Result.success(routePlanningResult.value())
                is Result.Failure -> Result.failure(
                    RouteReplanningFailure.RoutePlanningFailure(routePlanningResult.failure()),
                )
            }

            // On success exactly one route is chosen, so a successful full replan always carries a
            // single route.
            val routeResult: Result<Route, RouteReplanningFailure> = when (replanningResult) {
                is Result.Success -> {
                    // Selects the route that most closely resembles the current route.
                    val sameRoute = SimilarRouteSelector.select(
                        navigationSnapshot.currentRoute,
                        distanceAlongRoute,
                        replanningResult.value().routes,
                    )

                    // Removes the depart instruction based on the updated distance along route.
                    Result.success(
                        sameRoute.removeDepartInstruction(
                            distanceAlongRoute = navigationSnapshot.currentRouteProgress.distanceAlongRoute,
                            oldLanguage = navigationSnapshot.currentRoute.plannedWith?.guidanceOptions?.language,
                        ),
                    )
                }
                is Result.Failure -> Result.failure(replanningResult.failure())
            }

            // The returned options are the planned ones except for the mode, which is reset to the
            // current plan's mode. For example, a request sent with FirstIncrement is reported
            // with the original Complete mode.
            return when (routeResult) {
                is Result.Success -> Result.success(
                    RouteReplannerResponse(
                        routes = listOf(routeResult.value()),
                        routePlanningOptions = routePlanningOptions.copy(
                            mode = navigationSnapshot.currentRoutePlan.routePlanningOptions.mode,
                        ),
                    ),
                )
                is Result.Failure -> Result.failure(routeResult.failure())
            }
        } catch (call: Throwable) {
            // Also catches the NullPointerException raised when tripSnapshot is null for an
            // offline Complete route.
            return Result.failure(
                RouteReplanningFailure.RoutePlanningFailure(
                    RoutingFailure.UnknownFailure(
                        message = call.message ?: "Unknown failure",
                    ),
                ),
            )
        }
    }

    /**
     * The route information mode to use during the full replan. For an offline route planned
     * with the complete mode that has deviated, only the first increment is requested; otherwise
     * the mode of the current route plan is used.
     *
     * @param navigationSnapshot The current navigation snapshot.
     * @return The route information mode for full replanning.
     */
    private fun fullReplanRouteInformationMode(
        navigationSnapshot: NavigationSnapshot,
    ) = if (navigationSnapshot.currentRoute.computationSource is ComputationSource.Offline &&
        navigationSnapshot.currentRoutePlan.routePlanningOptions.mode == RouteInformationMode.Complete &&
        navigationSnapshot.tripSnapshot!!.hasDeviated
    ) {
        // Example: an offline route planned with Complete whose trip has deviated is replanned
        // with FirstIncrement. tripSnapshot is only dereferenced once the first two conditions
        // hold.
        RouteInformationMode.FirstIncrement
    } else {
        // An online route, a mode other than Complete, or a trip without deviation keeps the
        // current plan's mode.
        navigationSnapshot.currentRoutePlan.routePlanningOptions.mode
    }

    fun incrementRouteContents(
        navigationSnapshot: NavigationSnapshot,
    ): Result<RouteReplannerResponse, RouteReplanningFailure> {
        return try {
            val incrementOptions = navigationSnapshot.toRouteIncrementOptions()
            // The planner returns the advanced route directly; no validation or similarity
            // selection is applied to it.
            val routeIncrementResult = routePlanner.advanceGuidanceProgress(incrementOptions)
            val responseResult: Result<RouteReplannerResponse, RoutingFailure> = when (routeIncrementResult) {
                is Result.Success -> {
                    val route = routeIncrementResult.value()
                    // Reports the route's own plannedWith options, falling back to the increment
                    // request's options when the route has none.
                    Result.success(
                        RouteReplannerResponse(
                            routes = listOf(route),
                            routePlanningOptions = route.plannedWith ?: incrementOptions.planningOptions,
                        ),
                    )
                }
                is Result.Failure -> Result.failure(routeIncrementResult.failure())
            }
            // A routing failure from the planner is wrapped in RoutePlanningFailure here, after
            // the success branch has built its response.
            when (responseResult) {
                is Result.Success -> Result.success(responseResult.value())
                is Result.Failure -> Result.failure(
                    RouteReplanningFailure.RoutePlanningFailure(responseResult.failure()),
                )
            }
        } catch (call: Throwable) {
            Result.failure(
                RouteReplanningFailure.RoutePlanningFailure(
                    RoutingFailure.UnknownFailure(
                        message = call.message ?: "Unknown failure",
                    ),
                ),
            )
        }
    }

    /**
     * Holds no resources of its own, so closing does nothing and the routePlanner passed in is
     * left open.
     */
    override fun close() {
    }
}
