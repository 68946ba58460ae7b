// Stand-in for a missing part of the SDK: com.obsatro.sdk.navigation.ui.internal.RouteDelayInfo, a better route
// proposed during navigation.
package com.obsatro.sdk.navigation.ui.internal

import com.obsatro.sdk.routing.route.RouteId
import kotlin.time.Duration

/**
 * The proposed route [routeId] and how much longer (positive) or shorter (negative) it takes than
 * the followed one.
 */
internal data class RouteDelayInfo(val routeId: RouteId, val delay: Duration)
