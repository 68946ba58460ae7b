/*
 * Lazily builds a retry log line; the counter and the engine's threshold are read when it is
 * invoked, so the text shows their values at that moment, not at construction.
 */
package com.obsatro.sdk.navigation.tracking

import com.obsatro.sdk.routing.route.Route

private class OffRouteRetryLogMessage(
    private val route: Route,
    private val lastRouteMatchState: DefaultRouteTrackingEngine.RouteMatchState,
    private val engine: DefaultRouteTrackingEngine,
) : () -> String {
    override fun invoke(): String =
        "Following route ${route.id}: Off-route, but will retry. " +
            "Attempt ${lastRouteMatchState.offRouteLocationsCounter}/${engine.offRouteLocationsCounterThreshold}."
}
