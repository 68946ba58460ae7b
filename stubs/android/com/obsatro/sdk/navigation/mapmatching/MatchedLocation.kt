// Stand-in for a missing part of the SDK: a location matched to the road network.
package com.obsatro.sdk.navigation.mapmatching

import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Ratio
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.mapreferences.MapPosition

/**
 * A matched [location] with the matcher's [id] for it, the [probability] of the match, whether it
 * is on a road and the [direction] of travel.
 */
public data class MatchedLocation(
    public val location: GeoLocation,
    public val id: Int,
    public val probability: Ratio,
    public val isOnRoad: Boolean,
    public val direction: Angle,
    public val mapPosition: MapPosition? = null,
    public val routeId: Long = 0L,
    public val distanceTravelled: Distance = Distance.ZERO,
) {
    /** Takes the [probability] and [direction] as their raw values, as the first commit's Java forms call it. */
    public constructor(
        location: GeoLocation,
        id: Int,
        probability: Long,
        isOnRoad: Boolean,
        direction: Long,
        mapPosition: MapPosition?,
    ) : this(location, id, Ratio(probability), isOnRoad, Angle(direction), mapPosition)
}
