// Stand-in for a missing part of the SDK: whether the active route is refreshed.
package com.obsatro.sdk.navigation.replanning

/**
 * Whether the active route is refreshed while it is followed.
 */
public enum class RouteUpdateMode {
    Enabled,
    Disabled,
}
