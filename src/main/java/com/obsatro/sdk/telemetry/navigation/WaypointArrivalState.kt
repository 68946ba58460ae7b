package com.obsatro.sdk.telemetry.navigation

/**
 * States of arrival at planned stop location on the route.
 */
internal enum class WaypointArrivalState {
    /**
     * There are only two states, one for reaching the stop and one for leaving it.
     */
    ARRIVED,
    DEPARTED
}
