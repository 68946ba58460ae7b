package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.Consumption
import com.obsatro.sdk.routing.route.RoutePoint
import com.obsatro.sdk.routing.route.plus
import kotlin.time.Duration

data class FullRoute(

    val legs: List<RouteLeg2>,

    val sections: List<*>,

    val laneSections: List<*>,

    val trafficSections: List<*>,

    val vehicleRestrictedSections: List<*>,

    val speedLimitSections: List<*>,

    val carpoolSections: List<*>,

    val carTrainSections: List<*>,

    val countrySections: List<*>,

    val ferrySections: List<*>,

    val lowEmissionZoneSections: List<*>,

    val motorwaySections: List<*>,

    val pedestrianSections: List<*>,

    val roadShieldSections: List<*>,

    val tollVignetteSections: List<*>,

    val tunnelSections: List<*>,

    val urbanSections: List<*>,

    val unpavedSections: List<*>,
    val guidance: InstructionsV2Holder?,

    val progress: List<Progress>?,

    val summary: RouteSummary,

    val tag: String?,

    val tollSections: List<*>,
) {
    val routePoints: List<RoutePoint> = run {
        require(legs.isNotEmpty()) { "At least one leg should be present" }

        // Initial energy budget taken from the first leg's summary
        val firstSummary = legs.first().summary

        // The first leg's charge plus its consumption gives the starting energy, e.g. 40 kWh + 10
        // kWh = 50 kWh. If either value is null, there is no budget.
        val initialEnergyInkWh: Consumption? =
            if (firstSummary.batteryConsumptionInkWh != null && firstSummary.batteryChargeInkWh != null) {
                Consumption.Energy(firstSummary.batteryChargeInkWh + firstSummary.batteryConsumptionInkWh)
            } else {
                null
            }

        val points: List<GeoPoint> = legs.flatMap { it.points }
        require(points.size >= 2) { "The route should consist of at least two points" }

        val initialPoints: MutableList<RoutePoint> = mutableListOf(
            RoutePoint(points.first(), Distance.ZERO, Duration.ZERO, initialEnergyInkWh)
        )
        var routeOffset = Distance.ZERO

        // After drop(1), points[index] is the previous point. Offsets add up straight-line segment
        // lengths, e.g. segments of 100 m and 50 m give offsets 0, 100 and 150 m.
        points.drop(1).mapIndexed { index, point ->
            val distance = point.distanceTo(points[index])
            routeOffset += distance
            initialPoints.add(
                RoutePoint(point, routeOffset, Duration.ZERO, initialEnergyInkWh)
            )
        }

        // Without progress, every point keeps zero travel time and the starting energy.
        progress?.let { progress ->
            if (legs.any { leg -> leg.summary.stopData != null }) {
                require(initialPoints.size >= 2) {
                    "The route should consist of at least two points"
                }

                val routePoints = mutableListOf<RoutePoint>()

                // Initial value outside the loop
                var currentRemainingBudget: Consumption? = initialPoints.first().remainingBudget

                legs.foldIndexed(0) { index, currentPointIndex, leg ->
                    if (index > 0 && legs[index - 1].summary.stopData != null) {
                        val legEndBudget = legs[index - 1].summary.stopData?.remainingBudgetInkWh
                        val rechargedEnergy = legs[index - 1].summary.batteryChargeInkWh
                        val chargedBatteryEnergy = rechargedEnergy?.let { charge -> legEndBudget?.let { it - charge } }

                        currentRemainingBudget = chargedBatteryEnergy?.let {
                            currentRemainingBudget?.plus(Consumption.Energy(it))
                        }
                    }
                    // The point counts of all legs add up to initialPoints.size, so each leg's
                    // slice stays in bounds.
                    initialPoints.subList(
                        currentPointIndex,
                        currentPointIndex + leg.points.size
                    ).forEach { point ->
                        routePoints.add(
                            RoutePoint(point.coordinate, point.routeOffset, point.travelTime, currentRemainingBudget)
                        )
                    }
                    // This becomes the first point index of the next leg.
                    currentPointIndex + leg.points.size
                }

                RoutePointInterpolator.interpolateRoutePoints(routePoints, progress)
            } else {
                RoutePointInterpolator.interpolateRoutePoints(initialPoints, progress)
            }
        } ?: initialPoints
    }
}
