/*
 * Compares two stop lists by position: the result is true only when both lists have the same size
 * and each pair of stops shares a coordinate, so [A,B] against [B,A] gives false.
 */
package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.routing.route.RouteStop

internal fun List<RouteStop>.hasSameStopCoordinates(
    other: List<RouteStop>,
): Boolean =
    size == other.size && zip(other).all { (original, updated) ->
        original.place.coordinate == updated.place.coordinate
    }
