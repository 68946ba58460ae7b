/*
 * Runs one map matching step for a snapshot and returns the engine outcome as a Result, so the
 * caller can branch on success without catching exceptions itself. The match result is written
 * into the session's location state before LocationMapMatchedEvent is published, so the session
 * already holds it when the event goes out.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.mapmatching.MapMatchingEngine
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import com.obsatro.sdk.navigation.orchestrator.domain.LocationMapMatchedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

/**
 * Matches the snapshot's location. On success it stores the result in the session and publishes
 * LocationMapMatchedEvent; on failure it only logs a warning.
 */
internal class MapMatchingHandler(private val engine: MapMatchingEngine) :
    (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Result<MapMatchingResult> {
    override fun invoke(
        navigationSession: NavigationSnapshotFactory,
        snapshot: NavigationSnapshot,
        eventPublisher: EventPublisher,
    ): Result<MapMatchingResult> {
        Logger.v(NavigationProcessor.selfClass, message = HandleLocationMatchingLog)
        // Only matchLocation is guarded; exceptions from storing or publishing in onSuccess
        // propagate instead of becoming a failed Result.
        return runCatching { engine.matchLocation(snapshot) }
            .onSuccess {
                Logger.v(NavigationProcessor.selfClass, message = LocationMatchedLog)
                navigationSession.context.locationState.mapMatchingResult = it
                eventPublisher.publish(LocationMapMatchedEvent(it))
            }
            .onFailure { Logger.w(NavigationProcessor.selfClass, message = MapMatchFailureLog(it)) }
    }
}
