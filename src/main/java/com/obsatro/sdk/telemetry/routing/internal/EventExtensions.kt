/*
 * Converts routing telemetry events into FCD protobuf messages. Event.toFcdContainer is the entry
 * point and accepts only route planning results. It builds a RoutePlanningResult message,
 * serializes it into the container's data bytes, and adds a tile id when a position is given. The
 * result message is filled from the event's timing, computation source, charging flag, itinerary
 * and outcome. Small toFcd mappers turn each SDK value into its protobuf code, and each mapper
 * with an else branch falls back to an UNKNOWN code.
 */
package com.obsatro.sdk.telemetry.routing.internal

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.morton.MortonTile
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.ComputationSource
import com.obsatro.sdk.routing.RoutingFailure
import com.obsatro.sdk.routing.options.PersonalChargingCapability
import com.obsatro.sdk.routing.options.calculation.RouteType
import com.obsatro.sdk.telemetry.Event
import com.obsatro.sdk.telemetry.fcd.eventEnvelope
import com.obsatro.sdk.telemetry.fcd.toProtobufBooleanValue
import com.obsatro.sdk.telemetry.fcd.toProtobufInt32Value
import com.obsatro.sdk.telemetry.fcd.toProtobufInt64Value
import com.obsatro.sdk.telemetry.routing.RoutePlanningResultEvent
import com.obsatro.sdk.vehicle.VehicleType
import com.obsatro.trace.fcd.event.codes.meta.MetaCodes
import com.obsatro.trace.fcd.event.codes.routing.Routing
import com.obsatro.trace.fcd.ingest.parsers.FCDSequence
import com.obsatro.trace.fcd.ingest.parsers.fCDContainer
import com.obsatro.trace.fcd.ingest.sensoris.RoutePlanningResult
import com.obsatro.trace.fcd.ingest.sensoris.RoutePlanningResultKt
import com.obsatro.trace.fcd.ingest.sensoris.routePlanningResult

/**
 * Tile level passed to MortonTile.fromCoordinates for the container's m10 id; changing it changes
 * the id reported for the same position.
 */
private const val MORTON_TILE_LEVEL = 10

/**
 * Matches subtypes with is-checks, so every instance of a listed subtype maps the same way; any
 * other ComputationSource reaches the else branch.
 */
internal fun ComputationSource.toFcd(): Routing.ComputationMode {
    return when (this) {
        is ComputationSource.Offline -> Routing.ComputationMode.MODE_ONBOARD
        is ComputationSource.Cache -> Routing.ComputationMode.MODE_CACHE
        is ComputationSource.Online -> Routing.ComputationMode.MODE_ONLINE
        else -> Routing.ComputationMode.UNKNOWN_COMPUTATION_MODE
    }
}

/**
 * Compares by equality against the listed values; any VehicleType not listed, including ones added
 * later, maps to UNKNOWN_VEHICLE_TYPE.
 */
internal fun VehicleType.toFcd(): MetaCodes.VehicleType {
    return when (this) {
        VehicleType.Car -> MetaCodes.VehicleType.VEHICLE_PASSENGER_CAR
        VehicleType.Bus -> MetaCodes.VehicleType.VEHICLE_BUS_GENERAL
        VehicleType.Motorcycle -> MetaCodes.VehicleType.VEHICLE_MOTORCYCLE
        VehicleType.Taxi -> MetaCodes.VehicleType.VEHICLE_TAXI_CAR
        VehicleType.Bicycle -> MetaCodes.VehicleType.VEHICLE_BICYCLE
        VehicleType.Pedestrian -> MetaCodes.VehicleType.VEHICLE_PEDESTRIAN
        VehicleType.Truck -> MetaCodes.VehicleType.VEHICLE_TRUCK_GENERAL
        VehicleType.Van -> MetaCodes.VehicleType.VEHICLE_VAN
        else -> MetaCodes.VehicleType.UNKNOWN_VEHICLE_TYPE
    }
}

/**
 * Tags the container as a routing result; m10 is assigned only when a position is given, otherwise
 * the builder leaves it at its default.
 */
private fun RoutePlanningResultEvent.toFcdContainer(position: GeoPoint?): FCDSequence.FCDContainer {
    return fCDContainer {
        code = FCDSequence.Codebook.TT_ROUTING_RESULT
        if (position != null) {
            m10 = MortonTile.fromCoordinates(position, MORTON_TILE_LEVEL).id
        }
        // Serializes the RoutePlanningResult built from this event by the private toFcd below into
        // the container payload.
        data = toFcd().toByteString()
    }
}

/**
 * Only RoutePlanningResultEvent is supported; any other Event throws IllegalArgumentException, so
 * callers must filter event types first. A null position gives a container without a tile id.
 */
internal fun Event.toFcdContainer(position: GeoPoint? = null) = when (this) {
    is RoutePlanningResultEvent -> toFcdContainer(position)
    else -> throw IllegalArgumentException("Wrong event type: ${this::class}")
}

/**
 * Uses equality checks, so any capability other than these two objects becomes the unknown code.
 */
internal fun PersonalChargingCapability.toFcd(): Routing.PersonalChargingCapability = when {
    this == PersonalChargingCapability.NoPersonalCharger -> {
        Routing.PersonalChargingCapability.NO_PERSONAL_CHARGER
    }

    this == PersonalChargingCapability.HomeCharger -> {
        Routing.PersonalChargingCapability.PERSONAL_CHARGER
    }

    else -> {
        Routing.PersonalChargingCapability.UNKNOWN_PERSONAL_CHARGING_CAPABILITY
    }
}

/**
 * Inside the builder lambda, plain this is the protobuf builder, so this@toFcd is needed to read
 * the event's own routeType and vehicleType.
 */
private fun RoutePlanningResultEvent.Itinerary.PlanningCriteria.toFcd():
    RoutePlanningResult.Itinerary.PlanningCriteria =
    RoutePlanningResultKt.ItineraryKt.planningCriteria {
        routeType = this@toFcd.routeType.toFcd()
        vehicleType = this@toFcd.vehicleType.toFcd()
    }

/**
 * Thrilling is matched with is, so any Thrilling instance maps to PREFER_THRILLING whatever it
 * holds; unlisted types give UNKNOWN_PREFER.
 */
internal fun RouteType.toFcd(): Routing.Prefer = when (this) {
    RouteType.Short -> Routing.Prefer.PREFER_SHORT
    RouteType.Fast -> Routing.Prefer.PREFER_FAST
    RouteType.Efficient -> Routing.Prefer.PREFER_ECO
    is RouteType.Thrilling -> Routing.Prefer.PREFER_THRILLING
    else -> Routing.Prefer.UNKNOWN_PREFER
}

/**
 * Appends routes in their source order; an empty route list yields a Success message with no
 * routes.
 */
private fun RoutePlanningResultEvent.Success.toFcd(): RoutePlanningResult.Success =
    RoutePlanningResultKt.success {
        routes += this@toFcd.routes.map {
            it.toFcd()
        }
    }

/**
 * The route id is sent as its string form, and each leg becomes a routeLeg holding only its
 * length.
 */
fun RoutePlanningResultEvent.Success.Route.toFcd(): RoutePlanningResult.Success.Route =
    RoutePlanningResultKt.SuccessKt.route {
        routeId = this@toFcd.id.toString()
        routeLegs += this@toFcd.legs.map {
            RoutePlanningResultKt.SuccessKt.routeLeg {
                // Length is converted to whole centimetres and wrapped as an Int64 value, e.g. a
                // 1.5 km leg gives 150000.
                lengthCm = it.length.inWholeCentimeters().toProtobufInt64Value()
            }
        }
    }

/**
 * The first matching is-branch wins, so if a failure type extends another listed one, branch order
 * decides its code. Both UnknownFailure and the else branch give UNKNOWN_ROUTE_PLANNING_ERROR.
 */
private fun RoutingFailure.toFcd(): RoutePlanningResult.Failure {
    return RoutePlanningResultKt.failure {
        reason = when (this@toFcd) {
            is RoutingFailure.ApiKeyFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_API_KEY_FAILURE
            is RoutingFailure.BadInputFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_BAD_INPUT
            is RoutingFailure.ComputationTimeoutFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_COMPUTATION_TIMEOUT
            is RoutingFailure.DeserializationFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_DESERIALIZATION_FAILURE
            is RoutingFailure.HttpFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_HTTP_FAILURE
            is RoutingFailure.IncrementRouteContentsFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_INCREMENT_ROUTE_CONTENTS_FAILURE
            is RoutingFailure.InstructionGenerationFailure ->
                Routing.RoutePlanningErrorCode.ROUTE_PLANNING_INSTRUCTION_GENERATION_FAILURE
            is RoutingFailure.InternalFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_INTERNAL_FAILURE
            is RoutingFailure.MapInaccessibleFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_MAP_INACCESSIBLE_FAILURE
            is RoutingFailure.MapMatchingFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_MAP_MATCHING_FAILURE
            is RoutingFailure.MergeLaneSectionsFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_MERGE_LANE_SECTIONS_FAILURE
            is RoutingFailure.ConnectionTimeout -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_CONNECTION_TIMEOUT
            is RoutingFailure.UnknownHostFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_UNKNOWN_HOST
            is RoutingFailure.NoRouteToHostFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_NO_ROUTE_TO_HOST
            is RoutingFailure.NoRouteFoundFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_NO_ROUTE_FOUND
            is RoutingFailure.RouteInstructionsFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_INSTRUCTION_FAILURE
            is RoutingFailure.MergeJunctionViewsFailure -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_MERGE_JUNCTION_VIEWS_FAILURE
            is RoutingFailure.RouteReconstructionFailure -> Routing.RoutePlanningErrorCode.ROUTE_RECONSTRUCTION_FAILURE
            is RoutingFailure.RouteReplanningFailure -> Routing.RoutePlanningErrorCode.ROUTE_REPLANNING_FAILURE
            is RoutingFailure.RoutePlanningCancelled -> Routing.RoutePlanningErrorCode.ROUTE_PLANNING_CANCELLED
            is RoutingFailure.UnknownFailure -> Routing.RoutePlanningErrorCode.UNKNOWN_ROUTE_PLANNING_ERROR
            else -> Routing.RoutePlanningErrorCode.UNKNOWN_ROUTE_PLANNING_ERROR
        }
    }
}

/**
 * Assembles the result message; this@toFcd selects the event's values rather than the builder's
 * fields of the same name.
 */
private fun RoutePlanningResultEvent.toFcd():
    RoutePlanningResult = routePlanningResult {
    // Builds the envelope from the event's millisecond timestamp through eventEnvelope.
    envelope = this@toFcd.timestampInMs.eventEnvelope()
    responseTime = this@toFcd.responseTimeInMs.toProtobufInt64Value()
    computationMode = this@toFcd.computationSource.toFcd()
    maxAlternatives = this@toFcd.maxAlternatives.toProtobufInt32Value()
    // The event's hasChargingOptions flag is written into the isLdevrRequested field.
    isLdevrRequested = this@toFcd.hasChargingOptions.toProtobufBooleanValue()
    itinerary = RoutePlanningResultKt.itinerary {
        destination = RoutePlanningResultKt.ItineraryKt.destination {
            personalChargingCapability = this@toFcd.itinerary.destination.personalChargingCapability.toFcd()
        }
        // Adds one criteria entry per leg and keeps the event's leg order, so entry n describes
        // leg n.
        planningCriteriaPerLeg += this@toFcd.itinerary.planningCriteriaPerLeg.map {
            it.toFcd()
        }
    }
    // Left carries the success and Right carries the failure; only the failure's reason is
    // converted, and each message gets either success or failure, never both.
    when (val outcome = this@toFcd.outcome) {
        is Either.Left -> success = outcome.leftValue.toFcd()
        is Either.Right -> failure = outcome.rightValue.reason.toFcd()
    }
}
