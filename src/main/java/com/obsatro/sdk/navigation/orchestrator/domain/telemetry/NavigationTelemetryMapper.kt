/*
 * Converts route, route progress and guidance data into telemetry records: a lane-guidance session
 * end event, a route replan event and two forms of RouteInfo. toRouteReplanEvent describes the old
 * route through toRouteInfoWithProgress. That method joins three things: the route's remaining
 * stops with their progress entries, the first instruction of the current guidance, and a window
 * of route path coordinates around the current offset. toRouteInfoWithTotals needs no progress; it
 * sums leg summaries into running totals per stop. The object keeps no mutable state, and its only
 * fields are the zero threshold for binary-search results and the 200 m path radius.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.telemetry

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.guidance.Guidance
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.guidance.instruction.ArrivalGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.BorderCrossingGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.DepartureGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.EnterAutoTransportGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.EnterCarpoolLaneGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.ExitAutoTransportGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.ExitCarpoolLaneGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.ExitHighwayGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.ExitRoundaboutGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.ForkGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.MandatoryTurnGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.MergeGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.RoundaboutGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.SwitchHighwayGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.TollgateGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.TurnAroundWhenPossibleGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.TurnGuidanceInstruction
import com.obsatro.sdk.navigation.guidance.instruction.WaypointGuidanceInstruction
import com.obsatro.sdk.navigation.orchestrator.domain.session.GuidanceState
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.TelemetryMappers.toBorderCrossingInfo
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.TelemetryMappers.toCarpoolLaneDirectionInfo
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.TelemetryMappers.toRoadInfo
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.progress.RouteStopProgress
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteLeg
import com.obsatro.sdk.routing.route.RouteStop
import com.obsatro.sdk.routing.route.instruction.autotransport.AutoTransportType
import com.obsatro.sdk.telemetry.navigation.DataSource
import com.obsatro.sdk.telemetry.navigation.RouteAppliedReason
import com.obsatro.sdk.telemetry.navigation.GuidanceInfo
import com.obsatro.sdk.telemetry.navigation.LlnSessionEndEvent
import com.obsatro.sdk.telemetry.navigation.ManualRouteReplanData
import com.obsatro.sdk.telemetry.navigation.RouteInfo
import com.obsatro.sdk.telemetry.navigation.RoutePointInfo
import com.obsatro.sdk.telemetry.navigation.RouteReplanEvent
import com.obsatro.sdk.telemetry.navigation.RouteReplanReason
import com.obsatro.sdk.telemetry.navigation.RouteStopInfo
import com.obsatro.sdk.telemetry.navigation.RouteStretchInfo
import com.obsatro.sdk.telemetry.navigation.guidance.GuidanceAnnouncementInfo
import com.obsatro.sdk.telemetry.navigation.guidance.instruction.AutoTransportTypeInfo
import com.obsatro.sdk.telemetry.navigation.guidance.instruction.CarpoolLaneDirectionInfo
import com.obsatro.sdk.telemetry.navigation.guidance.instruction.GuidanceInstructionInfo
import com.obsatro.sdk.telemetry.navigation.guidance.instruction.GuidanceInstructionTypeInfo

import kotlin.math.abs
import kotlin.time.Duration

/**
 * Object responsible for converting route and progress data
 * into core navigation telemetry data structures.
 */
@Suppress("unused")
internal object NavigationTelemetryMapper {
    /**
     * Threshold for binarySearch results in toRouteInfoWithProgress: a result at or above zero is
     * the index of an exact match. A negative result encodes an insertion point as
     * -(insertionPoint) - 1.
     */
    val ZERO_INT = 0
    /**
     * Half-width of the path window cut around the current progress offset. The reported path
     * therefore spans at most about 400 m of offsets, plus the boundary points the index
     * arithmetic adds on either side.
     */
    private val DEFAULT_RADIUS = Distance.meters(200)

    /**
     * Builds the session end event by pairing the start and end recorded in the guidance context
     * with the ends of the lane guidance list. llnTelemetryInfo and all four session start and end
     * fields must be set, otherwise requireNotNull throws IllegalArgumentException.
     */
    fun toLlnSessionEndEvent(
        eventTime: Long,
        laneGuidanceList: LaneGuidanceList,
        guidance: GuidanceState,
    ): LlnSessionEndEvent {
        // All five checks run before the lane guidance list is read. A missing recorded value
        // therefore fails with IllegalArgumentException, never with an error from the list access
        // below.
        val sessionInfo = requireNotNull(guidance.llnTelemetryInfo)
        val initialOffset = requireNotNull(sessionInfo.llnSessionStartRouteOffset)
        val initialLocation = requireNotNull(sessionInfo.llnSessionStartLocation)
        val finalOffset = requireNotNull(sessionInfo.llnSessionEndRouteOffset)
        val finalLocation = requireNotNull(sessionInfo.llnSessionEndLocation)

        // Each first() throws NoSuchElementException when it meets an empty list: routes, the
        // first route's steps, or that step's centerPolyline. The list must carry geometry at both
        // of its ends.
        val startPoint = laneGuidanceList.routes.first().steps.first().centerPolyline.first()
        // The offset is the list's own startOffset and is not measured from the geometry. Point
        // and offset agree only as far as the list keeps them consistent.
        val startRealRouteOffset = laneGuidanceList.startOffset
        // Mirrors the start: last() at each level picks the final coordinate of the final step of
        // the final route, with the same NoSuchElementException on any empty level.
        val endPoint = laneGuidanceList.routes.last().steps.last().centerPolyline.last()
        val endRealRouteOffset = laneGuidanceList.endOffset

        // llnSession reports the stretch recorded in the guidance state, and laneGuidanceScenario
        // reports the stretch covered by the lane guidance list. The two are emitted side by side
        // and are not compared or reconciled here.
        return LlnSessionEndEvent(
            timestamp = eventTime,
            llnSession = RouteStretchInfo(
                start = RoutePointInfo(initialLocation, initialOffset),
                end = RoutePointInfo(finalLocation, finalOffset),
            ),
            laneGuidanceScenario = RouteStretchInfo(
                start = RoutePointInfo(startPoint, startRealRouteOffset),
                end = RoutePointInfo(endPoint, endRealRouteOffset),
            ),
        )
    }

    /**
     * Builds a RouteReplanEvent. The old route is described with toRouteInfoWithProgress, using
     * the progress and guidance captured on it, so any exception thrown there aborts the whole
     * event. The replanned route contributes only its id, its charging park UUIDs and, for manual
     * replans, its stops. drivenDistance, the data source and the charge flag are copied
     * unchanged.
     */
    @Suppress("LongParameterList")
    fun toRouteReplanEvent(
        timestamp: Long,
        originalRoute: Route,
        replannedRoute: Route,
        originalRouteProgress: RouteProgress,
        routeReplanReason: RouteReplanReason,
        routeAppliedReason: RouteAppliedReason,
        timestampedGuidance: Pair<Long, Guidance>?,
        drivenDistance: Distance,
        replannedRouteDataSource: DataSource?,
        projectedStateOfChargeLowerThanRequired: Boolean,
    ): RouteReplanEvent {
        // Manual replan details exist only for RouteReplanReason.ManuallyUpdated. A missing
        // plannedWith or chargingOptions on either route yields an empty avoid list rather than
        // null. Each UUID is turned into its string form.
        val manuallyRequestedData = if (routeReplanReason == RouteReplanReason.ManuallyUpdated) {
            // Both avoid lists read avoidChargingParks, one from each route. They are independent
            // lists, and entries are neither deduplicated nor compared between the two routes.
            ManualRouteReplanData(
                oldRouteAvoidChargingParkUUIDs = (originalRoute.plannedWith?.chargingOptions?.avoidChargingParks ?: emptyList())
                    .map { it.toString() },
                replannedRouteAvoidChargingStationUUIDs = (replannedRoute.plannedWith?.chargingOptions?.avoidChargingParks ?: emptyList())
                    .map { it.toString() },
                replannedWaypoints = replannedRoute.routeStops.map {
                    // One entry per stop of the replanned route, including its first stop.
                    // Remaining time, distance and traffic delay are fixed at zero, so consumers
                    // cannot read progress from these entries. Only position, arrival energy and
                    // charging park UUID carry real values.
                    RouteStopInfo(
                        position = it.place.coordinate,
                        remainingTime = Duration.ZERO,
                        remainingDistance = Distance.ZERO,
                        remainingTrafficDelay = Duration.ZERO,
                        energyRequired = it.arrivalEnergy,
                        chargingParkUUID = it.chargingInformation?.chargingParkUuid,
                    )
                },
            )
        } else {
            // Every reason other than ManuallyUpdated leaves manualRouteReplanData null.
            null
        }

        // replannedChargingParkUuids lists only stops whose chargingInformation is non-null, which
        // is what the filter before the !! guarantees.
        return RouteReplanEvent(
            oldRoute = originalRoute.toRouteInfoWithProgress(
                originalRouteProgress,
                timestampedGuidance,
            ),
            manualRouteReplanData = manuallyRequestedData,
            reason = routeReplanReason,
            appliedReason = routeAppliedReason,
            timestamp = timestamp,
            replannedRouteId = replannedRoute.id,
            drivenDistance = drivenDistance,
            replannedChargingParkUuids = replannedRoute.routeStops.filter { it.chargingInformation != null }
                .map { it.chargingInformation!!.chargingParkUuid.toString() },
            replannedRouteDataSource = replannedRouteDataSource,
            projectedStateOfChargeLowerThanRequired = projectedStateOfChargeLowerThanRequired,
        )
    }

    /**
     * Combines three independent parts into a RouteInfo: remaining stops paired with their
     * progress, guidance info built from the first instruction of the timestamped guidance, and
     * the route coordinates near progress.distanceAlongRoute. Any of three things makes it throw.
     * A stop id that does not match its progress raises IllegalStateException, an empty
     * instruction list raises NoSuchElementException, and an unmapped instruction or auto
     * transport type raises IllegalArgumentException.
     */
    @Suppress("CyclomaticComplexMethod")
    fun Route.toRouteInfoWithProgress(
        progress: RouteProgress,
        guidance: Pair<Long, Guidance>?,
    ): RouteInfo {
        // RemainingWaypoints total distance, time and traffic delay info
        val routeStops = this.routeStops.takeLast(progress.remainingRouteStopsProgress.size)
            .zip(progress.remainingRouteStopsProgress) { routeStop: RouteStop, routeStopProgress: RouteStopProgress ->
                check(routeStop.id == routeStopProgress.routeStopId) {
                    "Route stop id mismatch: ${routeStop.id} != ${routeStopProgress.routeStopId}"
                }
                // takeLast aligns the tail of the route's stops with the progress entries. For
                // example, with 4 stops and 2 progress entries, stops 3 and 4 are paired in order.
                // Time, distance and traffic delay come from progress; position, arrival energy
                // and charging park come from the stop.
                RouteStopInfo(
                    position = routeStop.place.coordinate,
                    remainingTime = routeStopProgress.remainingTime,
                    remainingDistance = routeStopProgress.remainingDistance,
                    remainingTrafficDelay = routeStopProgress.remainingTrafficDelay,
                    energyRequired = routeStop.arrivalEnergy,
                    chargingParkUUID = routeStop.chargingInformation?.chargingParkUuid,
                )
            }

        // Current guidance information
        val guidanceInfo = guidance?.let {
            // guidance is non-null inside this let, so destructuring is direct. A null pair skips
            // this block entirely and leaves guidanceInfo null.
            val (timeStamp, guidanceInst) = guidance
            // Only the first instruction is reported, even when the guidance carries more. first()
            // throws NoSuchElementException on an empty instruction list.
            val guidanceFirstInstruction = guidanceInst.instructions.first()

            // Each branch sets the type tag and six common fields. These are maneuver point,
            // driving side, previous and next significant road (mapped through toRoadInfo only
            // when present), and the path coordinates. Each branch then adds the fields specific
            // to its subtype. A new branch must repeat the common fields, because
            // GuidanceInstructionInfo gets them only from here.
            val instructionInfo = when (guidanceFirstInstruction) {
                is ArrivalGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.ArrivalInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                )

                is BorderCrossingGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.BorderCrossingInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    borderCrossing = toBorderCrossingInfo(guidanceFirstInstruction.borderCrossing),
                )

                is DepartureGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.DepartureInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                )

                is EnterAutoTransportGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.EnterAutoTransportInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    autoTransportType = when (guidanceFirstInstruction.autoTransportType) {
                        // Only ShipOrHovercraft and CarTrain have telemetry counterparts, and any
                        // other AutoTransportType throws IllegalArgumentException. Unlike the
                        // border crossing branch, borderCrossing here is optional and stays null
                        // when absent.
                        AutoTransportType.ShipOrHovercraft -> AutoTransportTypeInfo.ShipOrHovercraft
                        // The same two-value mapping appears in the exit branch below. A new
                        // transport type has to be added to both branches, or each will throw
                        // independently.
                        AutoTransportType.CarTrain -> AutoTransportTypeInfo.CarTrain
                        else -> throw IllegalArgumentException(
                            "Unknown AutoTransportType: ${guidanceFirstInstruction.autoTransportType}",
                        )
                    },
                    borderCrossing = guidanceFirstInstruction.borderCrossing?.let(::toBorderCrossingInfo),
                )

                is EnterCarpoolLaneGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.EnterCarpoolLaneInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    carpoolLaneDirection = CarpoolLaneDirectionInfo(toCarpoolLaneDirectionInfo(guidanceFirstInstruction.carpoolLaneDirection.value)),
                )

                is ExitAutoTransportGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.ExitAutoTransportInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    autoTransportType = when (guidanceFirstInstruction.autoTransportType) {
                        // Same mapping and same exception as in the enter branch, applied to the
                        // exit instruction's autoTransportType.
                        AutoTransportType.ShipOrHovercraft -> AutoTransportTypeInfo.ShipOrHovercraft
                        // Kept in step with the enter branch, so that entering and exiting one
                        // transport report the same AutoTransportTypeInfo.
                        AutoTransportType.CarTrain -> AutoTransportTypeInfo.CarTrain
                        else -> throw IllegalArgumentException(
                            "Unknown AutoTransportType: ${guidanceFirstInstruction.autoTransportType}",
                        )
                    },
                    borderCrossing = guidanceFirstInstruction.borderCrossing?.let(::toBorderCrossingInfo),
                )

                is ExitCarpoolLaneGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.ExitCarpoolLaneInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    carpoolLaneDirection = CarpoolLaneDirectionInfo(toCarpoolLaneDirectionInfo(guidanceFirstInstruction.carpoolLaneDirection.value)),
                )

                is ExitHighwayGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.ExitHighwayInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    exitDirection = guidanceFirstInstruction.exitDirection,
                )

                is ExitRoundaboutGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.ExitRoundaboutInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    turnAngle = guidanceFirstInstruction.turnAngle,
                    roundaboutDirection = guidanceFirstInstruction.roundaboutDirection,
                    roundaboutExit = guidanceFirstInstruction.exitNumber,
                )

                is ForkGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.ForkInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    forkDirection = guidanceFirstInstruction.forkDirection,
                )

                is MandatoryTurnGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.MandatoryTurnInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    turnAngle = guidanceFirstInstruction.turnAngle,
                    turnDirection = guidanceFirstInstruction.turnDirection,
                )

                is MergeGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.MergeInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    mergeSide = guidanceFirstInstruction.mergeSide,
                )

                is RoundaboutGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.RoundaboutInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    turnAngle = guidanceFirstInstruction.turnAngle,
                    roundaboutDirection = guidanceFirstInstruction.roundaboutDirection,
                    roundaboutExit = guidanceFirstInstruction.exitNumber,
                )

                is SwitchHighwayGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.SwitchHighwayInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    exitDirection = guidanceFirstInstruction.exitDirection,
                )

                is TollgateGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.TollgateInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    tollgateName = guidanceFirstInstruction.tollgateName,
                    tollgatePaymentTypes = guidanceFirstInstruction.paymentTypes,
                )

                is TurnAroundWhenPossibleGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.TurnAroundWhenPossibleInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                )

                is TurnGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.TurnInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                    turnAngle = guidanceFirstInstruction.turnAngle,
                    turnDirection = guidanceFirstInstruction.turnDirection,
                )

                is WaypointGuidanceInstruction -> GuidanceInstructionInfo(
                    type = GuidanceInstructionTypeInfo.WaypointInstruction,
                    maneuverPoint = guidanceFirstInstruction.maneuverPoint,
                    drivingSide = guidanceFirstInstruction.drivingSide,
                    previousSignificantRoad = guidanceFirstInstruction.previousSignificantRoad?.let(::toRoadInfo),
                    nextSignificantRoad = guidanceFirstInstruction.nextSignificantRoad?.let(::toRoadInfo),
                    instructionPath = guidanceFirstInstruction.routePath.map { it.coordinate },
                )

                else -> {
                    // Any instruction subtype without its own branch ends up here. The exception
                    // reaches toRouteReplanEvent and prevents that event from being built at all.
                    throw IllegalArgumentException("Unknown guidance instruction type: $guidanceFirstInstruction")
                }
            }

            // The announcement is optional, and only its language and SSML message are copied; a
            // missing announcement leaves the field null.
            val announcementInfo = guidanceInst.announcement?.let {
                // The field is copied as is, with no parsing or validation of the SSML text.
                GuidanceAnnouncementInfo(
                    language = it.language,
                    ssmlMessage = it.ssmlMessage,
                )
            }

            // timestamp comes from the pair, not from the guidance object, and distanceToManeuver
            // is taken from the guidance as a whole rather than from the chosen instruction.
            GuidanceInfo(
                timestamp = timeStamp,
                instruction = instructionInfo,
                distanceToManeuver = guidanceInst.distanceToManeuver,
                announcement = announcementInfo,
            )
        }

        // Route path points around the current progress
        val pathPoints = this.routePoints
            .takeUnless { it.isEmpty() }
            ?.let { routePoints ->
                // Offsets within DEFAULT_RADIUS before and after the current progress
                val leftBound = progress.distanceAlongRoute
                    .minus(DEFAULT_RADIUS)
                    .coerceAtLeast(Distance.ZERO)

                // The bounds are clamped to the route's offset range. With the last point at
                // offset 1000 m and progress at 900 m, the bounds are 700 m and 1000 m. With
                // progress at 100 m, the left bound becomes 0 m instead of -100 m.
                val rightBound = progress.distanceAlongRoute
                    .plus(DEFAULT_RADIUS)
                    .coerceAtMost(routePoints.last().routeOffset)

                // When not found exactly, start one point before the insertion point
                val leftSearchResult = routePoints.binarySearch(
                    comparison = RoutePointOffsetSelector(leftBound),
                )
                // A miss returns -(insertionPoint) - 1, so abs(result) - 2 equals insertionPoint -
                // 1. A result of -4 means insertion point 3 and gives index 2, one point below the
                // bound. An insertion point of 0 gives -1, which coerceIn raises to 0.
                val leftIndex = (leftSearchResult.takeIf { it >= ZERO_INT } ?: (abs(leftSearchResult) - 2))
                    .coerceIn(routePoints.indices)

                // When not found exactly, end at the insertion point
                val rightSearchResult = routePoints.binarySearch(
                    fromIndex = leftIndex,
                    comparison = RoutePointOffsetComparator(rightBound),
                )
                // The search starts at leftIndex, but the results are indexes into the full list.
                // A miss gives abs(result + 1), which is the insertion point itself: a result of
                // -6 gives index 5. Because the search starts at leftIndex, the result is never
                // below it, and coerceIn keeps it within 1 and the last index.
                val rightIndex = (rightSearchResult.takeIf { it >= ZERO_INT } ?: abs(rightSearchResult + 1))
                    .coerceIn(1, routePoints.indices.last)

                // slice includes both ends. With leftIndex 2 and rightIndex 5, four points are
                // returned, and the two boundary points extend the path slightly past both bounds.
                routePoints.slice(leftIndex..rightIndex).map {
                    // Only coordinates leave this method, and the points' route offsets are
                    // dropped.
                    it.coordinate
                }
            } ?: emptyList()

        // routePath is empty when the route has no points. remainingRouteStops is empty when the
        // progress lists no remaining stops.
        return RouteInfo(
            remainingRouteStops = routeStops,
            routePath = pathPoints,
            guidanceInfo = guidanceInfo,
        )
    }

    /**
     * Converts a route to a RouteInfo object encapsulating information about the route.
     * This function will only consider distance time and traffic delay information.
     *
     * @receiver The route to extract information from.
     * @return RouteInfo.
     *
     * @see RouteInfo
     */
    fun Route.toRouteInfoWithTotals(): RouteInfo {
        // Running totals mutated from inside the zip lambda. They rely on zip calling the lambda
        // once per pair in list order, which makes each stop's values the sum of all legs up to
        // and including its own.
        var overalArrivalDelay = Duration.ZERO
        // Accumulates routeLeg.summary.length in the same pass as the travel time above.
        var overalLength = Distance.ZERO
        // Accumulates routeLeg.summary.trafficDelay in the same pass.
        var overalTrafficDelay = Duration.ZERO

        // Cumulative totals up to each remaining route stop
        val routePoints = routeStops.takeLast(
            legs.size,
        ).zip(legs) { routeStop: RouteStop, routeLeg: RouteLeg ->
            overalArrivalDelay = overalArrivalDelay.plus(routeLeg.summary.travelTime)
            // For example, legs of 5 km and 8 km give the two stops 5 km and 13 km, with travel
            // time and traffic delay summed the same way.
            overalLength = overalLength.plus(routeLeg.summary.length)
            // The traffic delay is summed separately from travel time and is not added into it
            // here.
            overalTrafficDelay = overalTrafficDelay.plus(routeLeg.summary.trafficDelay)

            // remainingTime holds cumulative travel time here, as seen from the route's start.
            // takeLast(legs.size) pairs each leg with a stop from the tail, so with n legs and
            // n + 1 stops the first stop is left out.
            RouteStopInfo(
                position = routeStop.place.coordinate,
                remainingTime = overalArrivalDelay,
                remainingDistance = overalLength,
                remainingTrafficDelay = overalTrafficDelay,
                energyRequired = routeStop.arrivalEnergy,
                chargingParkUUID = routeStop.chargingInformation?.chargingParkUuid,
            )
        }

        // Only remainingRouteStops is set here, and the other RouteInfo fields take their
        // defaults.
        return RouteInfo(
            remainingRouteStops = routePoints,
        )
    }
}
