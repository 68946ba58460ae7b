/*
 * Defines how a route point's distance along its route is read, defaulting to routeOffset.
 */
package com.obsatro.sdk.navigation.replanning.domain

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.RoutePoint

internal typealias RouteOffsetSelector = (RoutePoint) -> Distance
private val RouteOffsetSelectorReference: RouteOffsetSelector = RoutePoint::routeOffset
