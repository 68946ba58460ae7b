/*
 * Enumerates the feature areas that DataSourceSwitchedEvent attributes a switch to.
 */
package com.obsatro.sdk.telemetry.navigation

public enum class Domain {
    MAP_DISPLAY,
    SEARCH,
    ROUTING,
    NAVIGATION,
}
