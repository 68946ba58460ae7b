package com.obsatro.sdk.navigation.routereplanner.online

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.routereplanner.DefaultRouteReplanner
import com.obsatro.sdk.navigation.routereplanner.RouteReplanner
import com.obsatro.sdk.navigation.routereplanner.RouteReplannerConfiguration
import com.obsatro.sdk.routing.RoutePlanner

/**
 * Factory for creating an online [RouteReplanner].
 */
object OnlineRouteReplannerFactory {

    /**
     * Tag for the info log written each time a replanner is created. The log text includes the
     * replanner, the route planner and the configuration, so each one's string form shows up in
     * the logs.
     */
    private val TAG = OnlineRouteReplannerFactory::class

    /**
     * Creates an instance of [RouteReplanner] with [routePlanner] settings and [configuration].
     *
     * @param routePlanner Route planner.
     * @param configuration Route replanner configuration. See [RouteReplannerConfiguration].
     *
     * @return Route replanner.
     */
    @JvmStatic
    fun create(routePlanner: RoutePlanner, configuration: RouteReplannerConfiguration = RouteReplannerConfiguration()): RouteReplanner =
        DefaultRouteReplanner.create(
            routePlanner,
            configuration,
        ).also { replanner ->
            Logger.i(TAG) {
                "SDK Info: Created $replanner with $routePlanner and $configuration."
            }
        }
}
