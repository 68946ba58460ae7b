/*
 * Turns each navigation snapshot into a warning about a proposed better route. It resets
 * per-session state, then finds where the better route's first fork point lies along the active
 * route and works out the remaining time and distance to it. These values drive the warning state
 * machine through either a route-changed or an instruction-changed trigger. The resulting state
 * picks a message, which is rendered to text and wrapped with a trigger window into an
 * announcement. All mutable state lives in the injected WarningGenerator, so results depend on the
 * order of calls, and after close every checked member throws.
 */
package com.obsatro.sdk.navigation.warning

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.common.AnnouncementDurationEstimator
import com.obsatro.sdk.navigation.common.TriggerInfo
import com.obsatro.sdk.navigation.guidance.InstructionPhase
import com.obsatro.sdk.navigation.guidance.application.toMessageType
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.routecomparison.compareToForkingRoute
import com.obsatro.sdk.navigation.verbalmessagegeneration.AnnouncementData
import com.obsatro.sdk.navigation.verbalmessagegeneration.GuidanceUnitSystem
import com.obsatro.sdk.navigation.verbalmessagegeneration.warnings.DynamicRouteGuidanceData
import com.obsatro.sdk.navigation.verbalmessagegeneration.warnings.Mode
import com.obsatro.sdk.navigation.verbalmessagegeneration.warnings.WarningData
import com.obsatro.sdk.navigation.verbalmessagegeneration.warnings.WarningMessageType
import com.obsatro.sdk.navigation.warning.application.ProgressTracker
import com.obsatro.sdk.navigation.warning.application.WarningGenerator
import com.obsatro.sdk.navigation.warning.domain.ApproachState
import com.obsatro.sdk.navigation.warning.domain.BetterRouteConfirmChangeMessage
import com.obsatro.sdk.navigation.warning.domain.BetterRouteEarlyMessage
import com.obsatro.sdk.navigation.warning.domain.BetterRouteLateMessage
import com.obsatro.sdk.navigation.warning.domain.BetterRouteRepeatMessage
import com.obsatro.sdk.navigation.warning.domain.DefaultWarningMessage
import com.obsatro.sdk.navigation.warning.domain.ExpiringState
import com.obsatro.sdk.navigation.warning.domain.FarState
import com.obsatro.sdk.navigation.warning.domain.NoWarningMessage
import com.obsatro.sdk.navigation.warning.domain.PendingState
import com.obsatro.sdk.navigation.warning.domain.TriggeredState
import com.obsatro.sdk.navigation.warning.domain.WarningStateSelector
import com.obsatro.sdk.navigation.warning.domain.triggering.InstructionChanged
import com.obsatro.sdk.navigation.warning.domain.triggering.RouteChangedTrigger
import com.obsatro.sdk.navigation.warning.domain.triggering.TimeElapsedTrigger
import com.obsatro.sdk.routing.route.RoutePoint
import java.util.Locale
import kotlin.time.Duration

/**
 * Default implementation of warnings engine computing warnings based on navigation snapshots.
 */
public class DefaultWarningEngine internal constructor(
    private val warningGenerationService: WarningGenerator,
) : WarningEngine {

    /**
     * Set only by close; generateWarning and both property accessors run check on it, so any use
     * after closing throws IllegalStateException.
     */
    private var closed = false

    /**
     * Returns null when the snapshot has no trip, no better proposal, or a better route without
     * fork points; otherwise it returns a Warning, possibly with a null announcement. State
     * changes made before those early returns (session reset, expiry trigger) still persist.
     */
    override fun generateWarning(navigationSnapshot: NavigationSnapshot): Warning? {
        check(!closed) { "Instance has been closed." }
        // A changed session id forgets the remembered better route and replaces the state machine
        // with a fresh WarningStateSelector, so no state carries over between sessions.
        if (navigationSnapshot.sessionId != warningGenerationService.sessionId) {
            // Clear state in new session
            warningGenerationService.sessionId = navigationSnapshot.sessionId
            warningGenerationService.betterRouteId = null
            warningGenerationService.warningState.currentState = WarningStateSelector()
        }

        // Safe calls keep these two ids usable for logging and the expiry check even when the trip
        // snapshot is absent.
        val activeRouteId = navigationSnapshot.tripSnapshot?.activeRoute?.routePlan?.route?.id
        val betterRouteId = navigationSnapshot.tripSnapshot?.betterProposal?.routePlan?.route?.id
        Logger.d(WarningGenerator.TAG) {
            "Active route: $activeRouteId, current better route: ${warningGenerationService.betterRouteId}, " +
                "proposed better route: $betterRouteId, session: ${navigationSnapshot.sessionId}"
        }

        // check if the current better route is not offered anymore
        if (warningGenerationService.betterRouteId?.takeIf {
                betterRouteId == null
            } != null
        ) {
            // A better route was remembered from an earlier call but this snapshot offers none, so
            // a TimeElapsedTrigger advances the state; this must run before the early returns
            // below, which would otherwise skip it. The remembered id itself is not cleared here.
            warningGenerationService.warningState.process(TimeElapsedTrigger.INSTANCE)
        }

        // With no trip or no proposal, nothing further can be computed, and the caller gets null
        // instead of a Warning.
        val tripSnapshot = navigationSnapshot.tripSnapshot ?: run {
            Logger.i(WarningGenerator.TAG) { "No trip snapshot available" }
            return null
        }
        val betterProposal = tripSnapshot.betterProposal ?: run {
            Logger.i(WarningGenerator.TAG) { "No better route proposal available" }
            return null
        }
        val betterRoutePlan = betterProposal.routePlan
        Logger.v(WarningGenerator.TAG) { "Better route plan: $betterRoutePlan" }

        // Only the first fork point is used; ifEmpty's lambda returns from generateWarning, so
        // first() never runs on an empty list.
        val forkPoint = betterRoutePlan.route.forkPoints.ifEmpty {
            Logger.i(WarningGenerator.TAG) { "Better route has no fork points" }
            return null
        }.first()

        val unitSystem = GuidanceUnitSystem.toGuidanceUnitSystem(navigationSnapshot.configurationSnapshot.unitSystem)

        // The better route's own guidance language wins when set; otherwise the configured
        // language is used for both text and the announcement.
        val language = betterRoutePlan.routePlanningOptions.guidanceOptions?.language
            ?: navigationSnapshot.configurationSnapshot.language

        // Stored before the state machine runs, so the route-changed check below compares the
        // followed route against this proposal.
        warningGenerationService.betterRouteId = betterRoutePlan.route.id

        // Instructions of all legs are concatenated in leg order; their route offsets are later
        // matched against the fork's offset on the better route.
        val allInstructions = betterRoutePlan.route.legs.flatMap { leg -> leg.instructions }
        Logger.d(WarningGenerator.TAG) { "All instructions of better route: $allInstructions" }

        // Route points come from the active route, so the fork point is projected onto the active
        // route, not the better one.
        val routePoints: List<RoutePoint> = tripSnapshot.activeRoute.routePlan.route.routePoints
        val activeRouteProgress: RouteProgress = tripSnapshot.activeRoute.routeProgress
        val betterRouteProgress: RouteProgress = betterProposal.routeProgress

        // determine the current location and the fork point along the active route,
        // and from these the time and distance to the fork point
        val progressTracker = warningGenerationService.progressTracker
        val forkPointLocation = forkPoint.coordinate
        val mapMatchingResult = navigationSnapshot.locationSnapshot.mapMatchingResult
        Logger.d(ProgressTracker.TAG) { "Active route progress: $activeRouteProgress" }

        // The non-null assertion makes generateWarning throw a NullPointerException if
        // interpolation yields no location.
        val currentLocation = progressTracker.routeProgressTracker.interpolateLocation(
            mapMatchingResult.matchedLocation,
            mapMatchingResult.locationPredictions,
        )!!
        // calculateDistanceAlongRoute returns a pair of the containing segment and the offset
        // along the route; the segment's start and end carry travel times.
        val currentLocationDistanceAlongRouteInfo =
            progressTracker.progressCalculator.calculateDistanceAlongRoute(currentLocation, routePoints, activeRouteProgress)
        val forkPointDistanceAlongRouteInfo = progressTracker.progressCalculator.calculateDistanceAlongRoute(
            GeoLocation(forkPointLocation),
            routePoints,
            activeRouteProgress,
        )
        // Travel times at the start of each point's segment give a coarse time to the fork, which
        // only feeds the diagnostic log; the returned values come from the interpolation below.
        val currentTravelTime = currentLocationDistanceAlongRouteInfo.first.start.travelTime
        val forkTravelTime = forkPointDistanceAlongRouteInfo.first.start.travelTime
        Logger.d(ProgressTracker.TAG) { "Fork point location: $forkPointLocation" }
        Logger.d(ProgressTracker.TAG) { "Fork point segment and offset: $forkPointDistanceAlongRouteInfo" }
        Logger.d(ProgressTracker.TAG) {
            "Distance along active route: ${activeRouteProgress.distanceAlongRoute}, " +
                "along better route: ${betterRouteProgress.distanceAlongRoute}"
        }

        val forkOffset = forkPointDistanceAlongRouteInfo.second

        val timeToForkPointBetterRoute: Duration = forkTravelTime - currentTravelTime

        val distanceToForkPointBetterRoute: Distance = forkOffset - activeRouteProgress.distanceAlongRoute

        val (currentLocationSegment, currentLocationOffset) = currentLocationDistanceAlongRouteInfo

        // At or past the fork both values are zero. Otherwise time is interpolated within the
        // current segment. Example: segment at offset 100 m, length 200 m, travel times 10 s to 30
        // s, current offset 150 m gives a position of 0.25 and 15 s. A fork at 40 s and 400 m then
        // leaves 25 s and 250 m.
        val (timeToForkPoint, distanceToForkPoint) = if (currentLocationOffset >= forkOffset) {
            Duration.ZERO to Distance.ZERO
        } else {
            // A zero-length segment would divide by zero, so its end travel time is used directly.
            val interpolatedTimeToRouteChange = if (currentLocationSegment.length.isZero()) {
                forkTravelTime - currentLocationSegment.end.travelTime
            } else {
                // interpolate the travel time of the current location within its segment
                val segPos = (currentLocationOffset - currentLocationSegment.routeOffset) / currentLocationSegment.length
                val expectedTravelTime =
                    currentLocationSegment.start.travelTime +
                        (currentLocationSegment.end.travelTime - currentLocationSegment.start.travelTime) * segPos
                forkTravelTime - expectedTravelTime
            }
            interpolatedTimeToRouteChange to (forkOffset - currentLocationOffset)
        }
        Logger.d(ProgressTracker.TAG) {
            "Time to fork point: $timeToForkPointBetterRoute (fork point: $forkTravelTime, " +
                "current location: $currentTravelTime), interpolated: $timeToForkPoint"
        }
        Logger.d(ProgressTracker.TAG) {
            "Distance to fork point: $distanceToForkPointBetterRoute (fork point offset: $forkOffset, " +
                "better route progress: $betterRouteProgress), remaining: $distanceToForkPoint"
        }

        // pick the first instruction of the better route lying around the fork point
        val forkPointDistanceAlongBetterRoute =
            forkOffset - (activeRouteProgress.distanceAlongRoute - betterRouteProgress.distanceAlongRoute)
        // The fork offset on the active route is shifted by the difference in progress between the
        // two routes. Example: active progress 5000 m, better 1000 m and fork offset 6000 m give
        // 2000 m on the better route. Only instructions strictly inside plus or minus
        // INSTRUCTION_SEARCH_DISTANCE are kept, sorted by offset.
        val possibleInstructions = allInstructions.sortedBy { it.routeOffset }.filter {
            it.routeOffset > forkPointDistanceAlongBetterRoute - ProgressTracker.INSTRUCTION_SEARCH_DISTANCE &&
                it.routeOffset < forkPointDistanceAlongBetterRoute + ProgressTracker.INSTRUCTION_SEARCH_DISTANCE
        }
        Logger.d(ProgressTracker.TAG) { "Possible instructions: $possibleInstructions" }
        // This is the lowest-offset instruction in the window, not necessarily the closest to the
        // fork; null when the window is empty.
        val instruction = possibleInstructions.firstOrNull()

        // fall back to the initial state if processing the trigger fails
        val nextState = runCatching {
            // A route change is assumed only when map matching follows exactly one route and it is
            // the remembered better route. If that check fails, or processing it yields null, an
            // InstructionChanged trigger with the interpolated time to the fork is processed
            // instead.
            val better = warningGenerationService.betterRouteId
            val routeChangedTrigger = better?.takeIf {
                val routeIds = navigationSnapshot.locationSnapshot.mapMatchingResult.followedRouteIds
                routeIds.size == 1 && routeIds.first() == better
            }?.run { RouteChangedTrigger.INSTANCE }
            routeChangedTrigger?.let {
                warningGenerationService.warningState.process(it)
            } ?: warningGenerationService.warningState.process(
                InstructionChanged(InstructionPhase.Main, timeToForkPoint),
            )
        }.getOrElse {
            // Any exception from processing yields a fresh selector only for nextState; the stored
            // warningState is left as the failed call left it.
            WarningStateSelector()
        }

        // calculate time difference between current and better route
        val currentTripSnapshot = navigationSnapshot.tripSnapshot
        val activeRoute = currentTripSnapshot?.activeRoute?.routePlan?.route
        val betterRoute = betterProposal.routePlan.route

        // A successful comparison from the fork gives the time difference between routes.
        // Otherwise the better route's whole summary travel time is used, which then drives the
        // faster or slower seconds in the messages.
        val noInstructionDelayBetterRoute =
            activeRoute?.compareToForkingRoute(betterRoute)?.takeIf { it.isSuccess() }?.value()?.timeDifference?.travelTime ?: betterRoute.summary.travelTime

        // Remaining time on the better route; it is used only by the confirm-change message.
        val better = betterProposal.routeProgress.remainingTime

        Logger.v(WarningGenerator.TAG) { "Faster by: $noInstructionDelayBetterRoute, remaining time: $better" }

        // Start of each announcement's trigger window, measured along the active route.
        val currentDistanceAlongRoute = activeRouteProgress.distanceAlongRoute

        // Road properties let the distance calculator turn the spoken duration into the distance
        // driven meanwhile.
        val roadProperties =
            navigationSnapshot
                .locationSnapshot
                .locationContext
                .road

        // Unit system and language are set on the shared text generator before any message is
        // built. Each state type maps to one message; the repeat and late messages carry the
        // interpolated distance and the found instruction, with no next instruction.
        val warningMessage =
            with(warningGenerationService.warningTextGenerator) {
                setUnitSystem(unitSystem)
                setLanguage(language)
                when {
                    nextState is FarState -> BetterRouteEarlyMessage(noInstructionDelayBetterRoute)
                    nextState is ExpiringState -> BetterRouteRepeatMessage(noInstructionDelayBetterRoute, distanceToForkPoint, instruction, null)
                    nextState is ApproachState -> BetterRouteLateMessage(noInstructionDelayBetterRoute, distanceToForkPoint, instruction, null)
                    nextState is PendingState -> DefaultWarningMessage.INSTANCE
                    nextState is TriggeredState -> BetterRouteConfirmChangeMessage(better)
                    else -> NoWarningMessage.INSTANCE
                }
            }

        // The four better-route messages get rendered text, DefaultWarningMessage gets an
        // announcement with empty text, and NoWarningMessage or any other value gives no
        // announcement.
        val announcement = when {
            warningMessage is BetterRouteEarlyMessage || (
                warningMessage is BetterRouteRepeatMessage || warningMessage is BetterRouteLateMessage ||
                    (warningMessage is BetterRouteConfirmChangeMessage)
                ) -> {
                Logger.d(WarningGenerator.TAG) { "Warning message: $warningMessage" }
                // Early messages, and late messages lacking an instruction, use the Early type
                // without an instruction part. Repeat and late messages with an instruction add
                // AnnouncementData. A repeat message without an instruction renders nothing but
                // still yields an announcement.
                val verbalMessage = when {
                    // The signed faster duration is split into two fields: a non-negative value
                    // goes to the first in whole seconds, and a negative one to the second as
                    // positive seconds. For example, -90 s gives 0 and 90.
                    warningMessage is BetterRouteEarlyMessage -> {
                        warningGenerationService.warningTextGenerator.generateVerbalMessage(
                            WarningData.DynamicRouteGuidanceWarningData(
                                DynamicRouteGuidanceData(
                                    WarningGenerator.altRouteReason,
                                    Mode.SemiDynamic,
                                    warningMessage.fasterDuration.takeIf { it >= Duration.ZERO }?.inWholeSeconds ?: 0L,
                                    warningMessage.fasterDuration.takeIf { it < Duration.ZERO }?.let { -it.inWholeSeconds } ?: 0L,
                                    0L,
                                    false,
                                    null,
                                    WarningMessageType.Early,
                                ),
                            ),
                        )
                    }
                    // Approaching type plus an instruction part describing the distance to the
                    // decision point and the found instruction.
                    warningMessage is BetterRouteRepeatMessage && warningMessage.instruction != null -> {
                        warningGenerationService.warningTextGenerator.generateVerbalMessage(
                            WarningData.DynamicRouteGuidanceWarningData(
                                DynamicRouteGuidanceData(
                                    WarningGenerator.altRouteReason,
                                    Mode.SemiDynamic,
                                    warningMessage.fasterDuration.takeIf { it >= Duration.ZERO }?.inWholeSeconds ?: 0L,
                                    warningMessage.fasterDuration.takeIf { it < Duration.ZERO }?.let { -it.inWholeSeconds } ?: 0L,
                                    0L,
                                    false,
                                    null,
                                    WarningMessageType.Approaching,
                                ),
                            ),
                            AnnouncementData(
                                warningMessage.triggerType.toMessageType(),
                                warningMessage.distanceToDecisionPoint,
                                AnnouncementData.AnnouncementInstruction(warningMessage.instruction),
                                warningMessage.nextInstruction?.let { AnnouncementData.AnnouncementInstruction(it) },
                            ),
                        )
                    }
                    // The resulting null makes the text empty below, but an announcement with a
                    // window is still built.
                    warningMessage is BetterRouteRepeatMessage && warningMessage.instruction == null -> {
                        Logger.d(WarningGenerator.TAG) { "No instruction for warning message: $warningMessage" }
                        null
                    }
                    // Falls back to the Early type, so the listener still hears about the better
                    // route without a maneuver description.
                    warningMessage is BetterRouteLateMessage && warningMessage.instruction == null -> {
                        Logger.d(WarningGenerator.TAG) { "No instruction part for warning message: $warningMessage" }
                        warningGenerationService.warningTextGenerator.generateVerbalMessage(
                            WarningData.DynamicRouteGuidanceWarningData(
                                DynamicRouteGuidanceData(
                                    WarningGenerator.altRouteReason,
                                    Mode.SemiDynamic,
                                    warningMessage.fasterDuration.takeIf { it >= Duration.ZERO }?.inWholeSeconds ?: 0L,
                                    warningMessage.fasterDuration.takeIf { it < Duration.ZERO }?.let { -it.inWholeSeconds } ?: 0L,
                                    0L,
                                    false,
                                    null,
                                    WarningMessageType.Early,
                                ),
                            ),
                        )
                    }
                    // Same shape as the repeat case but with the ApproachingExtended type.
                    warningMessage is BetterRouteLateMessage && warningMessage.instruction != null -> {
                        warningGenerationService.warningTextGenerator.generateVerbalMessage(
                            WarningData.DynamicRouteGuidanceWarningData(
                                DynamicRouteGuidanceData(
                                    WarningGenerator.altRouteReason,
                                    Mode.SemiDynamic,
                                    warningMessage.fasterDuration.takeIf { it >= Duration.ZERO }?.inWholeSeconds ?: 0L,
                                    warningMessage.fasterDuration.takeIf { it < Duration.ZERO }?.let { -it.inWholeSeconds } ?: 0L,
                                    0L,
                                    false,
                                    null,
                                    WarningMessageType.ApproachingExtended,
                                ),
                            ),
                            AnnouncementData(
                                warningMessage.triggerType.toMessageType(),
                                warningMessage.distanceToDecisionPoint,
                                AnnouncementData.AnnouncementInstruction(warningMessage.instruction),
                                warningMessage.nextInstruction?.let { AnnouncementData.AnnouncementInstruction(it) },
                            ),
                        )
                    }
                    // Automatic mode carries only the better route's remaining time in whole
                    // seconds and the current wall-clock time in milliseconds; both
                    // duration-difference fields are zero.
                    warningMessage is BetterRouteConfirmChangeMessage -> {
                        warningGenerationService.warningTextGenerator.generateVerbalMessage(
                            WarningData.DynamicRouteGuidanceWarningData(
                                DynamicRouteGuidanceData(
                                    WarningGenerator.altRouteReason,
                                    Mode.Automatic,
                                    0L,
                                    0L,
                                    warningMessage.remainingDuration.inWholeSeconds,
                                    false,
                                    System.currentTimeMillis(),
                                    WarningMessageType.Accepting,
                                ),
                            ),
                        )
                    }

                    warningMessage is DefaultWarningMessage || warningMessage is NoWarningMessage -> {
                        null
                    }

                    else -> null
                }
                // A null verbal message becomes an empty string, which is used both for the
                // duration estimate and as the announcement text.
                val text = verbalMessage?.text.orEmpty()
                // markup tags do not count for the spoken duration
                val plainText = text.replace("""<[^>]+>""".toRegex(), "")
                // The window starts at the current distance along the active route and ends after
                // the distance covered while speaking, as estimated from the plain text length and
                // the road properties.
                val triggerInfo = warningGenerationService.announcementState.let {
                    val textDuration = AnnouncementDurationEstimator.estimate(plainText)
                    val textDistance = warningGenerationService.distanceCalculator.calculateDistance(roadProperties, textDuration)
                    Logger.d(WarningGenerator.TAG) { "Text: $plainText, duration: $textDuration, distance: $textDistance" }
                    val start = currentDistanceAlongRoute
                    val end = start + textDistance
                    TriggerInfo(start, end)
                }
                // Each call creates a new id. The type depends on the state and on whether an
                // instruction was found, not on whether the rendered text used it.
                WarningAnnouncement(
                    UniqueId(),
                    language,
                    WarningGenerator.toAnnouncementType(nextState, instruction != null),
                    WarningGenerator.getPriority(nextState),
                    triggerInfo,
                    text,
                )
            }

            // The pending state yields an announcement with empty text, whose window length comes
            // from estimating an empty string.
            warningMessage is DefaultWarningMessage -> {
                warningGenerationService.announcementState.let {
                    val text = ""
                    val textDuration = AnnouncementDurationEstimator.estimate(text)
                    val textDistance = warningGenerationService.distanceCalculator.calculateDistance(roadProperties, textDuration)
                    Logger.d(WarningGenerator.TAG) { "Text: $text, duration: $textDuration, distance: $textDistance" }
                    val start = currentDistanceAlongRoute
                    val end = start + textDistance
                    TriggerInfo(start, end)
                }.let { triggerInfo ->
                    WarningAnnouncement(
                        UniqueId(),
                        language,
                        WarningGenerator.toAnnouncementType(nextState, false),
                        WarningGenerator.getPriority(nextState),
                        triggerInfo,
                        "",
                    )
                }
            }

            warningMessage is NoWarningMessage -> null
            else -> null
        }

        Logger.d(WarningGenerator.TAG) { "Warning announcement: $announcement, language: $language" }

        // The phase follows the state; the pending state maps to Confirmation, and unrecognized
        // states default to Main.
        val warningPhase =
            when (nextState) {
                is FarState -> WarningPhase.Early
                is ExpiringState, is ApproachState, is TriggeredState -> WarningPhase.Main
                is PendingState -> WarningPhase.Confirmation
                else -> WarningPhase.Main
            }

        // The distance is the interpolated one, zero once the fork is passed. The final flag is
        // true only when announcements are enabled and the state is one of the five known warning
        // states.
        return Warning(
            distanceToForkPoint,
            warningPhase,
            announcement,
            warningGenerationService.active.get() && (nextState is FarState || nextState is ApproachState || nextState is ExpiringState || nextState is PendingState || nextState is TriggeredState),
        )
    }

    /**
     * Repeated calls return early, so the verbal message generator is closed at most once; the
     * flag is set only after that close returns.
     */
    override fun close() {
        if (closed) return
        warningGenerationService.verbalMessageGenerator.close()
        closed = true
    }

    /**
     * Uses the identity-style hash code only, exposing no internal state.
     */
    override fun toString(): String = "DefaultWarningEngine@${hashCode()}"

    /**
     * Reads and writes the generator's shared active flag, which also gates the last field of
     * every returned Warning.
     */
    override var announcementsEnabled: Boolean
        get() {
            check(!closed) { "Instance has been closed." }
            return warningGenerationService.active.get()
        }
        set(active) {
            check(!closed) { "Instance has been closed." }
            warningGenerationService.active.set(active)
        }

    /**
     * Delegates to the text generator, so the list reflects whatever languages it can render.
     */
    override val availableLanguages: List<Locale>
        get() {
            check(!closed) { "Instance has been closed." }
            return warningGenerationService.warningTextGenerator.availableLanguages
        }
}
