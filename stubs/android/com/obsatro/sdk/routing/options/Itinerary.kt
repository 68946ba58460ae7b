// Stand-in for a missing part of the SDK: the points a route is planned through.
package com.obsatro.sdk.routing.options

import com.obsatro.quantity.Angle
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.location.Place

/**
 * The origin, the waypoints in order and the destination of a route.
 *
 * @property origin Where the route starts.
 * @property destination Where the route ends.
 * @property waypoints Points visited in between, in order.
 */
public data class Itinerary(
    public val origin: ItineraryPoint,
    public val destination: ItineraryPoint,
    public val waypoints: List<ItineraryPoint> = emptyList(),
) {
    /**
     * An itinerary through plain coordinates.
     *
     * @param heading Heading of the vehicle at the origin, if known.
     */
    public constructor(
        origin: GeoPoint,
        destination: GeoPoint,
        waypoints: List<GeoPoint> = emptyList(),
        heading: Angle? = null,
    ) : this(
        origin = ItineraryPoint(Place(origin), heading),
        destination = ItineraryPoint(Place(destination)),
        waypoints = waypoints.map { ItineraryPoint(Place(it)) },
    )
}
