// Stand-in for a missing part of the SDK: the options of the route replanning engine.
package com.obsatro.sdk.navigation.replanning

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * Whether routes are refreshed, how often, and how much travel must remain to refresh them.
 */
public data class RouteReplanningEngineOptions(
    public val routeUpdateMode: RouteUpdateMode = RouteUpdateMode.Enabled,
    public val replanRouteInterval: Duration = 5.minutes,
    public val validRemainingRouteDuration: Duration = 1.minutes,
)
