/*
 * Exposes route replanning through the RouteReplanner interface. Update, full replan and route
 * increment requests are forwarded to the service held in a RouteReplannerContext, which create
 * builds from a planner and configuration. Back-to-route answers with a failure instead, and
 * closing the replanner closes that service.
 */
package com.obsatro.sdk.navigation.routereplanner

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.replanning.RouteReplanningFailure
import com.obsatro.sdk.navigation.routereplanner.context.RouteReplannerContext
import com.obsatro.sdk.routing.RoutePlanner
import com.obsatro.sdk.routing.common.ExperimentalBackToRouteApi

/**
 * Default implementation of [RouteReplanner].
 */
class DefaultRouteReplanner(private val routeReplannerContext: RouteReplannerContext) : RouteReplanner {

    override fun update(
        navigationSnapshot: NavigationSnapshot,
    ): Result<RouteReplannerResponse, RouteReplanningFailure> {
        return routeReplannerContext.routeReplannerService.update(navigationSnapshot)
    }

    override fun fullReplan(
        navigationSnapshot: NavigationSnapshot,
    ): Result<RouteReplannerResponse, RouteReplanningFailure> {
        return routeReplannerContext.routeReplannerService.fullReplan(navigationSnapshot)
    }

    override fun incrementRouteContents(
        navigationSnapshot: NavigationSnapshot,
    ): Result<RouteReplannerResponse, RouteReplanningFailure> {
        return routeReplannerContext.routeReplannerService.incrementRouteContents(navigationSnapshot)
    }

    @ExperimentalBackToRouteApi
    override fun backToRoute(navigationSnapshot: NavigationSnapshot): Result<RouteReplannerResponse, RouteReplanningFailure> {
        // Answers every call with UnsupportedRouteReplanningFailure without reading the snapshot,
        // so callers of the experimental API get a failure value rather than a route.
        return Result.failure(
            RouteReplanningFailure.UnsupportedRouteReplanningFailure(
                "Not supported",
            ),
        )
    }

    override fun toString(): String =
        "${DefaultRouteReplanner::class.simpleName}@${hashCode()}"

    override fun close() {
        routeReplannerContext.routeReplannerService.close()
    }

    companion object {
        private val TAG = DefaultRouteReplanner::class

        /**
         * Builds the context from the planner and the configuration, which defaults to
         * RouteReplannerConfiguration(). It then logs the new instance at info level and returns
         * it typed as the interface.
         */
        @JvmStatic
        fun create(
            routePlanner: RoutePlanner,
            configuration: RouteReplannerConfiguration = RouteReplannerConfiguration(),
        ): RouteReplanner {
            val routeReplanner = DefaultRouteReplanner(
                routeReplannerContext = RouteReplannerContext(
                    routePlanner = routePlanner,
                    configuration = configuration,
                ),
            )

            Logger.i(TAG) {
                "$routeReplanner created with routePlanner=$routePlanner, configuration=$configuration"
            }

            return routeReplanner
        }
    }
}
