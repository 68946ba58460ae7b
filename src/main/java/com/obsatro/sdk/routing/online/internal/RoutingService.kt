/*
 * Plans routes through an online service and maps the reply into SDK route objects. planRoute
 * builds and runs an HTTP request through routingClient, and turns thrown errors, unsuccessful
 * responses and unreadable bodies into a RoutingFailure. A decoded body first has its raw sections
 * grouped by type into typed section lists. buildRoutes then turns each raw route into a Route
 * with fork points, per-leg instructions, de-duplicated route points, stops matched to waypoints
 * or charging parks, and parsed summaries. Each Success or Failure result is logged and posted as
 * a telemetry event along with the measured planning time.
 */
package com.obsatro.sdk.routing.online.internal

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.left
import com.obsatro.sdk.common.functional.right
import com.obsatro.sdk.common.functional.toEither
import com.obsatro.sdk.common.functional.toResult
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.location.Address
import com.obsatro.sdk.location.Place
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.routing.ComputationSource
import com.obsatro.sdk.routing.RoutePlanningResponse
import com.obsatro.sdk.routing.RoutingFailure
import com.obsatro.sdk.routing.online.common.response.mapper.toRoutingError
import com.obsatro.sdk.routing.online.common.response.model.RoutingErrorResult
import com.obsatro.sdk.routing.online.internal.RouteSectionFactory.toSection
import com.obsatro.sdk.routing.online.internal.SectionTypeKind as SectionType
import com.obsatro.sdk.routing.options.ItineraryPoint
import com.obsatro.sdk.routing.options.PersonalChargingCapability
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.options.calculation.RouteType
import com.obsatro.sdk.routing.options.guidance.InstructionPhoneticsType
import com.obsatro.sdk.routing.route.ComputedAs
import com.obsatro.sdk.routing.route.Consumption
import com.obsatro.sdk.routing.route.ForkPoint
import com.obsatro.sdk.routing.route.GuidanceProgress
import com.obsatro.sdk.routing.route.GuidanceProgressToken
import com.obsatro.sdk.routing.route.PlanningReason
import com.obsatro.sdk.routing.route.RoadSide
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteId
import com.obsatro.sdk.routing.route.RouteLeg
import com.obsatro.sdk.routing.route.RouteModificationHistory
import com.obsatro.sdk.routing.route.RouteStop
import com.obsatro.sdk.routing.route.RouteStopId
import com.obsatro.sdk.routing.route.RouteTimestamp
import com.obsatro.sdk.routing.route.Summary
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.arrival.ArrivalInstruction
import com.obsatro.sdk.routing.route.instruction.bordercrossing.BorderCrossingInstruction
import com.obsatro.sdk.routing.route.instruction.common.ItineraryPointRelativePosition
import com.obsatro.sdk.routing.route.instruction.departure.DepartureInstruction
import com.obsatro.sdk.routing.route.instruction.waypoint.WaypointInstruction
import com.obsatro.sdk.routing.route.section.Sections
import com.obsatro.sdk.routing.route.section.carpool.CarpoolSection
import com.obsatro.sdk.routing.route.section.cartrain.CarTrainSection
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
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.routing.RoutePlanningResultEvent
import com.obsatro.sdk.vehicle.ChargingInformation
import com.obsatro.sdk.vehicle.PaymentOption
import com.obsatro.sdk.vehicle.PaymentOptionMethod

import java.io.IOException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.Calendar
import java.util.Locale

import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * routingClient supplies the request factory and HTTP client used by planRoute. timeProvider
 * supplies the elapsed-realtime value stamped on routes and the wall-clock time put on telemetry
 * events. The class keeps no other state between calls.
 */
internal class RoutingService(
    val routingClient: RoutingServiceHolder,
    val timeProvider: SystemTimeProvider,
) {

    /**
     * Expects a raw response whose sections are already typed, as planRoute prepares them, and
     * returns one Route per raw route in the same order. A ParseException from an unparsable
     * summary time propagates out of this method. So does a NullPointerException from a missing
     * time.
     */
    @Throws(ParseException::class)
    fun buildRoutes(rawResponse: RawRoutingResponse, options: RoutePlanningOptions): RoutePlanningResponse {
        // Each raw route gets a fresh id, matched to it by position in the zip below.
        val routeIds = rawResponse.routes.map { RouteId() }
        // Every fork point, on any route, is tagged with this first route's id. first() throws
        // NoSuchElementException when the response holds no routes.
        val routeId = routeIds.first()
        // Each route gets at most one fork point: the index of its summary coordinate among the
        // route points near its summary distance. A route lacking either the coordinate or the
        // distance gets an empty list.
        val forkPointsForRoutes = rawResponse.routes.map { route ->
            val coordinate = route.summary.coordinate ?: return@map emptyList<ForkPoint>()
            val distance = route.summary.distance ?: return@map emptyList<ForkPoint>()
            val routePoints = route.routePoints
            // binarySearchBy returns a found index, or -(insertion point) - 1, which is mapped
            // back to the insertion point. Example: offsets 0, 10, 20, 30 m and distance 20 m give
            // a search for 18 m, a result of -3, and start 2.
            val start =
                routePoints.binarySearchBy(distance - forkSearchRadius) {
                    it.routeOffset
                }.let { if (it < 0 || it > routePoints.lastIndex) -it - 1 else it }
            // The end is exclusive, so a found index is moved one past the hit. A miss yields the
            // insertion point. In the example, searching 22 m gives -4, so end is 3 and the window
            // is just the point at 20 m.
            val end =
                routePoints.binarySearchBy(distance + forkSearchRadius) { it.routeOffset }
                    .let { if (it >= 0 && it <= routePoints.lastIndex) it + 1 else -it - 1 }
            // Only points within forkSearchRadius of the distance are compared, so the same
            // coordinate elsewhere on the route can't be picked.
            val rangeOfRoutePoints = routePoints.subList(start, end)
            val routePointIndex = rangeOfRoutePoints.indexOfFirst { it.coordinate == coordinate }
            // indexOfFirst gives -1 on no match, so start is added only on a hit. forkIndex is
            // then an index into the whole routePoints list, or -1, which logs an error and gives
            // no fork point.
            val forkIndex = routePointIndex + if (routePointIndex >= 0) start else 0
            if (forkIndex >= 0) {
                listOf(ForkPoint(routeId, coordinate, forkIndex))
            } else {
                Logger.e(TAG, message = ForkPointNotFoundMessage)
                emptyList()
            }
        }

        // One timestamp, taken before mapping, is shared by the modification histories of all
        // routes in this response.
        val timestamp = RouteTimestamp(timeProvider.elapsedRealtime(), Calendar.getInstance())

        val routes = routeIds.zip(forkPointsForRoutes).zip(rawResponse.routes).mapIndexed { index, (idAndForkPoints, route) ->
            val (id, forkPoints) = idAndForkPoints

            // Only when path alternatives were requested do routes after the first become
            // PathAlternative. Without that request every route is Primary.
            val computedAs = if (index > 0 && options.arePathAlternativesRequested) {
                ComputedAs.PathAlternative
            } else {
                ComputedAs.Primary
            }
            val optimizedWaypoints = rawResponse.optimizedWaypoints

            val guidance = route.guidance
            // A route without guidance gets no instructions, so every one of its legs ends up with
            // an empty instruction list.
            val instructions: List<Instruction> = if (guidance != null) {
                val mappedInstructions = mutableListOf<Instruction>()
                var instruction: Instruction? = null
                for (rawInstruction in guidance.instructionsV2) {
                    val phoneticsType = options.guidanceOptions?.phoneticsType ?: InstructionPhoneticsType.Ipa
                    // The previous result is passed back in for STRAIGHT maneuvers. A failed
                    // conversion gives null, which is skipped and also becomes the previous
                    // instruction seen by the next conversion.
                    instruction = toInstructionOrNull(rawInstruction, phoneticsType, instruction)
                    if (instruction != null) {
                        mappedInstructions.add(instruction)
                    }
                }
                mappedInstructions
            } else {
                emptyList()
            }
            // Mutable pool that each leg removes its claimed instructions from, so no instruction
            // is assigned to two legs.
            val allInstructions = instructions.toMutableList()

            val legs = mutableListOf<RouteLeg>()

            // Start offset of the current leg, accumulated from the lengths of the earlier legs.
            var routeOffset: Distance = Distance.ZERO
            for (legInfo in route.legs) {
                val legInstructions = mutableListOf<Instruction>()
                // Instructions at offset zero go only to a leg that starts at zero. The range test
                // below excludes its lower bound, so they would otherwise be dropped.
                if (routeOffset == Distance.ZERO) {
                    allInstructions.filter { instruction -> instruction.routeOffset == Distance.ZERO }
                        .also { legInstructions.addAll(it) }
                }
                // A leg claims offsets in (start, start + length]. Example: legs of 1000 m and 500
                // m take (0, 1000] and (1000, 1500], so an instruction at exactly 1000 m belongs
                // to the first leg.
                allInstructions.filter { routeOffset < it.routeOffset && it.routeOffset <= routeOffset + legInfo.summary.lengthInMeters }
                    .also { legInstructions.addAll(it) }
                // For the last leg without an arrival instruction, a warning is logged whenever
                // instructions remain after earlier legs. If the last remaining instruction is an
                // arrival, a copy moved to the route's end offset is added. Otherwise the leg
                // stays without one.
                if (legInfo == route.legs.last() && allInstructions.isNotEmpty() &&
                    legInstructions.none { it is ArrivalInstruction }
                ) {
                    Logger.w("OnlineRouting", message = MissingArrivalInstructionMessage)
                    val lastInstruction = allInstructions.last()
                    if (lastInstruction is ArrivalInstruction) {
                        legInstructions.add(lastInstruction.copy(routeOffset = routeOffset + legInfo.summary.lengthInMeters))
                    }
                }
                val legSummary = legInfo.summary.toSummary()
                legs.add(
                    RouteLeg(
                        legInfo.points,
                        legInstructions,
                        legSummary,
                    ),
                )
                // Leftover instructions whose offsets lie beyond the last leg's end are never
                // assigned to any leg.
                allInstructions.removeAll(legInstructions)
                routeOffset += legInfo.summary.lengthInMeters
            }

            // Read-only snapshot reused below for the stops, the origin and the destination.
            val fullRouteLegs = legs.toList()
            var routePoints = route.routePoints
            // With one leg nothing is removed. With several legs, one point is removed at each leg
            // join.
            if (route.legs.size != 1) {
                // Drops the point where one leg joins the next.
                val points = routePoints.toMutableList()
                var removedOffset = 0
                for (legInfo in route.legs.dropLast(1)) {
                    // Example, assuming route points list each leg's points in turn, with legs of
                    // 5, 4 and 3 points (12 in all). The first pass removes index 5, the duplicate
                    // start of the second leg, and sets removedOffset to 4. The second pass
                    // removes index 4 + 4 = 8, the third leg's first point.
                    val pointIndex = legInfo.points.size + removedOffset
                    points.removeAt(pointIndex)
                    removedOffset = pointIndex - 1
                }
                routePoints = points.toList()
            }
            // The route summary's departure and arrival times are parsed here, with the same
            // exceptions as toSummary.
            val summary = route.summary.toSummary()
            // These lists were already turned into typed sections in planRoute. They are only
            // bundled here.
            val sections = Sections(
                route.laneSections,
                route.trafficSections,
                route.vehicleRestrictedSections,
                route.speedLimitSections,
                route.carpoolSections,
                route.carTrainSections,
                route.countrySections,
                route.ferrySections,
                route.lowEmissionZoneSections,
                route.motorwaySections,
                route.pedestrianSections,
                route.roadShieldSections,
                route.tollSections,
                route.tollVignetteSections,
                route.tunnelSections,
                route.unpavedSections,
                route.urbanSections,
            )

            val modificationHistory = RouteModificationHistory(timestamp)
            val routeLength = route.summary.lengthInMeters
            val legSummaries = route.legs.map { it.summary }
            // Every leg except the last ends at an intermediate stop. A single-leg route has only
            // its origin and destination stops.
            val stops: List<RouteStop> = if (fullRouteLegs.size > 1) {
                val legsWithStops = fullRouteLegs.dropLast(1)
                var userDefinedStopCount = 0
                for (legIndex in legsWithStops.indices) {
                    // A leg without charging-stop data counts as a user-defined stop.
                    val sourceType = legSummaries[legIndex].chargingStopData?.stopSourceType ?: RouteStop.SourceType.UserDefined
                    if (sourceType == RouteStop.SourceType.UserDefined) {
                        userDefinedStopCount++
                    }
                }
                // The count of user-defined stops is subtracted from the waypoint count to get the
                // first waypoint used. Example: 3 itinerary waypoints and 2 user-defined stops
                // start at index 1. This index is used only when no charging options are set.
                var waypointIndex = options.itinerary.waypoints.size - userDefinedStopCount
                var routePointIndex = 0
                // routePointIndex grows by each leg's lastIndex, so it lands on that leg's end
                // point in the de-duplicated list. With legs of 5 and 4 points it is 4, then 7.
                legsWithStops.mapIndexed { legIndex, fullRouteLeg ->
                    routePointIndex += fullRouteLeg.points.lastIndex
                    val routePoint = routePoints[routePointIndex]
                    val legSummary = legSummaries[legIndex]
                    val lastInstruction = fullRouteLeg.instructions.lastOrNull()
                    val chargingStop = legSummary.chargingStopData
                    // With charging options, a stop becomes the charging park or, if the leg has
                    // no charging stop, the waypoint picked from the leg's end point. Without
                    // them, the stop takes the itinerary waypoint at the running index, translated
                    // through the optimized order when the response has one.
                    val itineraryPoint: ItineraryPoint = if (options.chargingOptions != null) {
                        val legEnd = fullRouteLeg.points.last()
                        if (chargingStop != null) {
                            val address = chargingStop.chargingParkLocation
                            // Any exception from isO3Country is caught here and leaves
                            // countryCodeIso3 as an empty string in the address below.
                            val countryCodeIso3 = runCatching {
                                Locale("en", address.countryCode ?: "").isO3Country
                            }.getOrNull()
                            val place = Place(
                                legEnd,
                                chargingStop.chargingParkName,
                                Address(
                                    streetNumber = address.houseNumber ?: "",
                                    streetName = address.street ?: "",
                                    municipality = address.city ?: "",
                                    postalCode = address.postalCode ?: "",
                                    countryCode = address.countryCode ?: "",
                                    countryCodeIso3 = countryCodeIso3 ?: "",
                                ),
                            )
                            ItineraryPoint(place)
                        } else {
                            // Each waypoint is paired by WaypointDistanceCalculator with a value
                            // compared as its second element. Pairs passing WaypointDistanceFilter
                            // compete, and the smallest second value wins.
                            val nearestWaypoint = options.itinerary.waypoints.asSequence()
                                .map(WaypointDistanceCalculator(legEnd))
                                .filter(WaypointDistanceFilter)
                                .minByOrNull { it.second }
                            // When no waypoint passes the filter, a new itinerary point is
                            // generated at the leg's end coordinate.
                            nearestWaypoint?.first ?: ItineraryPoint(Place(legEnd, "Generated Waypoint"))
                        }
                    } else if (optimizedWaypoints != null) {
                        // Looks up which provided waypoint sits at the current optimized position.
                        // If no entry matches, providedIndex is null and the !! throws
                        // NullPointerException.
                        val providedIndex = optimizedWaypoints.firstOrNull { it.optimizedIndex == waypointIndex }?.providedIndex
                        options.itinerary.waypoints[providedIndex!!]
                    } else {
                        options.itinerary.waypoints[waypointIndex]
                    }
                    // Only an energy budget is reported. A fuel budget, or none, gives null.
                    val remainingBudget = (fullRouteLeg.summary.remainingBudget as? Consumption.Energy)?.amount
                    val sourceType = chargingStop?.stopSourceType ?: RouteStop.SourceType.UserDefined
                    val chargingInformation = if (chargingStop != null) {
                        // Method strings other than the four listed map to Unknown. A missing
                        // brands list becomes empty, as does a missing payment-options list below.
                        val paymentOptions = chargingStop.paymentOptions?.map { option ->
                            val method = when (option.method) {
                                "Subscription" -> PaymentOptionMethod.Subscription
                                "Unknown" -> PaymentOptionMethod.Unknown
                                "No_Payment" -> PaymentOptionMethod.NoPayment
                                "Direct" -> PaymentOptionMethod.Direct
                                else -> PaymentOptionMethod.Unknown
                            }
                            PaymentOption(method, option.brands ?: emptyList())
                        }
                        ChargingInformation(
                            chargingStop.targetCharge,
                            chargingStop.chargingTime,
                            chargingStop.chargingParkUuid,
                            chargingStop.connectorDetails,
                            chargingStop.plugPowerAtEndOfLeg,
                            chargingStop.chargingParkOperatorName,
                            paymentOptions ?: emptyList(),
                        )
                    } else {
                        null
                    }
                    // The stop uses the leg's end route point for its coordinate and offset, and
                    // takes its road side from the leg's last instruction.
                    val stop = RouteStop(
                        RouteStopId(itineraryPoint.id),
                        itineraryPoint.place,
                        listOf(routePoint.coordinate),
                        routePoint.routeOffset,
                        roadSideOf(lastInstruction),
                        remainingBudget,
                        chargingInformation,
                        sourceType,
                    )
                    // Only user-defined stops consume an itinerary waypoint.
                    val stopSourceType = legSummaries[legIndex].chargingStopData?.stopSourceType ?: RouteStop.SourceType.UserDefined
                    if (stopSourceType == RouteStop.SourceType.UserDefined) {
                        waypointIndex++
                    }
                    stop
                }
            } else {
                emptyList()
            }

            val origin = options.itinerary.origin
            // The origin stop sits at offset zero on the first leg's first point. first() throws
            // NoSuchElementException if the route has no legs.
            val originStop = RouteStop(
                RouteStopId(origin.id),
                origin.place,
                listOf(fullRouteLegs.first().points.first()),
                Distance.ZERO,
            )
            val destination = options.itinerary.destination
            val lastLeg = fullRouteLegs.last()
            // The destination stop sits at the full route length. It takes its road side and
            // remaining energy from the last leg.
            val destinationStop = RouteStop(
                RouteStopId(destination.id),
                destination.place,
                listOf(lastLeg.points.last()),
                routeLength,
                roadSideOf(lastLeg.instructions.lastOrNull()),
                (lastLeg.summary.remainingBudget as? Consumption.Energy)?.amount,
            )
            // Stops are ordered origin, intermediate stops in leg order, then destination.
            val wholeRouteStops = listOf(originStop) + stops + destinationStop

            // A null raw reason means the route was simply requested. Otherwise the reason's
            // ordinal selects the PlanningReason, and any ordinal above 2 throws.
            val planningReason = when (val rawReason = route.summary.planningReason) {
                null -> PlanningReason.Requested
                else -> when (rawReason.ordinal) {
                    0 -> PlanningReason.Blockage
                    1 -> PlanningReason.BetterProposal
                    2 -> PlanningReason.OutOfRange
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Guidance progress starts with an empty token and the route's summary length.
            Route(
                id,
                summary,
                fullRouteLegs,
                wholeRouteStops,
                sections,
                modificationHistory,
                ComputationSource.Online(),
                forkPoints,
                routeLength,
                computedAs,
                routePoints,
                planningReason,
                options,
                guidanceProgress = GuidanceProgress(GuidanceProgressToken(byteArrayOf()), route.summary.lengthInMeters),
            )
        }

        // Reached only when every route mapped without an exception.
        Logger.i(TAG, message = FinishedMappingMessage)
        return RoutePlanningResponse(routes)
    }

    /**
     * Runs the HTTP call synchronously with OkHttp's execute(), on the calling thread. A
     * ParseException or another exception from buildRoutes is not caught here and propagates to
     * the caller instead of becoming a Failure.
     */
    fun planRoute(routePlanningOptions: RoutePlanningOptions): Result<RoutePlanningResponse, RoutingFailure> {
        Logger.i(TAG, message = PlanningStartedMessage(routePlanningOptions))
        // Wall-clock start used only to compute the duration reported to telemetry.
        val start = System.currentTimeMillis()

        // Any throwable from creating or executing the request becomes the Left side, later
        // classified by routingFailureOf.
        val callResult: Either<Throwable, Response> = runCatching {
            val request = routingClient.requestFactory.createRequest(routePlanningOptions)
            Logger.i(TAG, message = ExecutingRequestMessage)
            routingClient.httpClient.newCall(request).execute()
        }.toEither()

        val bodyResult: Either<RoutingFailure, ResponseBody> = when (callResult) {
            is Either.Left -> Either.left(routingFailureOf(callResult.leftValue))
            is Either.Right -> {
                val response = callResult.rightValue
                // A successful response with a body passes the body on unread. Reading it for
                // deserialization below consumes and closes it.
                if (response.isSuccessful && response.body != null) {
                    Logger.i(TAG, message = ResponseSuccessfulMessage)
                    response.body!!.right()
                } else {
                    val body = response.body
                    val failure = if (body != null) {
                        // The error body is read as text once and used twice: as the detail of the
                        // default HttpFailure and as input to error parsing.
                        val rawError = body.string()
                        parseErrorResponse(rawError, RoutingFailure.HttpFailure(response.code, rawError), response.headers)
                    } else {
                        RoutingFailure.HttpFailure(response.code, response.message)
                    }
                    // The response is closed on this failure path once its body has been read.
                    response.close()
                    Logger.w(TAG, message = RequestFailedErrorMessage(failure.message))
                    failure.left()
                }
            }
        }

        val rawResult: Either<RoutingFailure, RawRoutingResponse> = when (bodyResult) {
            is Either.Left -> bodyResult
            is Either.Right -> {
                val body = bodyResult.rightValue
                Logger.i(TAG, message = OnlineRoutingDeserializeStartedMessage)
                // The when compares RouteResponseContent's class with itself, so its first branch
                // is taken.
                val serializer = when (RouteResponseContent::class) {
                    RouteResponseContent::class -> RouteResponseContent.serializer()
                    else -> throw IllegalStateException("Unknown response type: ${RouteResponseContent::class}")
                }
                // Any exception, from JSON decoding or from toRouteResponse, is captured rather
                // than thrown.
                val parsed = runCatching {
                    (
                        LenientJson.json.decodeFromString(RoutePlanningResultJsonModel.serializer(serializer), body.string()).toRouteResponse()
                    )
                }.toEither()
                // The captured throwable's text is embedded in the DeserializationFailure message.
                val mapped: Either<RoutingFailure, RawRoutingResponse> = when (parsed) {
                    is Either.Left -> Either.left(
                        RoutingFailure.DeserializationFailure("Response deserialization failed: ${parsed.leftValue}"),
                    )
                    is Either.Right -> parsed
                }
                // Logged after both outcomes, including a failed deserialization.
                Logger.i(TAG, message = OnlineRoutingDeserializedMessage)
                mapped
            }
        }

        val responseObject: Result<RoutePlanningResponse, RoutingFailure> = when (val result = rawResult.toResult()) {
            is Result.Success -> {
                val rawRoutesList = result.value()
                Logger.v(TAG, message = OnlineRoutingSendingRequestMessage)
                // Turns raw sections into typed ones, using the route's own points to locate each
                // section.
                val routesList = rawRoutesList.routes.map { route ->
                    val sectionsByType = route.sections.groupBy { it.type }
                    val routePoints = route.routePoints
                    val trafficSections = (sectionsByType[SectionType.TRAFFIC] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        TrafficSection(
                            location.location,
                            location.startOffset,
                            location.length,
                            section.simpleCategory,
                            section.effectiveSpeed,
                            section.delay,
                            section.magnitudeOfDelay,
                            section.tec,
                        )
                    }
                    // Only travel-mode sections whose mode is unsupported become
                    // vehicle-restricted sections.
                    val vehicleRestrictedSections = (sectionsByType[SectionType.TRAVEL_MODE] ?: emptyList())
                        .filter { !it.travelModeSupported }
                        .map { section ->
                            val location = section.toSection(routePoints)
                            VehicleRestrictedSection(location.location, location.startOffset, location.length)
                        }
                    val speedLimitSections = (sectionsByType[SectionType.SPEED_LIMIT] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        SpeedLimitSection(
                            location.location,
                            location.startOffset,
                            location.length,
                            section.effectiveSpeed,
                        )
                    }
                    val carpoolSections = (sectionsByType[SectionType.CARPOOL] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        CarpoolSection(location.location, location.startOffset, location.length)
                    }
                    val carTrainSections = (sectionsByType[SectionType.CAR_TRAIN] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        CarTrainSection(location.location, location.startOffset, location.length)
                    }
                    val countrySections = (sectionsByType[SectionType.COUNTRY] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        CountrySection(
                            location.location,
                            location.startOffset,
                            location.length,
                            section.countryCode ?: "",
                        )
                    }
                    val ferrySections = (sectionsByType[SectionType.FERRY] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        FerrySection(location.location, location.startOffset, location.length)
                    }
                    val lowEmissionZoneSections = (sectionsByType[SectionType.LOW_EMISSION_ZONE] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        LowEmissionZoneSection(location.location, location.startOffset, location.length)
                    }
                    val motorwaySections = (sectionsByType[SectionType.MOTORWAY] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        MotorwaySection(location.location, location.startOffset, location.length)
                    }
                    val pedestrianSections = (sectionsByType[SectionType.PEDESTRIAN] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        PedestrianSection(location.location, location.startOffset, location.length)
                    }
                    val roadShieldSections = (sectionsByType[SectionType.ROAD_SHIELDS] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        RoadShieldSection(
                            location.location,
                            location.startOffset,
                            location.length,
                            section.roadShields,
                        )
                    }
                    val tollSections = (sectionsByType[SectionType.TOLL] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        TollSection(
                            location.location,
                            location.startOffset,
                            location.length,
                            section.paymentMethods,
                        )
                    }
                    val tunnelSections = (sectionsByType[SectionType.TUNNEL] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        TunnelSection(location.location, location.startOffset, location.length)
                    }
                    val urbanSections = (sectionsByType[SectionType.URBAN] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        UrbanSection(location.location, location.startOffset, location.length)
                    }
                    val unpavedSections = (sectionsByType[SectionType.UNPAVED] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        UnpavedSection(location.location, location.startOffset, location.length)
                    }
                    val tollVignetteSections = (sectionsByType[SectionType.TOLL_VIGNETTE] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        TollVignetteSection(
                            location.location,
                            location.startOffset,
                            location.length,
                            section.countryCode ?: "",
                        )
                    }
                    val laneSections = (sectionsByType[SectionType.LANES] ?: emptyList()).map { section ->
                        val location = section.toSection(routePoints)
                        LaneSection(
                            location.location,
                            location.startOffset,
                            location.length,
                            section.lanes,
                            section.laneSeparators,
                            section.isSectionForManeuver,
                        )
                    }
                    // The copy swaps the raw section lists for the typed ones that buildRoutes
                    // bundles into Sections.
                    route.copy(
                        laneSections = laneSections,
                        trafficSections = trafficSections,
                        vehicleRestrictedSections = vehicleRestrictedSections,
                        speedLimitSections = speedLimitSections,
                        carpoolSections = carpoolSections,
                        carTrainSections = carTrainSections,
                        countrySections = countrySections,
                        ferrySections = ferrySections,
                        lowEmissionZoneSections = lowEmissionZoneSections,
                        motorwaySections = motorwaySections,
                        pedestrianSections = pedestrianSections,
                        roadShieldSections = roadShieldSections,
                        tollVignetteSections = tollVignetteSections,
                        tunnelSections = tunnelSections,
                        urbanSections = urbanSections,
                        unpavedSections = unpavedSections,
                        tollSections = tollSections,
                    )
                }
                // buildRoutes runs outside any runCatching, so its exceptions leave planRoute
                // directly.
                Result.success(buildRoutes(rawRoutesList.copy(routes = routesList), routePlanningOptions))
            }
            is Result.Failure -> Result.failure(result.failure())
        }

        // The duration runs from the start of planning to here, so it includes request,
        // deserialization and mapping time.
        val time = System.currentTimeMillis() - start
        // Failure and success each post exactly one telemetry event. The Either puts Success on
        // the left and Failure on the right, as postTelemetry expects.
        if (responseObject.isFailure()) {
            val failure = responseObject.failure()
            Logger.e(TAG, message = RequestFailedErrorMessage(failure.message))
            postTelemetry(
                time,
                routePlanningOptions,
                Either.right(RoutePlanningResultEvent.Failure(failure)),
            )
        }
        // The success event records each route's id and the length of each of its legs.
        if (responseObject.isSuccess()) {
            val response = responseObject.value()
            Logger.i(TAG, message = PlanningResponseMessage(this, response))
            postTelemetry(
                time,
                routePlanningOptions,
                Either.left(
                    RoutePlanningResultEvent.Success(
                        response.routes.map { route ->
                            RoutePlanningResultEvent.Success.Route(
                                route.id,
                                route.legs.map { leg ->
                                    RoutePlanningResultEvent.Success.RouteLeg(leg.summary.length)
                                },
                            )
                        },
                    ),
                ),
            )
        }

        return responseObject
    }

    /**
     * Posts one RoutePlanningResultEvent stamped with timeProvider's current time. Missing
     * alternative-route options count as 0 alternatives, and a missing destination charging
     * capability counts as no personal charger. Each leg option's route type falls back to the
     * overall route type, then to Fast.
     */
    fun postTelemetry(
        routePlanningDuration: Long,
        options: RoutePlanningOptions,
        routeResponse: Either<RoutePlanningResultEvent.Success, RoutePlanningResultEvent.Failure>,
    ): Unit =
        Telemetry.post(
            RoutePlanningResultEvent(
                timeProvider.currentTimeMillis(),
                routePlanningDuration,
                ComputationSource.Online(),
                options.alternativeRoutesOptions?.maxAlternatives ?: 0,
                options.chargingOptions != null,
                RoutePlanningResultEvent.Itinerary(
                    RoutePlanningResultEvent.Itinerary.Destination(
                        options.itinerary.destination.personalChargingCapability
                            ?: PersonalChargingCapability.NoPersonalCharger,
                    ),
                    options.routeLegOptions.map { routeLeg ->
                        RoutePlanningResultEvent.Itinerary.PlanningCriteria(
                            options.vehicle.type,
                            routeLeg.routeType ?: options.routeType ?: RouteType.Fast,
                        )
                    },
                ),
                routeResponse,
            ),
        )

    /**
     * Returns null for a maneuver type without a mapping, and for any IllegalArgumentException
     * raised by the converters, logging a warning in both cases. Other exception types propagate
     * to the caller.
     */
    private fun toInstructionOrNull(
        rawInstruction: InstructionV2JsonModel,
        phoneticsType: InstructionPhoneticsType,
        previousInstruction: Instruction?,
    ): Instruction? = try {
        // Fields shared by every instruction kind are extracted once here, so the
        // IllegalArgumentException catch below also covers this step.
        val data = toCommonInstructionData(rawInstruction, phoneticsType)
        val maneuver = rawInstruction.maneuver
        // Maneuver types are grouped by the kind of instruction they become.
        when (maneuver) {
            ManeuverType.DEPART -> DepartureInstruction(
                data.routeOffset,
                data.maneuverPoint,
                data.drivingSide,
                false,
                previousSignificantRoad = data.previousSignificantRoad,
                nextSignificantRoad = data.nextSignificantRoad,
                routePath = data.routePath,
                intersectionName = data.intersectionName,
                signpost = data.signpost,
                landmark = data.landmark,
                sideStreetOffset = data.sideStreetOffset,
                trafficLightOffset = data.trafficLightOffset,
            )
            ManeuverType.TURN_LEFT, ManeuverType.TURN_RIGHT, ManeuverType.SLIGHT_LEFT, ManeuverType.SLIGHT_RIGHT,
            ManeuverType.SHARP_LEFT, ManeuverType.SHARP_RIGHT -> toTurnInstruction(data, maneuver)
            ManeuverType.KEEP_LEFT, ManeuverType.KEEP_RIGHT -> toForkInstruction(data, maneuver)
            // EXIT_ROUNDABOUT shares this branch with the roundabout maneuvers but is converted by
            // its own function.
            ManeuverType.ROUNDABOUT_STRAIGHT, ManeuverType.ROUNDABOUT_SHARP_RIGHT, ManeuverType.ROUNDABOUT_RIGHT,
            ManeuverType.ROUNDABOUT_SLIGHT_RIGHT, ManeuverType.ROUNDABOUT_SLIGHT_LEFT, ManeuverType.ROUNDABOUT_LEFT,
            ManeuverType.ROUNDABOUT_SHARP_LEFT, ManeuverType.ROUNDABOUT_BACK, ManeuverType.EXIT_ROUNDABOUT,
            -> if (maneuver == ManeuverType.EXIT_ROUNDABOUT) {
                toExitRoundaboutInstruction(data, rawInstruction)
            } else {
                toRoundaboutInstruction(data, rawInstruction)
            }
            ManeuverType.MERGE_LEFT_LANE, ManeuverType.MERGE_RIGHT_LANE -> toMergeInstruction(data, maneuver)
            ManeuverType.SWITCH_MOTORWAY_LEFT, ManeuverType.SWITCH_MOTORWAY_RIGHT -> toSwitchHighwayInstruction(data, rawInstruction)
            // STRAIGHT is the only maneuver whose conversion receives the previous instruction.
            ManeuverType.STRAIGHT -> toContinueInstruction(data, previousInstruction)
            ManeuverType.ENTER_CARPOOL_LANE_LEFT, ManeuverType.ENTER_CARPOOL_LANE_RIGHT,
            ManeuverType.EXIT_CARPOOL_LANE_LEFT, ManeuverType.EXIT_CARPOOL_LANE_RIGHT -> toEnterHighwayInstruction(data, maneuver)
            ManeuverType.EXIT_MOTORWAY_LEFT, ManeuverType.EXIT_MOTORWAY_RIGHT -> toExitHighwayInstruction(data, maneuver)
            ManeuverType.MAKE_UTURN -> toTurnAroundInstruction(data, maneuver)
            ManeuverType.TAKE_SHIP_FERRY, ManeuverType.LEAVE_SHIP_FERRY -> toFerryInstruction(data, maneuver)
            ManeuverType.TAKE_CAR_TRAIN, ManeuverType.LEAVE_CAR_TRAIN -> toCarTrainInstruction(data, maneuver)
            ManeuverType.WAYPOINT_REACHED, ManeuverType.WAYPOINT_LEFT, ManeuverType.WAYPOINT_RIGHT,
            ManeuverType.WAYPOINT_AHEAD -> toWaypointInstruction(data, rawInstruction, phoneticsType)
            ManeuverType.TOLLGATE -> toTollgateInstruction(data, rawInstruction, phoneticsType)
            ManeuverType.CROSS_BORDER -> BorderCrossingInstruction(
                toBorderCrossing(rawInstruction, phoneticsType),
                data.routeOffset,
                data.maneuverPoint,
                data.drivingSide,
                false,
                previousSignificantRoad = data.previousSignificantRoad,
                nextSignificantRoad = data.nextSignificantRoad,
                routePath = data.routePath,
                intersectionName = data.intersectionName,
                signpost = data.signpost,
                landmark = data.landmark,
                sideStreetOffset = data.sideStreetOffset,
                trafficLightOffset = data.trafficLightOffset,
            )
            ManeuverType.ARRIVE, ManeuverType.ARRIVE_LEFT, ManeuverType.ARRIVE_RIGHT,
            ManeuverType.ARRIVE_AHEAD -> toArrivalInstruction(data, rawInstruction, phoneticsType)
            else -> throw IllegalArgumentException("Unexpected maneuver type ${rawInstruction.maneuver}")
        }
    } catch (e: IllegalArgumentException) {
        Logger.w("OnlineRouting", message = InstructionConversionErrorMessage(e))
        null
    }

    /**
     * Throws NullPointerException when the departure or arrival time is null, and ParseException
     * when it can't be parsed.
     */
    @Throws(ParseException::class)
    private fun RouteSummary.toSummary(): Summary {
        val departureCalendar = parseCalendar(departureTime!!)
        val arrivalCalendar = parseCalendar(arrivalTime!!)
        // Electric consumption takes precedence, and fuel consumption is used only when the
        // electric value is null.
        val consumption: Consumption? = electricConsumption?.let { Consumption.Energy(it) }
            ?: fuelConsumption?.let { Consumption.Fuel(it) }
        return Summary(
            lengthInMeters,
            travelTime,
            trafficDelay,
            trafficLength,
            departureCalendar,
            arrivalCalendar,
            consumption,
            remainingBudget = totalEnergy?.let { Consumption.Energy(it) },
            reachableOffset = rangeLeftOnArrival,
        )
    }

    /**
     * Only waypoint and arrival instructions carry a side. A side other than Left or Right, or any
     * other instruction kind, gives null.
     */
    private fun roadSideOf(instruction: Instruction?): RoadSide? = when (instruction) {
        is WaypointInstruction -> when (instruction.waypointSide) {
            ItineraryPointRelativePosition.Left -> RoadSide.LEFT
            ItineraryPointRelativePosition.Right -> RoadSide.RIGHT
            else -> null
        }
        is ArrivalInstruction -> when (instruction.arrivalSide) {
            ItineraryPointRelativePosition.Left -> RoadSide.LEFT
            ItineraryPointRelativePosition.Right -> RoadSide.RIGHT
            else -> null
        }
        else -> null
    }

    /**
     * The three specific exception types are all IOException subclasses, so they must be tested
     * before the IOException branch or they'd become generic network failures. A null exception
     * message is replaced with a fixed description.
     */
    private fun routingFailureOf(throwable: Throwable): RoutingFailure = when (throwable) {
        is SocketTimeoutException -> {
            val failureMessage = throwable.message ?: "Connection timeout"
            Logger.w(TAG, message = ConnectionTimeoutErrorMessage(failureMessage))
            RoutingFailure.ConnectionTimeout(failureMessage)
        }
        is UnknownHostException -> {
            val failureMessage = throwable.message ?: "Unknown host"
            Logger.w(TAG, message = UnknownHostErrorMessage(failureMessage))
            RoutingFailure.UnknownHostFailure(failureMessage)
        }
        is NoRouteToHostException -> {
            val failureMessage = throwable.message ?: "No route to host"
            Logger.w(TAG, message = NoRouteToHostErrorMessage(failureMessage))
            RoutingFailure.NoRouteToHostFailure(failureMessage)
        }
        is IOException -> {
            val failureMessage = throwable.message ?: "Unknown IO failure"
            Logger.w(TAG, message = IoErrorMessage(failureMessage))
            RoutingFailure.NetworkFailure(failureMessage)
        }
        else -> {
            val failureMessage = throwable.message ?: "Unknown non-network failure"
            Logger.w(TAG, message = UnknownFailureMessage(failureMessage))
            RoutingFailure.UnknownFailure(failureMessage)
        }
    }

    /**
     * Parses an error body into a specific RoutingFailure and falls back to defaultError when no
     * specific failure can be derived.
     */
    private fun parseErrorResponse(
        rawResponse: String,
        defaultError: RoutingFailure,
        headers: Headers,
    ): RoutingFailure {
        val decoded = runCatching {
            LenientJson.json.decodeFromString(RoutingErrorResult.serializer(), rawResponse)
        }.toEither()
        val parsed: Either<Throwable, RoutingFailure> = when (decoded) {
            is Either.Left -> decoded
            is Either.Right -> {
                val routingError = decoded.rightValue.detailedError.toRoutingError()
                // A decoded error that maps only to UnknownFailure is replaced by the HTTP
                // failure, which keeps the status code and body.
                Either.right(if (routingError is RoutingFailure.UnknownFailure) defaultError else routingError)
            }
        }
        // Headers are checked only when decoding failed. Any header whose value equals "Account
        // Inactive" gives ApiKeyFailure.
        return when (parsed) {
            is Either.Left -> if (headers.any { it.second == "Account Inactive" }) {
                RoutingFailure.ApiKeyFailure()
            } else {
                defaultError
            }
            is Either.Right -> parsed.rightValue
        }
    }

    companion object {
        private const val TAG = "OnlineRoutePlanner"

        /**
         * Half-width of the offset window searched for a route's fork point: 2 m on each side of
         * the summary distance.
         */
        val forkSearchRadius = Distance.meters(2)
    }
}
