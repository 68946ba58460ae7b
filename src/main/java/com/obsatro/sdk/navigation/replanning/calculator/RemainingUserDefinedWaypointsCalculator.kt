/*
 * Returns the itinerary's trailing waypoints, one for each user-defined route waypoint at or after
 * the visited count. That count is taken from the end of the itinerary's waypoints; for example,
 * two such stops keep the last two.
 */
package com.obsatro.sdk.navigation.replanning.calculator

import com.obsatro.sdk.routing.options.Itinerary
import com.obsatro.sdk.routing.options.ItineraryPoint
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteStop

/**
 * Calculates the remaining user-defined waypoints for a given route, itinerary, and number of visited waypoints.
 */
object RemainingUserDefinedWaypointsCalculator {
    fun calculate(
        route: Route,
        itinerary: Itinerary,
        numberOfVisitedWaypoints: Int
    ): List<ItineraryPoint> {
        val visitedUserDefinedStops =
            route.waypoints
                .mapIndexedNotNull { index: Int, routeStop: RouteStop ->
                    if (index >= numberOfVisitedWaypoints && routeStop.sourceType == RouteStop.SourceType.UserDefined) {
                        routeStop
                    } else {
                        null
                    }
                }
        val numberOfRemainingUserDefinedWaypoints = visitedUserDefinedStops.size
        // takeLast returns the whole list when the count exceeds its size.
        return itinerary.waypoints
            .takeLast(numberOfRemainingUserDefinedWaypoints)
    }
}
