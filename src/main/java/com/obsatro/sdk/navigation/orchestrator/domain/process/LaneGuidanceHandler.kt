/*
 * Asks the guidance engine for lane guidance on each snapshot while navigation is in active
 * guidance. Started updates become LaneGuidanceStartedEvent and Ended updates become
 * LaneGuidanceEndedEvent, each carrying the update's lane guidance. Engine exceptions are caught
 * and logged as warnings, so an engine failure publishes nothing and does not reach the caller.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.NavigationState
import com.obsatro.sdk.navigation.guidance.GuidanceEngine
import com.obsatro.sdk.navigation.guidance.LaneGuidanceUpdateType
import com.obsatro.sdk.navigation.orchestrator.domain.LaneGuidanceEndedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.LaneGuidanceStartedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

/**
 * Generates lane management guidance.
 */
internal class LaneGuidanceHandler(
    private val guidanceEngine: GuidanceEngine,
    navigationProcessor: NavigationProcessor
) : (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Unit {
    override fun invoke(
        factory: NavigationSnapshotFactory,
        snapshot: NavigationSnapshot,
        publisher: EventPublisher
    ) {
        Logger.v(NavigationProcessor.selfClass, null, LaneGuidanceLogMessage)

        // In any other navigation state the engine is not called and no event is published.
        if (factory.navigationState == NavigationState.ActiveGuidance) {
            // Only generateLaneGuidance is guarded here; an exception thrown by publish inside
            // onSuccess is not caught.
            runCatching { guidanceEngine.generateLaneGuidance(snapshot) }
                .onSuccess { result ->
                    Logger.v(NavigationProcessor.selfClass, null, LaneGuidanceUpdateMessage)

                    // A null result or any other update type publishes nothing.
                    when (result?.type) {
                        LaneGuidanceUpdateType.Started -> {
                            Logger.d(NavigationProcessor.selfClass, null, LaneGuidanceStartedMessage)

                            publisher.publish(LaneGuidanceStartedEvent(laneGuidance = result.laneGuidance))
                        }

                        LaneGuidanceUpdateType.Ended -> {
                            Logger.d(NavigationProcessor.selfClass, null, LaneGuidanceEndedMessage)

                            publisher.publish(LaneGuidanceEndedEvent(laneGuidance = result.laneGuidance))
                        }

                        else -> {}
                    }
                }.onFailure { error ->
                    Logger.w(NavigationProcessor.selfClass, null, LaneGuidanceFailureMessage(error))
                }
        }
    }
}
