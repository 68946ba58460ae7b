// Stand-in for a missing part of the SDK: finds the itinerary waypoint a charging leg ends at.
package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.options.ItineraryPoint

/**
 * Pairs a waypoint with its straight-line distance to [legEnd].
 */
internal class WaypointDistanceCalculator(
    private val legEnd: GeoPoint,
) : (ItineraryPoint) -> Pair<ItineraryPoint, Distance> {
    override fun invoke(waypoint: ItineraryPoint): Pair<ItineraryPoint, Distance> =
        waypoint to waypoint.place.coordinate.distanceTo(legEnd)
}

/**
 * Keeps the waypoints close enough to a leg end to be the stop it reaches.
 */
internal object WaypointDistanceFilter : (Pair<ItineraryPoint, Distance>) -> Boolean {
    private val MAX_DISTANCE_TO_LEG_END = Distance.meters(100)

    override fun invoke(waypointAndDistance: Pair<ItineraryPoint, Distance>): Boolean =
        waypointAndDistance.second <= MAX_DISTANCE_TO_LEG_END
}

