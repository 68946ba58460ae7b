/*
 * Runs the full lane guidance step of a navigation pass. When the route session has instructions,
 * it asks the processor's lane guidance processor for new guidance from the snapshot, stores any
 * result in the progress tracker and publishes a FullLaneGuidanceChangedEvent. Scenario start and
 * end results also fill in the tracker's LLN telemetry info, and a scenario end then posts an LLN
 * session end telemetry event. The handler reads shared state both from the snapshot factory's
 * context and from the NavigationProcessor it was built with. Failures of guidance generation and
 * of the telemetry post are logged as warnings rather than thrown.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.LaneUpdateType
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.orchestrator.domain.FullLaneGuidanceChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.session.LlnTelemetryInfo
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.LlnSessionEndPostFailureMessage
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryMapper
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryPoster
import com.obsatro.sdk.telemetry.Telemetry

internal class LaneGuidanceUpdateHandler(
    private val session: NavigationProcessor
) : (
    NavigationSnapshotFactory,
    NavigationSnapshot,
    EventPublisher
) -> Unit {

    override fun invoke(
        snapshotFactory: NavigationSnapshotFactory,
        snapshot: NavigationSnapshot,
        publisher: EventPublisher
    ) {
        Logger.v(NavigationProcessor.selfClass, null, LogFullLaneGuidanceGeneration)
        with(snapshotFactory) {
            // Without instructions the whole step is skipped, leaving the stored guidance and
            // telemetry info untouched.
            if (context.routeSession.hasInstructions()) {
                runCatching {
                    // Only exceptions from this call reach the onFailure branch below; anything
                    // thrown inside onSuccess, for example by publish, propagates to the caller
                    // instead.
                    session.laneGuidanceProcessor.process(snapshot)
                }.onSuccess { data ->
                    Logger.v(NavigationProcessor.selfClass, null, FullLaneGuidanceUpdateMessage)
                    // A null result means no change: nothing is stored, published or posted.
                    data?.let {
                        Logger.d(NavigationProcessor.selfClass, null, FullLaneGuidanceChangeLog(it))
                        context.routeSession.progressTracker.fullLaneGuidance = it
                        publisher.publish(FullLaneGuidanceChangedEvent(it.laneGuidanceList, it.laneUpdateType))
                        if (it.laneUpdateType == LaneUpdateType.ScenarioStart) {
                            // If route progress is absent, the earlier LLN info is kept as it was
                            // rather than cleared.
                            val position = session.sessionController.snapshot.locationSnapshot.rawLocation.position
                            // The session start is only recorded while the active route has progress.
                            session.sessionController.snapshot.tripSnapshot?.activeRoute?.routeProgress?.let { routeProgress ->
                                context.routeSession.progressTracker.llnTelemetryInfo = LlnTelemetryInfo(
                                    llnSessionStartLocation = position,
                                    llnSessionStartRouteOffset = routeProgress.distanceAlongRoute
                                )
                            }
                        } else if (it.laneUpdateType == LaneUpdateType.ScenarioEnd) {
                            // The end fields are added to a copy of the recorded start fields;
                            // with no recorded start the info becomes null, and the end offset is
                            // null when there is no route progress.
                            val llnTelemetryInfo = context.routeSession.progressTracker.llnTelemetryInfo
                            context.routeSession.progressTracker.llnTelemetryInfo = llnTelemetryInfo?.let { nonNullInfo ->
                                LlnTelemetryInfo(
                                    llnSessionStartLocation = nonNullInfo.llnSessionStartLocation,
                                    llnSessionStartRouteOffset = nonNullInfo.llnSessionStartRouteOffset,
                                    llnSessionEndLocation = session.sessionController.snapshot.locationSnapshot.rawLocation.position,
                                    llnSessionEndRouteOffset = session.sessionController.snapshot.tripSnapshot?.activeRoute?.routeProgress?.distanceAlongRoute
                                )
                            }
                        }
                        // This runs after the info update above, so the tracker passed to the
                        // mapper already holds the end location and offset.
                        if (it.laneUpdateType == LaneUpdateType.ScenarioEnd) {
                            val eventTime = session.timeProvider.currentTimeMillis()
                            val laneGuidanceList = it.laneGuidanceList
                            val guidance = context.routeSession.progressTracker
                            // A failed post is logged under the telemetry poster's log class and
                            // does not stop the handler.
                            runCatching {
                                Telemetry.post(
                                    NavigationTelemetryMapper.toLlnSessionEndEvent(
                                        eventTime = eventTime,
                                        laneGuidanceList = laneGuidanceList,
                                        guidance = guidance
                                    )
                                )
                            }.onFailure { error ->
                                Logger.w(NavigationTelemetryPoster.logClass, null, LlnSessionEndPostFailureMessage(error))
                            }
                        }
                    }
                }.onFailure { error ->
                    Logger.w(NavigationProcessor.selfClass, null, LaneGuidanceGenerationFailedMessage(error))
                }
            }
        }
    }
}
