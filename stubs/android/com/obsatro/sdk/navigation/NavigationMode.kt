// Stand-in for a missing part of the SDK: where the navigation takes its data from.
package com.obsatro.sdk.navigation

/**
 * The data sources a navigation uses.
 */
public enum class NavigationMode {
    ONLINE_ONLY,
    ONLINE_FIRST,
    ONBOARD_FIRST,
    ONBOARD_ONLY,
    OFFROAD,
}
