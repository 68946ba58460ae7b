package com.obsatro.sdk.telemetry.navigation

/**
 * Indicator as to why reason the route may have been activated.
 */
enum class RouteManuallyActivatedReason {

    /** Navigation was started with a valid route. */
    NAVIGATION_STARTED_WITH_ROUTE,

    /** A new route was activated from the free driving mode. */
    SWITCHED_FROM_FREE_DRIVING_MODE_TO_ACTIVE_GUIDANCE,

    /** A route was manually activated as a result of a non electric vehicle charging waypoint added. */
    NON_EV_WAYPOINT_ADDED,

    /** A user defined charging stop was added. */
    USER_DEFINED_CHARGING_STOP_ADDED,

    /** An automatically generated charging stop was added. */
    AUTOMATICALLY_GENERATED_CHARGING_STOP_ADDED,

    /** A route was manually activated as a result of a non electric vehicle charging waypoint removed. */
    NON_EV_WAYPOINT_REMOVED,

    /** A user defined charging stop was removed. */
    USER_DEFINED_CHARGING_STOP_REMOVED,

    /** An automatically generated charging stop was removed. */
    AUTOMATICALLY_GENERATED_CHARGING_STOP_REMOVED,

    /** The destination was changed. */
    DESTINATION_CHANGED,
}
