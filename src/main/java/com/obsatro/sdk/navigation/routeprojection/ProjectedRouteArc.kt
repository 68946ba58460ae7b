/*
 * Pairs a map position with a distance offset along the route. The constructor is internal, so
 * only code in this module creates arcs. Value equality and hashing use both fields, so lists of
 * arcs inside ProjectedRouteSection compare by content.
 */
package com.obsatro.sdk.navigation.routeprojection

import com.obsatro.quantity.Distance
import com.obsatro.sdk.mapreferences.MapPosition

class ProjectedRouteArc
internal constructor(
    val mapPosition: MapPosition,
    val routeOffset: Distance,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProjectedRouteArc

        if (mapPosition != other.mapPosition) return false
        if (routeOffset != other.routeOffset) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mapPosition.hashCode()
        // The hash uses the same two fields in the same order as equals, so equal arcs hash alike.
        result = 31 * result + routeOffset.hashCode()
        return result
    }

    override fun toString(): String = "ProjectedRouteArc(mapPosition=$mapPosition, routeOffset=$routeOffset)"
}
