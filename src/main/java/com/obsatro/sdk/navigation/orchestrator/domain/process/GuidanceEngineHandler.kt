/*
 * Turns a navigation snapshot into guidance and publishes only what changed since the previous
 * call: a new first instruction, a new or re-flagged announcement, and a changed distance to the
 * next maneuver. Change detection relies on the route session's progress tracker, which this
 * handler both reads and updates, so its fields carry state from one call to the next. After a
 * successful generation the three checks run in that order, while a failed generation is logged as
 * a warning and nothing is published. The first instruction change on a new route id also posts a
 * one-off telemetry event.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.guidance.GuidanceEngine
import com.obsatro.sdk.navigation.navigationresumesnapshot.ThrowableMessageFormatter
import com.obsatro.sdk.navigation.orchestrator.domain.AnnouncementGeneratedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.DistanceToNextInstructionChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.InstructionsChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.InitialInstructionGeneratedPostFailureMessage
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryPoster
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.InitialInstructionGeneratedEvent

internal class GuidanceEngineHandler(
    private val guidanceEngine: GuidanceEngine,
    private val dependencies: NavigationProcessor,
) : (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Unit {

    override fun invoke(factory: NavigationSnapshotFactory, snapshot: NavigationSnapshot, eventPublisher: EventPublisher) {
        Logger.v(NavigationProcessor.selfClass, message = GuidanceGenerationLog)

        val routeSession = factory.context.routeSession
        // Without instructions on the route session, no guidance is generated and only the entry
        // message is logged.
        if (routeSession.hasInstructions()) {
            // Only exceptions thrown by generateGuidance are caught here; the onSuccess block runs
            // after that catch.
            runCatching { guidanceEngine.generateGuidance(snapshot) }.onSuccess { guidance ->
                Logger.v(NavigationProcessor.selfClass, message = GuidanceUpdateLog)
                val progressTracker = routeSession.progressTracker
                // The first instruction's id is the change key, and it is stored before the event
                // goes out, so a repeat call with the same list publishes nothing.
                if (progressTracker.lastInstructionId != guidance.instructions.first().id) {
                    Logger.d(NavigationProcessor.selfClass, message = LogNewInstruction)
                    progressTracker.lastInstructionId = guidance.instructions.first().id

                    eventPublisher.publish(
                        InstructionsChangedEvent(guidance.instructions),
                    )

                    // Because this check sits inside the instruction-change branch, telemetry
                    // fires once per route id: after the route switches from A to B, only the
                    // first new instruction on B posts it.
                    if (progressTracker.lastRouteId != routeSession.route.id) {
                        Logger.d(NavigationProcessor.selfClass, message = LogInitialInstruction)
                        progressTracker.lastRouteId = routeSession.route.id

                        val currentTimeMillis = dependencies.timeProvider.currentTimeMillis()
                        // A failed telemetry post is only logged as a warning and does not stop
                        // the announcement and distance checks.
                        runCatching {
                            Telemetry.post(InitialInstructionGeneratedEvent(currentTimeMillis))
                        }.onFailure {
                            Logger.w(
                                NavigationTelemetryPoster.logClass,
                                message = InitialInstructionGeneratedPostFailureMessage(it),
                            )
                        }
                    }
                }
                guidance.announcement?.let {
                    // An announcement counts as new when its language, type or SSML text differs from the last one.
                    val lastAnnouncement = progressTracker.lastAnnouncement
                    val isSameAnnouncement = lastAnnouncement != null &&
                        it.language == lastAnnouncement.language &&
                        it.announcementType == lastAnnouncement.announcementType &&
                        it.ssmlMessage == lastAnnouncement.ssmlMessage
                    // Identical content is published again when shouldPlay flips, e.g. the same
                    // SSML with shouldPlay going from false to true publishes a second time.
                    if (!isSameAnnouncement ||
                        progressTracker.lastShouldPlay != guidance.shouldPlay
                    ) {
                        Logger.d(NavigationProcessor.selfClass, message = LogNewAnnouncement)
                        eventPublisher.publish(AnnouncementGeneratedEvent(it, guidance.shouldPlay))
                        progressTracker.lastAnnouncement = guidance.announcement
                        progressTracker.lastShouldPlay = guidance.shouldPlay
                        // Keeps the publication time together with the full guidance that produced
                        // it.
                        progressTracker.lastAnnouncementPair =
                            Pair(dependencies.timeProvider.currentTimeMillis(), guidance)
                    }
                }
                // Publishes when no distance is stored yet or the new one differs from it, e.g.
                // 120 then 120 publishes once, while 120 then 95 publishes twice.
                if (
                    progressTracker.lastDistance == null ||
                    progressTracker.lastDistance != guidance.distanceToManeuver
                ) {
                    Logger.d(NavigationProcessor.selfClass, message = GuidanceDistanceMessage)

                    progressTracker.lastDistance = guidance.distanceToManeuver

                    eventPublisher.publish(
                        DistanceToNextInstructionChangedEvent(
                            guidance.distanceToManeuver,
                            guidance.instructions,
                            guidance.currentPhase,
                        ),
                    )
                }
            }.onFailure { throwable ->
                Logger.w(NavigationProcessor.selfClass) {
                    ThrowableMessageFormatter.formatMessage(
                        throwable,
                        StringBuilder("handleGuidanceGeneration(): failed to generate guidance - "),
                    )
                }
            }
        }
    }
}
