/*
 * Recorded by the navigation started and resume succeeded events.
 */
package com.obsatro.sdk.telemetry.navigation

/**
 * Possible navigation modes.
 */
enum class NavigationMode {
    ONLINE_ONLY,

    ONLINE_FIRST,

    ONBOARD_FIRST,

    ONBOARD_ONLY,

    OFFROAD
}
