package com.obsatro.sdk.telemetry.navigation

/**
 * Route stretch information.
 *
 * @property start route stretch starting location.
 * @property end route stretch ending location.
 */
data class RouteStretchInfo(
    val start: RoutePointInfo,
    val end: RoutePointInfo
)
