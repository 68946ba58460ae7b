/*
 * Turns a navigation snapshot into a Guidance. It collects the route's instructions, drops those
 * already passed, picks a main instruction and works out the distance and time left to it. It then
 * runs these through the session's trigger manager to choose an announcement phase and to decide
 * whether to speak now. The session's text generator builds the verbal message, which may be
 * combined with the next instruction and may carry lane data, and the message is wrapped with a
 * priority and a trigger range. generateLaneGuidance keeps its own LaneRouteState to emit Started
 * and Ended lane events. Both methods change shared state held in the GuidanceSession, so updates
 * for one session are expected in order, and each public member throws once close has run.
 */
@file:OptIn(com.obsatro.sdk.featuretoggle.ExperimentalAudibleLaneGuidanceApi::class)

package com.obsatro.sdk.navigation.guidance

import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.getOrThrow
import com.obsatro.sdk.featuretoggle.AudibleLaneGuidanceFeature
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.common.AnnouncementDurationEstimator
import com.obsatro.sdk.navigation.common.AnnouncementPriorityType
import com.obsatro.sdk.navigation.common.TriggerInfo
import com.obsatro.sdk.navigation.guidance.application.toLaneDirection
import com.obsatro.sdk.navigation.guidance.application.toMessageType
import com.obsatro.sdk.navigation.guidance.application.GuidanceSession
import com.obsatro.sdk.navigation.guidance.application.InstructionMapper
import com.obsatro.sdk.navigation.guidance.domain.instruction.DistanceThreshold
import com.obsatro.sdk.navigation.guidance.domain.instruction.RouteOffsetComparator
import com.obsatro.sdk.navigation.guidance.domain.lane.LaneRouteState
import com.obsatro.sdk.navigation.guidance.domain.triggering.AnnouncementPhase
import com.obsatro.sdk.navigation.guidance.domain.triggering.Region
import com.obsatro.sdk.navigation.guidance.domain.triggering.RouteTravelTime
import com.obsatro.sdk.navigation.guidance.domain.triggering.TriggerKind
import com.obsatro.sdk.navigation.guidance.domain.triggering.TriggerManager
import com.obsatro.sdk.navigation.guidance.domain.triggering.TriggeringParameters
import com.obsatro.sdk.navigation.guidance.domain.triggering.GuidanceUtils
import com.obsatro.sdk.navigation.guidance.utils.LaneSectionFinder
import com.obsatro.sdk.navigation.verbalmessagegeneration.AnnouncementData
import com.obsatro.sdk.navigation.verbalmessagegeneration.GuidanceUnitSystem
import com.obsatro.sdk.navigation.verbalmessagegeneration.MessageType
import com.obsatro.sdk.navigation.verbalmessagegeneration.VerbosityLevel
import com.obsatro.sdk.routing.route.instruction.arrival.ArrivalInstruction
import com.obsatro.sdk.routing.route.instruction.bordercrossing.BorderCrossingInstruction
import com.obsatro.sdk.routing.route.instruction.departure.DepartureInstruction
import com.obsatro.sdk.routing.route.instruction.roundabout.ExitRoundaboutInstruction
import com.obsatro.sdk.routing.route.instruction.roundabout.RoundaboutInstruction
import com.obsatro.sdk.routing.route.instruction.routeEndOffset
import com.obsatro.sdk.routing.route.instruction.waypoint.WaypointInstruction
import com.obsatro.sdk.routing.route.segmentForDistance
import java.util.Locale
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Implements GuidanceEngine on top of one GuidanceSession, which it owns and closes. Per-session
 * trigger and instruction memory lives in that session, while lane guidance memory is kept in this
 * class.
 */
@Suppress("TooManyFunctions")
internal class DynamicGuidanceEngine(private val dynamicGuidanceGenerationService: GuidanceSession) :
    GuidanceEngine {
    /**
     * Holds the route id and the lane guidance last reported by generateLaneGuidance. Each call
     * compares against them to detect a route change or the end of a lane section.
     */
    private val laneGuidanceState = LaneRouteState()
    /**
     * Set once by close and never reset, so a closed engine cannot be used again.
     */
    private var closed = false

    /**
     * Each public member calls this first, so any use after close throws IllegalStateException.
     */
    private fun checkNotClosed() {
        check(!closed) { "Instance has been closed." }
    }

    /**
     * A second call returns early, so the session is closed only once. The lane state is cleared
     * before the flag is set.
     */
    override fun close() {
        if (closed) {
            return
        }
        dynamicGuidanceGenerationService.close()
        laneGuidanceState.laneGuidance = null
        laneGuidanceState.routeId = null
        closed = true
    }

    /**
     * Reads the languages from the session's instruction text generator; reading them after close
     * throws.
     */
    override val availableLanguages: List<Locale>
        get() {
            checkNotClosed()
            return dynamicGuidanceGenerationService.verbalMessageGenerator.instructionTextGenerator.availableLanguages
        }

    /**
     * Builds an Either of failure or guidance and then unwraps it. If no instruction is left or
     * the triggering parameters cannot be built, the failure's message is thrown as an
     * IllegalStateException rather than returned.
     */
    @Throws(InvalidProtocolBufferException::class)
    @Suppress("LongMethod")
    override fun generateGuidance(navigationSnapshot: NavigationSnapshot): Guidance {
        checkNotClosed()

        // A new navigation session starts without any guidance state.
        if (navigationSnapshot.sessionId != dynamicGuidanceGenerationService.sessionId) {
            // Clearing these values makes the next steps treat every instruction as new. A null
            // lastInstruction forces the triggers to be rebuilt, and a lastTime of ZERO makes the
            // elapsed-time step start fresh.
            dynamicGuidanceGenerationService.sessionId = navigationSnapshot.sessionId
            dynamicGuidanceGenerationService.instruction = null
            dynamicGuidanceGenerationService.laneSection = null
            val guidanceTriggering = dynamicGuidanceGenerationService.guidanceTriggering
            guidanceTriggering.lastInstruction = null
            guidanceTriggering.isCombined = false
            guidanceTriggering.triggers = emptyList()
            guidanceTriggering.elapsedTimeTracker.lastTime = Duration.ZERO
            guidanceTriggering.lastDistance = Distance.ZERO
        }

        // A missing trip or route gives no plan and an offset of zero. That leads to an empty
        // instruction list and the "No instructions found" failure.
        val routePlan = navigationSnapshot.tripSnapshot?.activeRoute?.routePlan
        val distanceAlongRoute =
            navigationSnapshot.tripSnapshot?.activeRoute?.routeProgress?.distanceAlongRoute
                ?: Distance.ZERO
        val distanceThreshold = dynamicGuidanceGenerationService.distanceThreshold
        // The instructions of all legs are joined into one list, and the sort below orders them by
        // route offset through RouteOffsetComparator.
        val allInstructions =
            routePlan?.route?.legs?.flatMap { it.instructions } ?: emptyList()
        val hasReachedDestination =
            navigationSnapshot.tripSnapshot?.hasReachedDestination ?: false
        // Filter out instructions that have already been reached and redundant departure instructions.
        val sortedInstructions = allInstructions
            .sortedWith(RouteOffsetComparator())
            .filterIndexed { index, instruction ->
                val nextInstruction = allInstructions.getOrNull(index + 1)

                when {
                    // This branch applies only while the position is below the distance built from
                    // DistanceThreshold.threshold. If there is no next instruction, the departure
                    // is always kept. For example, if the next instruction's path ends at offset
                    // 120, a position of 80 keeps the departure and a position of 130 drops it.
                    instruction is DepartureInstruction &&
                        distanceAlongRoute < Distance(DistanceThreshold.threshold) -> {
                        // The departure is kept as long as the next instruction has not been passed.
                        nextInstruction?.let { next ->
                            val lastPoint = next.routePath.lastOrNull()
                            // The comparison uses <=, so a position exactly at the end of the next
                            // instruction's path still keeps the departure.
                            distanceAlongRoute <= (lastPoint?.routeOffset ?: next.routeOffset)
                        } ?: true
                    }

                    // For example, if an instruction's path ends at offset 500, it survives at a
                    // position of 480 and also at exactly 500. At 510 it is dropped, even though
                    // its own routeOffset was passed earlier.
                    instruction.routePath.isNotEmpty() &&
                        (
                            !(
                                instruction is RoundaboutInstruction &&
                                    nextInstruction is ExitRoundaboutInstruction
                                ) &&
                                (
                                    nextInstruction == null ||
                                        instruction.routePath.isEmpty() ||
                                        instruction.routePath.last().routeOffset < nextInstruction.routeOffset
                                    )
                            ) -> {
                        // The last point of routePath is compared instead of routeOffset, so the
                        // instruction is kept until the whole maneuver has been passed.
                        //
                        // A roundabout instruction followed by an exit instruction, and an
                        // instruction whose routePath reaches the next instruction, are only
                        // compared by their routeOffset.
                        !(instruction.routePath.last().routeOffset < distanceAlongRoute)
                    }

                    else -> instruction.routeOffset >= distanceAlongRoute
                }
            }.let { filteredInstructions ->
                val arrivalInstruction = allInstructions.lastOrNull {
                    // This is the last arrival instruction in the joined list. It is used only
                    // once the trip reports that the destination has been reached.
                    it is ArrivalInstruction
                }
                when {
                    // After arrival, only the last arrival instruction is kept, whatever the
                    // filter left. Otherwise an empty filter result stays empty and fails below.
                    hasReachedDestination && arrivalInstruction != null ->
                        listOf(arrivalInstruction)
                    // An empty result is passed on unchanged and becomes the "No instructions
                    // found" failure below.
                    filteredInstructions.isEmpty() -> filteredInstructions

                    else -> {
                        // The window is measured from the nearest remaining instruction. With a
                        // threshold distance of 1000 and the first instruction at offset 2000,
                        // instructions up to 3000 are kept. takeWhile stops at the first one
                        // beyond that, even if later entries fall back inside the window.
                        val first = filteredInstructions.first()
                        // 1. Collects the instructions that are within distanceThreshold.distance from the first one.
                        val instructionsWithinDistance = filteredInstructions
                            .takeWhile { (it.routeOffset - first.routeOffset) <= Distance(distanceThreshold.distance) }

                        // 2. Ensures a proper sequence for Waypoint instructions by swapping positions:
                        // a Waypoint instruction at the same offset as the instruction before it goes first.
                        var reorderedInstructions = instructionsWithinDistance
                        // Only positions 1 and 2 are checked, and break allows at most one swap.
                        // For example, [Turn@500, Waypoint@500, Arrival@600] becomes
                        // [Waypoint@500, Turn@500, Arrival@600], so the waypoint becomes the main
                        // instruction.
                        for (i in 1..2) {
                            if (i < reorderedInstructions.size &&
                                reorderedInstructions[i] is WaypointInstruction &&
                                reorderedInstructions[i].routeOffset == reorderedInstructions[i - 1].routeOffset
                            ) {
                                // removeAt(i) followed by add(i - 1, …) moves the waypoint one
                                // slot earlier in a fresh mutable copy, leaving the list built by
                                // takeWhile untouched.
                                reorderedInstructions = reorderedInstructions.toMutableList().apply {
                                    add(i - 1, removeAt(i))
                                }
                                break
                            }
                        }
                        reorderedInstructions
                    }
                }
            }

        // An empty list becomes an InstructionGenerationFailure, which is thrown at the end of the
        // method.
        val guidanceOrFailure: Either<GuidanceFailure, Guidance> = if (sortedInstructions.isEmpty()) {
            Either.left(GuidanceFailure.InstructionGenerationFailure("No instructions found"))
        } else {
            // The main instruction is the head of the list after reordering, so a waypoint that
            // was swapped forward becomes the main one.
            val mainInstruction = sortedInstructions.first()
            val routePoints = routePlan?.route?.routePoints ?: emptyList()
            val unitSystem = GuidanceUnitSystem.toGuidanceUnitSystem(
                navigationSnapshot.configurationSnapshot.unitSystem,
            )
            val guidanceOptions = routePlan?.routePlanningOptions?.guidanceOptions
            // A language set in the route's guidance options takes precedence over the
            // configuration language.
            val language = guidanceOptions?.language
                ?: navigationSnapshot.configurationSnapshot.language

            val currentSpeed = navigationSnapshot.locationSnapshot.locationContext.speed

            // With a positive speed, the time is the remaining distance divided by the speed; for
            // example, 200 m at 10 m/s gives 20 seconds. If the position is already beyond the
            // instruction's offset, the result is negative.
            val timeToInstruction = if (currentSpeed > Speed.ZERO) {
                if (currentSpeed == Speed.ZERO) {
                    Duration.INFINITE
                } else {
                    (
                        (mainInstruction.routeOffset - distanceAlongRoute).inMeters() /
                            currentSpeed.inMetersPerSecond()
                        ).toDuration(DurationUnit.SECONDS)
                }
            } else {
                // Without a positive speed, the time comes from the travel time profile of the
                // route points at both offsets. absoluteValue keeps the result non-negative when
                // the position lies beyond the instruction.
                val instructionTravelTime =
                    RouteTravelTime.travelTimeAtOffset(
                        mainInstruction.routeOffset,
                        routePoints,
                    )
                val currentTravelTime = RouteTravelTime.travelTimeAtOffset(
                    distanceAlongRoute,
                    routePoints,
                )
                (instructionTravelTime - currentTravelTime).absoluteValue
            }

            // The road types of the road before the instruction choose the road category; if there
            // is no such road, an empty set is used.
            val currentRoadTypes = mainInstruction.previousSignificantRoad?.types ?: emptySet()
            val countryCodeIso3 =
                navigationSnapshot.locationSnapshot.locationContext.address
                    ?.countryCodeIso3 ?: ""

            // runCatching turns any exception from the road category mapping or from
            // TriggeringParameters construction into null, which is reported as a failure below.
            val triggeringParameters = runCatching {
                val roadType = GuidanceUtils.toRoadCategory(currentRoadTypes)
                // Only USA and CAN map to NORTH_AMERICA. Every other code, including the fallback
                // used when the address is missing, maps to REST_OF_THE_WORLD.
                val region = when (countryCodeIso3) {
                    "USA" -> Region.NORTH_AMERICA
                    "CAN" -> Region.NORTH_AMERICA
                    else -> Region.REST_OF_THE_WORLD
                }
                TriggeringParameters(
                    instructions = sortedInstructions,
                    routePoints = routePoints,
                    offset = distanceAlongRoute,
                    timeToInstruction = timeToInstruction,
                    roadType = roadType,
                    speed = currentSpeed,
                    region = region,
                    unitSystem = unitSystem,
                )
            }.getOrNull()

            if (triggeringParameters == null) {
                Either.left(
                    GuidanceFailure.InstructionGenerationFailure("Failed to create TriggeringParameters"),
                )
            } else {
                val triggerManager = dynamicGuidanceGenerationService.guidanceTriggering
                val instruction = triggeringParameters.instructionStates.first()
                // The distance is clamped at zero. An instruction at offset 950 with the position
                // at 1000 therefore gives 0 rather than -50.
                val currentDistanceToInstruction = (
                    instruction.routeOffset -
                        triggeringParameters.offset
                    ).coerceAtLeast(Distance.ZERO)

                // The triggers are rebuilt for another instruction, or when the distance to the
                // same instruction grew by more than the default trigger distance.
                val sameInstruction =
                    triggerManager.lastInstruction?.let { previousInstruction ->
                        if (instruction.routePath.isNotEmpty() &&
                            previousInstruction.routePath.isNotEmpty()
                        ) {
                            instruction.routePath.first().coordinate ==
                                previousInstruction.routePath.first().coordinate &&
                                instruction.routePath.last().coordinate ==
                                previousInstruction.routePath.last().coordinate
                        } else {
                            instruction.type == previousInstruction.type &&
                                instruction.exitDistance == previousInstruction.exitDistance &&
                                instruction.roadName == previousInstruction.roadName &&
                                instruction.turnDirection == previousInstruction.turnDirection
                        }
                    } ?: false
                // This is true for a different instruction. It is also true for the same
                // instruction when lastDistance is positive and the distance has grown beyond
                // lastDistance plus defaultTriggerDistance. With a default of 50 m, a jump from
                // 400 to 460 counts as a change and 440 does not. A lastDistance of zero or less
                // never counts as a change.
                val offsetChangeDetected = !(
                    sameInstruction &&
                        (
                            triggerManager.lastDistance <= Distance.ZERO ||
                                currentDistanceToInstruction <=
                                triggerManager.lastDistance + TriggerManager.defaultTriggerDistance
                            )
                    )

                // Remember the distance for the next update.
                triggerManager.lastDistance = currentDistanceToInstruction
                // getAndSet(false) consumes the flag raised by the announcementMode setter, so one
                // mode change rebuilds the triggers exactly once.
                val instructionsChanged =
                    triggerManager.instructionsChanged.getAndSet(false)

                if (offsetChangeDetected) {
                    Logger.d(TriggerManager.TAG) { "New instruction to announce: $instruction" }
                    // lastInstruction only moves on a change, so later comparisons refer to the
                    // instruction for which the triggers were last rebuilt.
                    triggerManager.lastInstruction = instruction
                }

                if (offsetChangeDetected || instructionsChanged) {
                    // After a mode change, the first trigger that has already fired is passed to
                    // enumerateTriggers. For a new instruction, no previous trigger is passed.
                    val previousTrigger = if (instructionsChanged) {
                        triggerManager.triggers.firstOrNull { it.lastTriggerTime != null }
                    } else {
                        null
                    }

                    triggerManager.triggers = triggerManager.enumerateTriggers(
                        instruction.type,
                        triggeringParameters.roadType,
                        triggeringParameters.region,
                        triggeringParameters.unitSystem,
                        previousTrigger,
                    )
                }

                // A unit system switch is applied in place to the existing triggers, keeping their
                // fire times instead of rebuilding them.
                if (triggerManager.triggers.isNotEmpty() &&
                    triggerManager.triggers.any {
                        it.unitSystem != triggeringParameters.unitSystem
                    }
                ) {
                    triggerManager.triggers.forEach { trigger ->
                        trigger.unitSystem = triggeringParameters.unitSystem
                    }
                }

                // Time and distance travelled since the previous update.
                val elapsedTimeTracker = triggerManager.elapsedTimeTracker
                val trackedSpeed = triggeringParameters.speed
                val now = elapsedTimeTracker.clock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
                // The first update after a reset only records the time and reports zero elapsed
                // time and zero distance. Later updates estimate the distance as speed times
                // elapsed time; for example, 15 m/s over 2000 ms gives 15 / 1000 * 2000 = 30 m.
                val (elapsedTime, travelledDistance) = if (elapsedTimeTracker.lastTime == Duration.ZERO) {
                    elapsedTimeTracker.lastTime = now
                    Pair(Duration.ZERO, Distance.ZERO)
                } else {
                    val elapsed = now - elapsedTimeTracker.lastTime
                    elapsedTimeTracker.lastTime = now
                    Pair(
                        elapsed,
                        Distance.meters(trackedSpeed.inMetersPerSecond() / 1000 * elapsed.inWholeMilliseconds),
                    )
                }
                // Both values are estimates projected from the last update and may go negative.
                val remainingDistance = currentDistanceToInstruction - travelledDistance
                val remainingTime = triggeringParameters.timeToInstruction - elapsedTime

                val triggers = triggerManager.triggers
                // The last trigger in the list whose shouldTrigger holds is chosen; if none holds,
                // the first is used, which requires a non-empty list. The list is then cut to
                // start at the chosen trigger. For example, with [A, B, C] and B chosen, it
                // becomes [B, C], so A cannot fire again for this instruction.
                val currentTrigger = triggers
                    .lastOrNull {
                        it.shouldTrigger(
                            remainingDistance,
                            remainingTime,
                            offsetChangeDetected,
                            triggeringParameters.speed,
                        )
                    } ?: triggers.first()
                triggerManager.triggers = triggers.subList(triggers.indexOf(currentTrigger), triggerManager.triggers.size)

                var leadingInstruction = triggeringParameters.instructionStates.first()
                var combinedInstruction = triggeringParameters.instructionStates.getOrNull(1)
                // When the second instruction is a roundabout exit, the pair shifts. The exit
                // becomes the leading instruction, and the third instruction becomes the candidate
                // for combining.
                if (combinedInstruction?.type == TriggerKind.EXIT_ROUNDABOUT) {
                    val followingInstruction = triggeringParameters.instructionStates.getOrNull(2)
                    leadingInstruction = combinedInstruction
                    combinedInstruction = followingInstruction
                }

                // Because && binds tighter than ||, this reads as: a non-waypoint leader with a
                // next type marked combinable, or a waypoint leader at the same offset as the next
                // instruction. A type missing from the map counts as not combinable.
                val isCombinable = combinedInstruction?.let { next ->
                    val combined = leadingInstruction.type != TriggerKind.WAYPOINT &&
                        (
                            triggerManager.instructionTypeFilter.configuration
                                .combinableInstructionTypes[next.type] ?: false
                            ) ||
                        leadingInstruction.type ==
                        TriggerKind.WAYPOINT && leadingInstruction.routeOffset == next.routeOffset

                    if (combined) {
                        // This is the end of the leading maneuver's path, or its routeOffset if
                        // the path is empty. It is the point from which the second announcement
                        // would be judged.
                        val ttaFirst = leadingInstruction.routePath.lastOrNull()?.routeOffset
                            ?: leadingInstruction.routeOffset
                        val combinedTTSecond =
                            RouteTravelTime.travelTimeAtOffset(
                                next.routeOffset,
                                triggeringParameters.routePoints,
                            )
                        val ttSecondAnnounce =
                            RouteTravelTime.travelTimeAtOffset(
                                ttaFirst,
                                triggeringParameters.routePoints,
                            )
                        // This is the average speed of the route segment holding the leader's
                        // offset, computed as length divided by travel time; for example, a 100 m
                        // segment taking 5 s gives 20 m/s. Fewer than two route points, or a
                        // non-positive travel time, give 0 m/s.
                        val combinedSpeed = runCatching {
                            require(triggeringParameters.routePoints.size > 1)
                            val segment = triggeringParameters.routePoints.segmentForDistance(
                                leadingInstruction.routeOffset,
                            )
                            val segmentTravelTime =
                                segment.end.travelTime - segment.start.travelTime
                            require(segmentTravelTime > Duration.ZERO)
                            Speed.metersPerSecond(
                                segment.length.inMeters() / segmentTravelTime.toDouble(DurationUnit.SECONDS),
                            )
                        }.getOrDefault(Speed.metersPerSecond(0))

                        // Fresh triggers for the next instruction, built without a previous
                        // trigger. They are evaluated as if the vehicle stood at the end of the
                        // leading maneuver.
                        val postponedAnnouncementTriggers = triggerManager.enumerateTriggers(
                            next.type,
                            triggeringParameters.roadType,
                            triggeringParameters.region,
                            triggeringParameters.unitSystem,
                            null,
                        )

                        val postponedRemainingDistance = next.routeOffset - ttaFirst
                        val postponedRemainingTime = combinedTTSecond - ttSecondAnnounce

                        val confirmationTrigger = postponedAnnouncementTriggers.lastOrNull {
                            it.shouldTrigger(
                                postponedRemainingDistance,
                                postponedRemainingTime,
                                true,
                                combinedSpeed,
                            )
                        } ?: postponedAnnouncementTriggers.first()

                        // The two instructions are combined only when, seen from that point, the
                        // next instruction would already be in its confirmation phase.
                        confirmationTrigger.phase == AnnouncementPhase.CONFIRMATION
                    } else {
                        false
                    }
                } ?: false

                val wasCombined = triggerManager.isCombined
                val combinableStateChanged = isCombinable != wasCombined

                if (combinableStateChanged) {
                    // Since wasCombined is a Boolean, !wasCombined equals isCombinable, so the
                    // stored flag always follows the latest result.
                    triggerManager.isCombined = !wasCombined
                }

                // If the current trigger has fired before and combinability has just flipped, the
                // announcement is valid at once so that the changed message is spoken. Otherwise
                // the postponement, enable, repeat and trigger checks below decide.
                val isValid = if (currentTrigger.lastTriggerTime == null ||
                    !combinableStateChanged
                ) {
                    val currentPhase = currentTrigger.phase
                    val exitDistance = instruction.exitDistance
                    // The confirmation of a roundabout exit is postponed while the exit is closer than the instruction.
                    val postponed = currentPhase == AnnouncementPhase.CONFIRMATION &&
                        instruction.type == TriggerKind.EXIT_ROUNDABOUT &&
                        exitDistance != null &&
                        exitDistance < currentDistanceToInstruction
                    if (postponed) {
                        Logger.d(TriggerManager.TAG) { "Postponing confirmation of $instruction" }
                        false
                    } else {
                        // A new instruction ignores the road category preference, except in the
                        // confirmation phase.
                        val ignoreRoadCategoryPreference =
                            offsetChangeDetected && currentTrigger.phase != AnnouncementPhase.CONFIRMATION
                        val speed = triggeringParameters.speed
                        // This uses the trigger's own wall clock, not the elapsed-realtime clock
                        // used above for the travelled distance.
                        val currentTime =
                            currentTrigger.clock.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS)
                        if (currentTrigger.configuration.isEnabled) {
                            val lastTriggerTime = currentTrigger.lastTriggerTime
                            // Once a trigger has fired, a zero repeatInterval blocks any repeat,
                            // and a non-zero interval blocks repeats until it has passed. For
                            // example, with a 30 s interval and the last fire 20 s ago, the result
                            // is false.
                            if (lastTriggerTime != null &&
                                (
                                    currentTrigger.configuration.repeatInterval == Duration.ZERO ||
                                        currentTime - lastTriggerTime < currentTrigger.configuration.repeatInterval
                                    )
                            ) {
                                false
                            } else {
                                val instructionReached = currentTrigger.shouldTrigger(
                                    remainingDistance,
                                    remainingTime,
                                    ignoreRoadCategoryPreference,
                                    speed,
                                )
                                // The result is true if the trigger fires now, or if it fired
                                // before and its repeat interval has passed. In that second case
                                // it is true even when shouldTrigger is now false.
                                if (instructionReached) {
                                    currentTrigger.lastTriggerTime = currentTime
                                }
                                currentTrigger.lastTriggerTime != null
                            }
                        } else {
                            false
                        }
                    }
                } else {
                    true
                }

                if (isValid) {
                    val instructionType = instruction.type
                    val currentTTToInstruction = triggeringParameters.timeToInstruction
                    Logger.i(TriggerManager.TAG) {
                        "Triggered $instructionType with $currentTrigger, " +
                            "offsetChangeDetected=$offsetChangeDetected, isCombinable=$isCombinable, " +
                            "distanceToInstruction=$currentDistanceToInstruction, " +
                            "timeToInstruction=$currentTTToInstruction, " +
                            "remainingDistance=$remainingDistance, remainingTime=$remainingTime"
                    }
                }

                val phase = currentTrigger.phase
                // announcedDistance is the distance the trigger speaks. announcementDistance is
                // the actual distance to the main instruction, clamped at zero, and is returned in
                // the Guidance.
                val announcedDistance = currentTrigger.announcedDistance
                val announcementDistance = (
                    mainInstruction.routeOffset -
                        distanceAlongRoute
                    ).coerceAtLeast(Distance.ZERO)

                // A second instruction is added only in the MAIN and CONFIRMATION phases when the
                // instructions are combinable. A roundabout exit at index 1 is skipped in favour
                // of index 2.
                val secondaryInstruction = if (isCombinable &&
                    (phase == AnnouncementPhase.MAIN || phase == AnnouncementPhase.CONFIRMATION)
                ) {
                    sortedInstructions.getOrNull(index = 1)
                } else {
                    null
                }

                val nextInstruction = if (secondaryInstruction is ExitRoundaboutInstruction) {
                    sortedInstructions.getOrNull(index = 2)
                } else {
                    secondaryInstruction
                }

                // The unit system and language are set on the shared generator before each
                // message, so generateVerbalMessage below uses the values from this snapshot.
                dynamicGuidanceGenerationService.verbalMessageGenerator.instructionTextGenerator.setUnitSystem(unitSystem)
                dynamicGuidanceGenerationService.verbalMessageGenerator.instructionTextGenerator.setLanguage(language)

                val verbalMessage = run {
                    val laneSections = routePlan?.route?.sections?.laneSections

                    val announcementType = phase.toMessageType()

                    // The session remembers the instruction last announced outside the
                    // confirmation phase.
                    val currentInstruction =
                        dynamicGuidanceGenerationService.instruction?.id

                    val isSameInstruction = (
                        currentInstruction?.equals(
                            other = mainInstruction.id,
                        ) == true
                        )

                    // A different main instruction discards the cached lane section, so lanes from
                    // the previous maneuver are never spoken.
                    if (!isSameInstruction) {
                        dynamicGuidanceGenerationService.laneSection = null
                    }

                    // A confirmation for an instruction that was never announced earlier becomes
                    // ExtendedConfirmation. Every other phase records the main instruction for
                    // later comparisons.
                    val messageType = if (announcementType == MessageType.Confirmation) {
                        if (isSameInstruction) {
                            announcementType
                        } else {
                            MessageType.ExtendedConfirmation
                        }
                    } else {
                        dynamicGuidanceGenerationService.instruction = mainInstruction
                        announcementType
                    }
                    val audibleLaneGuidanceEnabled =
                        FeatureToggleController.isEnabled(
                            AudibleLaneGuidanceFeature,
                        )
                    val isMainPhase = phase == AnnouncementPhase.MAIN

                    // The lane section is looked up only in the MAIN phase and only while the
                    // feature is enabled. It is looked up once per instruction and reused by later
                    // messages until the instruction changes.
                    if (audibleLaneGuidanceEnabled &&
                        isMainPhase &&
                        dynamicGuidanceGenerationService.laneSection == null
                    ) {
                        dynamicGuidanceGenerationService.laneSection = laneSections?.let {
                            LaneSectionFinder.findLaneSection(it, distanceAlongRoute, mainInstruction)
                        }
                    }

                    val textGenerator =
                        dynamicGuidanceGenerationService.verbalMessageGenerator.instructionTextGenerator
                    val laneSection =
                        dynamicGuidanceGenerationService.laneSection

                    // Each lane's directions and its follow direction are converted; without a
                    // lane section, the list is empty.
                    val laneList = laneSection?.lanes?.map { lane ->
                        AnnouncementData.Lane(
                            lane.directions.map { direction ->
                                direction.toLaneDirection()
                            },
                            lane.follow?.let { it.toLaneDirection() },
                        )
                    }.orEmpty()

                    val mainAnnouncementInstruction =
                        AnnouncementData.AnnouncementInstruction(
                            mainInstruction,
                            laneList,
                        )

                    val confirmationInstruction =
                        nextInstruction?.let { AnnouncementData.AnnouncementInstruction(it) }

                    textGenerator.generateVerbalMessage(
                        AnnouncementData(
                            messageType,
                            announcedDistance,
                            mainAnnouncementInstruction,
                            confirmationInstruction,
                        ),
                    )
                }

                val locale: Locale = verbalMessage.locale
                // Every phase maps to one announcement type, and the when is exhaustive, so a new
                // phase must be added here and to InstructionPhase below.
                val announcementType = when (phase) {
                    AnnouncementPhase.FOLLOW -> AnnouncementType.GuidanceFollow
                    AnnouncementPhase.FAR_AWAY -> AnnouncementType.GuidanceFarAway
                    AnnouncementPhase.EARLY -> AnnouncementType.GuidanceEarly
                    AnnouncementPhase.MAIN -> AnnouncementType.GuidanceMain
                    AnnouncementPhase.CONFIRMATION -> AnnouncementType.GuidanceConfirmation
                }
                val message: String = verbalMessage.text
                val guidanceAnnouncement =
                    GuidanceAnnouncement(
                        language = locale,
                        announcementType = announcementType,
                        ssmlMessage = message,
                    )

                Logger.d(GuidanceSession.kClass) { "Generated announcement: $guidanceAnnouncement" }

                // Every remaining instruction is mapped; only the main one can carry the combined
                // flag.
                val guidance =
                    sortedInstructions
                        .map { guidanceInstruction ->
                            // The main instruction is flagged when it is combined with the next one.
                            InstructionMapper.map(
                                guidanceInstruction,
                                guidanceInstruction == mainInstruction && isCombinable,
                            )
                        }
                val roadProperties = navigationSnapshot.locationSnapshot.locationContext.road

                val announcementDurationEstimator = dynamicGuidanceGenerationService.announcementDurationEstimator
                val announcementMessage = guidanceAnnouncement.plainTextMessage
                // The spoken duration is estimated from the plain text and turned into a distance
                // using the current road properties. TriggerInfo spans from the current position
                // to that position plus this distance.
                val estimatedDuration =
                    AnnouncementDurationEstimator.estimate(announcementMessage)
                val distanceToAnnouncement = dynamicGuidanceGenerationService
                    .distanceCalculator
                    .calculateDistance(
                        roadProperties,
                        estimatedDuration,
                    )

                Logger.d(GuidanceSession.kClass) {
                    "Announcement $guidanceAnnouncement lasts about $estimatedDuration " +
                        "over $distanceToAnnouncement"
                }

                // The announcement is rebuilt with the same id. The language comes from the
                // snapshot or route options rather than from the generated message's locale, and
                // MAIN or CONFIRMATION announcements get the approaching priority while all others
                // get the early priority.
                val newGuidanceAnnouncement = GuidanceAnnouncement(
                    guidanceAnnouncement.id,
                    language,
                    guidanceAnnouncement.announcementType,
                    guidanceAnnouncement.ssmlMessage,
                    when (guidanceAnnouncement.announcementType) {
                        AnnouncementType.GuidanceMain,
                        AnnouncementType.GuidanceConfirmation,
                        ->
                            AnnouncementPriorityType.GUIDANCE_APPROACHING

                        else ->
                            AnnouncementPriorityType.GUIDANCE_EARLY
                    },
                    TriggerInfo(
                        distanceAlongRoute,
                        distanceAlongRoute + distanceToAnnouncement,
                    ),
                )

                // Guidance is returned even when nothing should be spoken. Speaking requires both
                // the announcementsEnabled switch and a valid trigger.
                val isAnnouncementWorthy = dynamicGuidanceGenerationService.isActive.get() && isValid

                Either.right(
                    Guidance(
                        guidance,
                        newGuidanceAnnouncement,
                        announcementDistance,
                        when (phase) {
                            AnnouncementPhase.FOLLOW ->
                                InstructionPhase.Follow

                            AnnouncementPhase.FAR_AWAY ->
                                InstructionPhase.FarAway

                            AnnouncementPhase.EARLY ->
                                InstructionPhase.Early

                            AnnouncementPhase.MAIN ->
                                InstructionPhase.Main

                            AnnouncementPhase.CONFIRMATION ->
                                InstructionPhase.Confirmation
                        },
                        isAnnouncementWorthy,
                    ),
                )
            }
        }

        // The failure is converted to an exception, so getOrThrow either returns the guidance or
        // throws IllegalStateException.
        val result: Either<Throwable, Guidance> = when (guidanceOrFailure) {
            is Either.Left -> Either.left(IllegalStateException(guidanceOrFailure.leftValue.message))
            is Either.Right -> Either.right(guidanceOrFailure.rightValue)
        }
        return result.getOrThrow()
    }

    /**
     * The getter reads the mode from the trigger manager. The setter always updates verbosity,
     * mapping any mode other than Comprehensive or Compact to Comprehensive. Only an actual change
     * raises instructionsChanged, so the next generateGuidance call rebuilds the triggers carrying
     * over the one that already fired.
     */
    override var announcementMode: AnnouncementMode
        get() = checkNotClosed().run { dynamicGuidanceGenerationService.guidanceTriggering.announcementMode }
        set(value) = checkNotClosed().run {
            val instructionTextGenerator =
                dynamicGuidanceGenerationService.verbalMessageGenerator.instructionTextGenerator
            instructionTextGenerator.setVerbosityLevel(
                when (value) {
                    AnnouncementMode.Comprehensive -> VerbosityLevel.Comprehensive
                    AnnouncementMode.Compact -> VerbosityLevel.Compact
                    else -> VerbosityLevel.Comprehensive
                },
            )
            val triggerManager = dynamicGuidanceGenerationService.guidanceTriggering
            if (triggerManager.announcementMode != value) {
                triggerManager.instructionsChanged.set(true)
                triggerManager.announcementMode = value
            }
        }

    /**
     * Backed by the session's atomic isActive flag. It affects only isAnnouncementWorthy, not
     * whether guidance is generated.
     */
    override var announcementsEnabled: Boolean
        get() = checkNotClosed().run { dynamicGuidanceGenerationService.isActive.get() }
        set(value) = checkNotClosed().run {
            dynamicGuidanceGenerationService.isActive.set(value)
        }

    /**
     * Returns one Started or Ended update, or null when there is nothing to report. Failures are
     * also returned as null rather than thrown.
     */
    override fun generateLaneGuidance(
        navigationSnapshot: NavigationSnapshot,
    ): LaneGuidanceUpdate? {
        checkNotClosed()

        val activeRoute = navigationSnapshot.tripSnapshot?.activeRoute
        val routeId = activeRoute?.routePlan?.route?.id

        // If it's a new route, discard the states
        val discardedLaneGuidance = if (routeId != laneGuidanceState.routeId) {
            laneGuidanceState.laneGuidance.also {
                laneGuidanceState.laneGuidance = null
                laneGuidanceState.routeId = routeId
            }
        } else {
            null
        }

        val currentLaneGuidance = laneGuidanceState.laneGuidance
        val guidanceOrFailure: Either<GuidanceFailure, LaneGuidanceUpdate?> = if (currentLaneGuidance != null) {
            val routeProgress = activeRoute?.routeProgress

            // A section starting at 1000 with length 200 ends at 1200. A position of 1200 or more
            // sends Ended and clears the state, so the next call may start a new section.
            val endOffset = currentLaneGuidance.routeOffset + currentLaneGuidance.length

            // Signal that the lane guidance has ended if the offset of the
            // current device has already passed the end of its lane section.
            if (endOffset <= (routeProgress?.distanceAlongRoute ?: Distance.ZERO)) {
                Either.right(
                    LaneGuidanceUpdate(
                        currentLaneGuidance,
                        LaneGuidanceUpdateType.Ended,
                    ),
                ).also {
                    laneGuidanceState.laneGuidance = null
                }
            } else {
                // Lane guidance whose start is ahead of the position is cleared without an
                // event.
                if (currentLaneGuidance.routeOffset > (routeProgress?.distanceAlongRoute ?: Distance.ZERO)) {
                    // Either way the call reports nothing.
                    laneGuidanceState.laneGuidance = null
                }
                Either.right(null)
            }
        } else {
            val routePlan = activeRoute?.routePlan

            val laneGuidanceUpdate: Either<GuidanceFailure, LaneGuidanceUpdate?>? =
                if (activeRoute != null && routePlan != null) {
                    val route = routePlan.route
                    val distanceAlongRoute = activeRoute.routeProgress.distanceAlongRoute

                    val instructionPhase = navigationSnapshot.tripSnapshot?.guidanceSnapshot?.instructionPhase

                    // Lane guidance is only generated in the main and confirmation phases.
                    val shouldAttempt = when (instructionPhase) {
                        InstructionPhase.Main, InstructionPhase.Confirmation -> true
                        else -> false
                    }

                    val laneGuidance = if (shouldAttempt) {
                        // The current leg is the first one that ends at or after the current position.
                        val currentLeg = route.legs.firstOrNull { leg ->
                            val sectionEndOffset = leg.instructions.last()
                                .routeEndOffset
                            distanceAlongRoute <= sectionEndOffset
                        }

                        val upcomingInstruction = currentLeg?.instructions
                            ?.let { instructions ->
                                val index = instructions.binarySearch {
                                    it.routeEndOffset.compareTo(distanceAlongRoute)
                                }
                                instructions[if (index >= 0) index else (abs(index) - 1)]
                            }
                            ?.let { instruction ->
                                when (instruction) {
                                    is DepartureInstruction,
                                    is ArrivalInstruction,
                                    is BorderCrossingInstruction,
                                    -> null

                                    else -> instruction
                                }
                            }

                        val laneSection = upcomingInstruction?.let { instruction ->
                            LaneSectionFinder.findLaneSection(
                                route.sections.laneSections,
                                distanceAlongRoute,
                                instruction,
                            )
                        }

                        // Lanes with no directions are dropped. The guidance starts at the current
                        // position and lasts until the end of the section; for example, a section
                        // from 1000 with length 300, seen at 1100, gives a length of 200.
                        laneSection?.let { section ->
                            LaneGuidance(
                                section.lanes.filter { it.directions.isNotEmpty() },
                                section.laneSeparators,
                                distanceAlongRoute,
                                (section.routeOffset + section.length) - distanceAlongRoute,
                            )
                        }
                    } else {
                        null
                    }

                    // Started is sent only when the new guidance differs from the stored one by
                    // equality; the stored value is replaced first.
                    val startedUpdate: Either<GuidanceFailure, LaneGuidanceUpdate?>? = if (laneGuidance != null &&
                        laneGuidance != laneGuidanceState.laneGuidance
                    ) {
                        laneGuidanceState.laneGuidance = laneGuidance

                        Either.right(
                            LaneGuidanceUpdate(
                                laneGuidance,
                                LaneGuidanceUpdateType.Started,
                            ),
                        )
                    } else {
                        null
                    }

                    // A discarded guidance from the previous route is reported as Ended only when
                    // no Started update takes its place.
                    if (startedUpdate == null && discardedLaneGuidance != null) {
                        Either.right(
                            LaneGuidanceUpdate(
                                discardedLaneGuidance,
                                LaneGuidanceUpdateType.Ended,
                            ),
                        )
                    } else {
                        startedUpdate
                    }
                } else {
                    null
                }

            // No active route, or nothing to report, both become a failure, which the when below
            // turns into null.
            laneGuidanceUpdate ?: Either.left(
                GuidanceFailure.LaneGuidanceGenerationFailure(
                    "Current route is not available",
                ),
            )
        }

        return when (guidanceOrFailure) {
            is Either.Left -> null
            is Either.Right -> guidanceOrFailure.rightValue
        }
    }

    /**
     * Uses the identity hash code and does not check whether the engine is closed.
     */
    override fun toString(): String = "DynamicGuidanceEngine@${hashCode()}"
}
