package com.obsatro.sdk.telemetry.navigation

/**
 * Represents reason why the route has been rejected by the navigation
 */
public enum class RouteRejectedReason {
    /**
     * <p>
     * The provided route is about to replace the active route by using a different data source (e.g. local vs cloud). Cannot accept new route with different data source to ensure a stable navigation experience.
     * </p>
     */
    DIFFERENT_DATA_SOURCE,

    /**
     * <p>
     * The provided route is about to ask to reach the next waypoint, but the driver has already passed the waypoint.
     * It does not make any sense to routes back to the waypoints that tha driver has already passed.
     * </p>
     */
    BACK_ON_ROUTE,

    /**
     * <p>
     * The provided route is about to deviate (is relative to the current time) from the active route.
     * New route can be accepted to avoid deviation of the current one.
     * </p>
     */
    DEVIATED,
}
