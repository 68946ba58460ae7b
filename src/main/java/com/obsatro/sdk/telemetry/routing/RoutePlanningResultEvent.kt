package com.obsatro.sdk.telemetry.routing

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.routing.ComputationSource
import com.obsatro.sdk.routing.RoutingFailure
import com.obsatro.sdk.routing.options.PersonalChargingCapability
import com.obsatro.sdk.routing.options.calculation.RouteType
import com.obsatro.sdk.routing.route.RouteId
import com.obsatro.sdk.telemetry.Consent
import com.obsatro.sdk.telemetry.Event
import com.obsatro.sdk.vehicle.VehicleType

/**
 * An event to communicate the result of a route planning operation (whether successful or not), as well as relevant metadata around it such as the initial input route request.
 */
data class RoutePlanningResultEvent(
    /**
     * User's local device time when the event occurrence happened.
     * (number of milliseconds that have elapsed since midnight January 1, 1970 UTC time).
     */
    val timestampInMs: Long,

    /**
     * Time between just before sending the outgoing message, and just before entering the callback of the response message.
     */
    val responseTimeInMs: Long,

    /**
     * Indicates whether the computation of the calculated route was from an online or offline source.
     */
    val computationSource: ComputationSource,

    /**
     * The maximum number of alternatives asked for with this route computation.
     */
    val maxAlternatives: Int,

    /**
     * Indicates whether this route computation asked for charging stops/waypoints to be added as a result of battery consumption.
     */
    val hasChargingOptions: Boolean,

    val itinerary: Itinerary,

    /**
     * Either a failure reason (on the right side) as to why the route could not be calculated, or the successfully calculated routes (on the left side).
     */
    val outcome: Either<Success, Failure>,
) : Event() {
    /**
     * Anonymized consent is the minimum level this event requires before it may be recorded.
     */
    override val minRequiredConsent: Consent = Consent.anonymized

    /**
     * A successful outcome keeps only route ids and the length of each leg, so the event carries
     * no route geometry.
     */
    data class Success(val routes: List<Route>) {
        data class Route(val id: RouteId, val legs: List<RouteLeg>)

        data class RouteLeg(val length: Distance)
    }

    /**
     * A failed outcome holds just the routing failure reason, with no partial routes.
     */
    data class Failure(val reason: RoutingFailure)

    /**
     * Vehicle and route type are stored per leg rather than once for the whole request, so
     * different legs may carry different criteria.
     */
    data class Itinerary(
        val destination: Destination,
        val planningCriteriaPerLeg: List<PlanningCriteria>,
    ) {
        /**
         * The destination records only its personal charging capability; no position is kept.
         */
        data class Destination(val personalChargingCapability: PersonalChargingCapability)

        data class PlanningCriteria(
            val vehicleType: VehicleType,
            val routeType: RouteType,
        )
    }
}
