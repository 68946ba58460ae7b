// Stand-in for a missing part of the SDK: the options a navigation is started with.
package com.obsatro.sdk.navigation

/**
 * Options to start navigation along [activeRoutePlan].
 */
public data class NavigationOptions(
    public val activeRoutePlan: RoutePlan,
)
