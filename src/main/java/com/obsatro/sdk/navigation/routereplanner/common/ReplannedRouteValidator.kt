/*
 * Decides whether a replanned route keeps the old route's shape. It flattens the points of all
 * legs of both routes. It then pairs each new point after the first with the old points of the
 * same count. It rejects the new route once more than pointDifferenceNumberThreshold pairs lie
 * farther apart than pointDifferenceThreshold.
 */
package com.obsatro.sdk.navigation.routereplanner.common

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.Route

internal class ReplannedRouteValidator(
    private val pointDifferenceThreshold: Distance,
    private val pointDifferenceNumberThreshold: Int,
) {

    fun validate(oldRoute: Route, newRoute: Route): Boolean {
        val newPoints = newRoute.legs
            .flatMap { it.points }

        val oldPoints = oldRoute.legs
            .flatMap { it.points }

        return validateGeometry(oldPoints, newPoints)
    }

    // Compares the tail of the old geometry with the new geometry, skipping the first new point.
    private fun validateGeometry(
        oldPoints: List<GeoPoint>,
        newPoints: List<GeoPoint>,
    ): Boolean {
        var notMatchingGeometryPointsCount = 0

        oldPoints
            .takeLast(newPoints.drop(1).size)
            .forEachIndexed { index, newPoint ->
                val previousPoint = newPoints
                    .drop(1)[index]
                val differenceBetweenPoints = newPoint.distanceTo(previousPoint)
                if (differenceBetweenPoints > pointDifferenceThreshold) notMatchingGeometryPointsCount++

                if (notMatchingGeometryPointsCount > pointDifferenceNumberThreshold) return false
            }

        return true
    }
}
