/*
 * Holds a route, its progress and the arcs extracted from its projection, together with the
 * departure tail and destination head offsets taken from the first and last arcs. Both the
 * constructor and update extract arcs through RouteArcsExtractor and apply them with assignArcs.
 * update compares the incoming data with the current state and reports three things: whether this
 * is the same route (same id, and the new arcs continue the old sequence), whether the route
 * changed, and whether the progress changed. startOffset and endOffset read the first and last
 * arc, so they throw if no arcs were ever assigned.
 */
package com.obsatro.sdk.navigation.horizon

import com.obsatro.quantity.Distance
import com.obsatro.sdk.mapreferences.nds.NdsArcKey
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.routeprojection.ProjectedRoute
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteId

internal class HorizonRoute(
    route: Route,
    routeProgress: RouteProgress,
    projectedRoute: ProjectedRoute,
    val horizonRouteId: HorizonRouteId = HorizonRouteId(),
) {
    private var route: Route = route
    private var routeProgress: RouteProgress = routeProgress
    private var projectedRoute: ProjectedRoute = projectedRoute

    private var arcs: List<RouteArc> = listOf()
    private var departureTailOffset: Distance = Distance.ZERO
    private var destinationHeadOffset: Distance = Distance.ZERO

    init {
        assignArcs(extractArcs(projectedRoute, route.summary.length), route)
    }

    private fun assignArcs(arcs: List<RouteArc>, route: Route) {
        // An empty extraction leaves the previous arcs and offsets in place.
        if (arcs.isEmpty()) return
        this.arcs = arcs

        // The tail offset is taken only when the first arc starts at or before the route start;
        // otherwise the earlier value is kept.
        departureTailOffset = when {
            arcs.first().offset <= Distance.ZERO -> arcs.first().tailOffset
            else -> departureTailOffset
        }

        // The head offset is set only if the last arc ends exactly at the route length, and is
        // zero otherwise.
        destinationHeadOffset = when {
            isDestinationArc(arcs.last(), route) -> arcs.last().headOffset
            else -> Distance.ZERO
        }
    }

    private fun extractArcs(projectedRoute: ProjectedRoute, routeLength: Distance): List<RouteArc> {
        return RouteArcsExtractor.extract(projectedRoute, routeLength)
    }

    private fun hasAlignedArcs(newArcs: List<RouteArc>): Boolean {
        if (newArcs.isEmpty()) return false

        val first = newArcs.first()
        // Finds where the new first arc sits in the old list; the old last arc may differ in head
        // offset only. Example: old [A,B,C] and new [B,C',D] give index 1, then C matches C'
        // ignoring head offset, so the result is true; new [B] alone is false.
        val startIndex = arcs.indexOfFirst {
            if (it == arcs.last()) it.isSameExceptForHeadOffset(first) else (it == first)
        }.takeIf { it >= 0 } ?: return false

        for (i in startIndex + 1 until arcs.size) {
            val otherIndex = i - startIndex
            if (otherIndex == newArcs.size) return false
            if (i == arcs.size - 1) {
                return arcs[i].isSameExceptForHeadOffset(newArcs[otherIndex])
            } else {
                if (arcs[i] != newArcs[otherIndex]) {
                    return false
                }
            }
        }
        return true
    }

    private fun isDestinationArc(arc: RouteArc, route: Route): Boolean {
        return arc.endOffset == route.summary.length
    }

    private fun RouteArc.isSameExceptForHeadOffset(another: RouteArc): Boolean {
        return this.offset == another.offset &&
            this.endOffset == another.endOffset &&
            this.tailOffset == another.tailOffset &&
            this.arcKey == another.arcKey &&
            this.regionId == another.regionId
    }

    fun arcs(): List<RouteArc> {
        return arcs
    }

    fun departureTailOffset(): Distance {
        return departureTailOffset
    }

    fun destinationHeadOffset(): Distance {
        return destinationHeadOffset
    }

    fun endOffset(): Distance {
        return arcs.last().endOffset
    }

    fun route(): Route {
        return route
    }

    fun routeId(): RouteId {
        return route.id
    }

    fun routeLength(): Distance {
        return route.summary.length
    }

    fun routeProgress(): RouteProgress {
        return routeProgress
    }

    fun startOffset(): Distance {
        return arcs.first().offset
    }

    private fun isSameRoute(route: Route, arcs: List<RouteArc>): Boolean {
        return routeId() == route.id && hasAlignedArcs(arcs)
    }

    fun update(route: Route, routeProgress: RouteProgress, projectedRoute: ProjectedRoute): RouteUpdateStatus {
        val extractedArcs = extractArcs(projectedRoute, route.summary.length)
        val isSameRoute = isSameRoute(route, extractedArcs)
        // The route counts as updated unless both the final arc end offset and the Route itself
        // are equal; two empty arc lists compare as null == null.
        val isRouteUpdated = !(
            this.arcs.lastOrNull()?.endOffset == extractedArcs.lastOrNull()?.endOffset &&
                this.route == route
            )
        val isProgressUpdated = this.routeProgress != routeProgress

        if (isRouteUpdated) {
            this.route = route
            this.projectedRoute = projectedRoute
            assignArcs(extractedArcs, route)
        }

        if (isProgressUpdated) {
            this.routeProgress = routeProgress
        }

        // isSameRoute was computed against the arcs held before this update replaced them.
        return RouteUpdateStatus(isSameRoute, isRouteUpdated, isProgressUpdated)
    }

    data class RouteUpdateStatus(
        val isSameRoute: Boolean,
        val isRouteUpdated: Boolean,
        val isProgressUpdated: Boolean,
    )
}
