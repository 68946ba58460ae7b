package com.obsatro.sdk.navigation.replanning.calculator

import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.Place
import com.obsatro.sdk.routing.options.Itinerary
import com.obsatro.sdk.routing.options.ItineraryPoint
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route

/**
 * Calculates the remaining itinerary for a given route based on the current location.
 * @param route The route for which the remaining itinerary is calculated.
 * @param routePlanningOptions The planning options for the route.
 * @param currentLocation The current location.
 * @param numberOfVisitedWaypoints The number of visited waypoints.
 * @return The remaining itinerary as an `Itinerary` object.
 */
internal object RemainingItineraryCalculator {
    fun calculate(
        currentLocation: GeoLocation,
        route: Route,
        routePlanningOptions: RoutePlanningOptions,
        numberOfVisitedWaypoints: Int
    ): Itinerary {
        // The new itinerary starts at the current position, with the current course as heading,
        // instead of at the original origin.
        val itineraryOrigin = ItineraryPoint(place = Place(coordinate = currentLocation.position), heading = currentLocation.course)
        val remainingUserDefinedWaypoints = RemainingUserDefinedWaypointsCalculator.calculate(
            route = route,
            itinerary = routePlanningOptions.itinerary,
            numberOfVisitedWaypoints = numberOfVisitedWaypoints
        )
        // The destination stays the original one, and only the user-defined waypoints not yet
        // visited stay between origin and destination.
        return Itinerary(origin = itineraryOrigin, destination = routePlanningOptions.itinerary.destination, remainingUserDefinedWaypoints)
    }
}
