package com.obsatro.sdk.navigation.replanning.calculator

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.RouteLeg
import com.obsatro.sdk.routing.route.RoutePoint

/**
 * Calculates the remaining points per leg for a given list of legs, the number of visited waypoints, the distance along the route, and the route points list.
 */
object RemainingPointsPerLegCalculator {
    private const val EMPTY_ROUTE_POINTS_PASSED =
        "Cannot calculate remaining route points. " +
            "Calculation requires extended route representation but routePoints list is empty."

    /**
     * Calculates the remaining points per leg.
     * @param legs The list of legs.
     * @param numberOfVisitedWaypoints The number of visited waypoints.
     * @param distanceAlongRoute The distance along the route.
     * @param routePoints The list of route points.
     */
    fun calculate(
        legs: List<RouteLeg>,
        numberOfVisitedWaypoints: Int,
        distanceAlongRoute: Distance,
        // special care for the case of extended route representation disabled
        routePoints: List<RoutePoint>
    ): List<List<GeoPoint>> {
        // Without route points, legs cannot be split by offset, so an empty list is rejected.
        val areExtendedRoutePoints = routePoints.isNotEmpty()
        if (!areExtendedRoutePoints) {
            throw IllegalArgumentException(EMPTY_ROUTE_POINTS_PASSED)
        }
        val remainingRoutePointsPerLeg =
            routePoints.packRoutePointsByLeg(legs = legs)

        return calculate(
            numberOfVisitedWaypoints = numberOfVisitedWaypoints,
            distanceAlongRoute = distanceAlongRoute,
            routePointsPerLeg = remainingRoutePointsPerLeg
        )
    }

    private fun calculate(
        numberOfVisitedWaypoints: Int,
        distanceAlongRoute: Distance,
        routePointsPerLeg: List<List<RoutePoint>>
    ): List<List<GeoPoint>> {
        // Visited legs are dropped. The first remaining leg loses the points before
        // distanceAlongRoute but always keeps at least its last point.
        return routePointsPerLeg.drop(n = numberOfVisitedWaypoints).mapIndexed { index, points ->
            if (index == 0) {
                points.drop(
                    n =
                    points
                        .numberOfPointsBefore(
                            routeOffset = distanceAlongRoute
                        ).coerceAtMost(maximumValue = points.lastIndex)
                )
            } else {
                points
            }
        }.map { points ->
            if (points.size < 2) {
                // a leg with less than 2 points is flattened to an empty list
                emptyList()
            } else {
                points.map { point: RoutePoint ->
                    point.coordinate
                }
            }
        }
    }

    /**
     * Returns the number of points before the given route offset.
     * @param routeOffset The route offset.
     * @return The number of points before the given route offset.
     */
    private fun List<RoutePoint>.numberOfPointsBefore(routeOffset: Distance): Int {
        // binarySearch relies on the points being sorted by routeOffset. It returns the match
        // index, or -(insertion point) - 1 when there is no exact match.
        val foundPoint = binarySearch(fromIndex = 0, toIndex = size) { routePoint ->
            routePoint.routeOffset.compareTo(routeOffset)
        }

        // if the offset was sth before all points we would have negative index (before first point)
        // if it was over all points it would be index > lastIndex
        return if (
            foundPoint < 0 ||
            foundPoint > this.lastIndex
        ) {
            -foundPoint - 1
        } else {
            // Example: with offsets 0, 100, 200 and an offset of 150, the search returns -3, which
            // gives 2 points before. An exact match on 100 gives 1, keeping 100 and 200.
            foundPoint
        }
    }

    private fun List<RoutePoint>.packRoutePointsByLeg(legs: List<RouteLeg>): List<List<RoutePoint>> {
        // Consecutive legs share their boundary point, so each range starts one index before the
        // previous range's end. Example: legs of 3 and 4 points give (0, 3) and (2, 6).
        val indexRangeTo =
            legs.fold(emptyList<Pair<Int, Int>>()) { ranges, routeLeg ->
                val shiftedIndex =
                    ranges
                        .lastOrNull()
                        ?.second
                        ?.minus(1)
                        ?: 0
                val shiftedEnd = shiftedIndex + routeLeg.points.size
                val currentPoint = shiftedIndex to shiftedEnd
                ranges.plus(currentPoint)
            }

        // Only the end of each range is clipped to the list size; the start is not clipped.
        return indexRangeTo.map { indexRange ->
            subList(indexRange.first, indexRange.second.coerceAtMost(maximumValue = size))
        }
    }
}
