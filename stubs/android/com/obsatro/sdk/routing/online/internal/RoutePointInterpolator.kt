// Stand-in for the first commit's RoutePointInterpolator.java, which can't be built (it calls Duration members the
// standard library lacks and synthetic constructors; kept-out.txt says why): route points between progress entries.
package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.Consumption
import com.obsatro.sdk.routing.route.RoutePoint
import com.obsatro.sdk.routing.route.minus

/**
 * Builds route points from progress entries.
 */
internal object RoutePointInterpolator {

    /**
     * Points at progress entries take the entry's offset, travel time and consumption; points between
     * two consecutive entries get them linearly interpolated by their share of the route offset.
     * Points before the first or after the last entry are not returned. Entries must have strictly
     * increasing point indexes within [routePoints]; at least one entry is required.
     */
    fun interpolateRoutePoints(routePoints: List<RoutePoint>, progresses: List<Progress>): ArrayList<RoutePoint> {
        val allRoutePoints = ArrayList<RoutePoint>()
        progresses.zipWithNext { p1, p2 ->
            allRoutePoints.add(pointAt(routePoints[p1.pointIndex].coordinate, p1, routePoints[p1.pointIndex]))
            val routeOffsetDiff = p2.distance - p1.distance
            val durationDiff = p2.travelTime - p1.travelTime
            val energyDiff = p1.consumptionInkWh?.let { first -> p2.consumptionInkWh?.let { it - first } }
            val start = routePoints[p1.pointIndex].routeOffset
            val sumDistance = routePoints[p2.pointIndex].routeOffset - start
            routePoints.subList(p1.pointIndex + 1, p2.pointIndex).forEach { point ->
                // Equal offsets would divide by zero, so every point between them takes p1's values.
                val fraction = if (sumDistance == Distance.ZERO) 0.0 else (point.routeOffset - start) / sumDistance
                val consumed = energyDiff?.let { p1.consumptionInkWh!! + it * fraction }
                allRoutePoints.add(
                    RoutePoint(
                        point.coordinate,
                        p1.distance + routeOffsetDiff * fraction,
                        p1.travelTime + durationDiff * fraction,
                        remainingAfter(point, consumed),
                    ),
                )
            }
        }
        val last = progresses.last()
        allRoutePoints.add(pointAt(routePoints[last.pointIndex].coordinate, last, routePoints[last.pointIndex]))
        return allRoutePoints
    }

    private fun pointAt(coordinate: GeoPoint, progress: Progress, routePoint: RoutePoint) =
        RoutePoint(coordinate, progress.distance, progress.travelTime, remainingAfter(routePoint, progress.consumptionInkWh))

    /**
     * The point's remaining budget less the energy used up to it; null when either is unknown.
     */
    private fun remainingAfter(routePoint: RoutePoint, consumed: com.obsatro.quantity.Energy?): Consumption? =
        consumed?.let { energy -> routePoint.remainingBudget?.let { it - Consumption.Energy(energy) } }
}
