// Stand-in for a missing part of the SDK: where the vehicle is on the horizon.
package com.obsatro.sdk.navigation.horizon

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoLocation
import java.util.Objects

/**
 * The vehicle at [offset] on the path [pathId], and its [location]; off the road, the path and
 * offset are those of the nearest on-road candidate, or 0.
 */
class HorizonPosition(
    val pathId: Int,
    val offset: Distance,
    isOnRoad: Boolean,
    offRoadLocation: GeoLocation,
) {
    private val onRoad = isOnRoad

    val location: GeoLocation = offRoadLocation

    fun isOnRoad(): Boolean = onRoad

    override fun equals(other: Any?): Boolean =
        other is HorizonPosition && pathId == other.pathId && offset == other.offset && onRoad == other.onRoad &&
            location == other.location

    override fun hashCode(): Int = Objects.hash(pathId, offset, onRoad, location)

    override fun toString(): String = "HorizonPosition(pathId=$pathId, offset=$offset, isOnRoad=$onRoad, location=$location)"
}
