package com.obsatro.sdk.navigation.guidance.domain.triggering

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.RoutePoint
import kotlin.math.abs
import kotlin.time.Duration

internal object RouteTravelTime {

    /**
     * [routePoints] is a list of route points sorted by [RoutePoint.routeOffset].
     */
    internal fun travelTimeAtOffset(distance: Distance, routePoints: List<RoutePoint>): kotlin.time.Duration {
        // Find the index of the route point at the given offset, or the encoded insertion point
        val index = routePoints
            .binarySearch { it.routeOffset.compareTo(distance) }

        // routePoints must be sorted by routeOffset, or binarySearch gives an undefined index. A
        // negative result encodes -(insertion point) - 1. An empty list yields -1 and therefore
        // ZERO.
        return if (index >= 0) {
            // Exact match
            routePoints[index].travelTime
        } else {
            // No exact match; insertion point index
            val insertionIndex = abs(index + 1)

            // Offsets past the last point are not extrapolated. They return the last point's
            // travel time.
            when {
                // Distance is before the first route point
                insertionIndex == 0 -> Duration.ZERO
                // Distance is after the last route point
                insertionIndex > routePoints.lastIndex -> routePoints.last().travelTime
                // Interpolating between the two nearest route points
                else -> {
                    val previousPoint = routePoints[insertionIndex - 1]
                    val nextPoint = routePoints[insertionIndex]

                    // Example: the previous point is at 100 m and 10 s, the next at 200 m and 30
                    // s. A distance of 150 m gives a fraction of 0.5 and a time of 20 s. The
                    // denominator is never zero: equal offsets around the distance would have been
                    // an exact match.
                    val fraction =
                        (distance - previousPoint.routeOffset) /
                            (nextPoint.routeOffset - previousPoint.routeOffset)

                    return previousPoint.travelTime +
                            (nextPoint.travelTime - previousPoint.travelTime) * fraction
                }
            }
        }
    }
}
