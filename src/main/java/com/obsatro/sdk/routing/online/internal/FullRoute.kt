/*
 * Derives the ordered route points of a calculated route from its legs, giving each point a
 * running offset along the route and a remaining energy budget. routePoints is computed once at
 * construction, so legs that break its requirements make construction fail. Points start with zero
 * travel time and the first leg's budget. When progress is present, they pass through
 * RoutePointInterpolator, after per-leg budgets are applied if any leg has a charging stop.
 */
package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.Consumption
import com.obsatro.sdk.routing.route.RoutePoint
import com.obsatro.sdk.routing.route.plus
import com.obsatro.sdk.routing.route.section.cartrain.CarTrainSection
import com.obsatro.sdk.routing.route.section.carpool.CarpoolSection
import com.obsatro.sdk.routing.route.section.country.CountrySection
import com.obsatro.sdk.routing.route.section.ferry.FerrySection
import com.obsatro.sdk.routing.route.section.lane.LaneSection
import com.obsatro.sdk.routing.route.section.lowemissionzone.LowEmissionZoneSection
import com.obsatro.sdk.routing.route.section.motorway.MotorwaySection
import com.obsatro.sdk.routing.route.section.pedestrian.PedestrianSection
import com.obsatro.sdk.routing.route.section.roadshield.RoadShieldSection
import com.obsatro.sdk.routing.route.section.speedlimit.SpeedLimitSection
import com.obsatro.sdk.routing.route.section.toll.TollSection
import com.obsatro.sdk.routing.route.section.tollvignette.TollVignetteSection
import com.obsatro.sdk.routing.route.section.traffic.TrafficSection
import com.obsatro.sdk.routing.route.section.tunnel.TunnelSection
import com.obsatro.sdk.routing.route.section.unpaved.UnpavedSection
import com.obsatro.sdk.routing.route.section.urban.UrbanSection
import com.obsatro.sdk.routing.route.section.vehiclerestricted.VehicleRestrictedSection
import kotlin.time.Duration

/**
 * Because routePoints is declared in the body, it is left out of the generated equals, hashCode
 * and toString, and copy recomputes it.
 */
internal data class FullRoute(

    val legs: List<RawRouteLeg>,

    val sections: List<RawTrafficSection>,

    val laneSections: List<LaneSection> = emptyList(),

    val trafficSections: List<TrafficSection> = emptyList(),

    val vehicleRestrictedSections: List<VehicleRestrictedSection> = emptyList(),

    val speedLimitSections: List<SpeedLimitSection> = emptyList(),

    val carpoolSections: List<CarpoolSection> = emptyList(),

    val carTrainSections: List<CarTrainSection> = emptyList(),

    val countrySections: List<CountrySection> = emptyList(),

    val ferrySections: List<FerrySection> = emptyList(),

    val lowEmissionZoneSections: List<LowEmissionZoneSection> = emptyList(),

    val motorwaySections: List<MotorwaySection> = emptyList(),

    val pedestrianSections: List<PedestrianSection> = emptyList(),

    val roadShieldSections: List<RoadShieldSection> = emptyList(),

    val tollVignetteSections: List<TollVignetteSection> = emptyList(),

    val tunnelSections: List<TunnelSection> = emptyList(),

    val urbanSections: List<UrbanSection> = emptyList(),

    val unpavedSections: List<UnpavedSection> = emptyList(),
    val guidance: InstructionsV2Holder?,

    val progress: List<Progress>?,

    val summary: RouteSummary,

    val tag: String?,

    val tollSections: List<TollSection> = emptyList(),
) {
    /**
     * Throws IllegalArgumentException when legs are empty or hold fewer than two points in total;
     * with null progress the unadjusted initial points are returned.
     */
    val routePoints: List<RoutePoint> = run {
        require(legs.isNotEmpty()) { "At least one leg should be present" }

        // Initial energy budget taken from the first leg's summary
        val firstSummary = legs.first().summary

        // Set only when the first leg reports both values, e.g. totalEnergy 40 plus
        // electricConsumption 10 gives Energy(50); otherwise every budget starts null.
        val initialEnergyInkWh: Consumption? =
            if (firstSummary.electricConsumption != null && firstSummary.totalEnergy != null) {
                Consumption.Energy(firstSummary.totalEnergy + firstSummary.electricConsumption)
            } else {
                null
            }

        // Leg point lists are concatenated in leg order, so each leg occupies a contiguous run as
        // long as its point count.
        val points: List<GeoPoint> = legs.flatMap { it.points }
        require(points.size >= 2) { "The route should consist of at least two points" }

        val initialPoints: MutableList<RoutePoint> = mutableListOf(
            RoutePoint(points.first(), Distance.ZERO, Duration.ZERO, initialEnergyInkWh)
        )
        var routeOffset = Distance.ZERO

        // After drop(1), index refers to the previous point, so point pairs 100 and 50 apart give
        // offsets 0, 100 and 150.
        points.drop(1).mapIndexed { index, point ->
            val distance = point.distanceTo(points[index])
            routeOffset += distance
            initialPoints.add(
                RoutePoint(point, routeOffset, Duration.ZERO, initialEnergyInkWh)
            )
        }

        // Budgets are stepped only when some leg carries charging stop data; otherwise all points
        // keep the initial budget.
        progress?.let { progress ->
            if (legs.any { leg -> leg.summary.chargingStopData != null }) {
                require(initialPoints.size >= 2) {
                    "The route should consist of at least two points"
                }

                val routePoints = mutableListOf<RoutePoint>()

                // Initial value outside the loop
                var currentRemainingBudget: Consumption? = initialPoints.first().remainingBudget

                // The accumulator is the index in initialPoints where the current leg starts,
                // advanced by each leg's point count.
                legs.foldIndexed(0) { index, currentPointIndex, leg ->
                    if (index > 0 && legs[index - 1].summary.chargingStopData != null) {
                        val legEndBudget = legs[index - 1].summary.chargingStopData?.targetCharge
                        val rechargedEnergy = legs[index - 1].summary.totalEnergy
                        val chargedBatteryEnergy = rechargedEnergy?.let { charge -> legEndBudget?.let { it - charge } }

                        currentRemainingBudget = chargedBatteryEnergy?.let {
                            currentRemainingBudget?.plus(Consumption.Energy(it))
                        }
                    }
                    // The slice bounds hold because leg sizes sum to the flattened list size;
                    // coordinate, offset and travel time are kept.
                    initialPoints.subList(
                        currentPointIndex,
                        currentPointIndex + leg.points.size
                    ).forEach { point ->
                        routePoints.add(
                            RoutePoint(point.coordinate, point.routeOffset, point.travelTime, currentRemainingBudget)
                        )
                    }
                    currentPointIndex + leg.points.size
                }

                RoutePointInterpolator.interpolateRoutePoints(routePoints, progress)
            } else {
                RoutePointInterpolator.interpolateRoutePoints(initialPoints, progress)
            }
        } ?: initialPoints
    }
}
