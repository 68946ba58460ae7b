/*
 * Appends at most one HistoryPoint per invocation for the current map-matched location to the
 * session's drivenPositions, and only when a route plan and a map-matching result exist. Travelled
 * distance and travel time start at zero on the first point and grow cumulatively: each later
 * point adds the straight-line distance from, and the time since, the previous point. Points
 * nearer than HistoryConstants.minDistanceThreshold to the last one are dropped except in some
 * stale-progress cases, and isOnRoute stores the inverse of progressStale.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.HistoryPoint
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.orchestrator.domain.history.HistoryConstants
import com.obsatro.sdk.navigation.orchestrator.domain.history.NavigationHistoryHandleMessage
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Records the current map-matched location as a history point of the session.
 */
internal class HistoryPointRecorder(
    private val processor: NavigationProcessor,
) : (
    NavigationSnapshotFactory,
    NavigationSnapshot,
    EventPublisher,
) -> Unit {
    override fun invoke(
        session: NavigationSnapshotFactory,
        snapshot: NavigationSnapshot,
        publisher: EventPublisher,
    ) {
        // Without a planned route nothing is recorded and the history stays unchanged.
        if (session.context.routeSession.routePlan == null) return

        if (session.context.locationState.mapMatchingResult == null) return

        Logger.v(
            HistoryConstants.TAG,
            message = NavigationHistoryHandleMessage,
        )

        // Re-reads the value checked above so the rest of the method has it as a non-null type.
        val mapMatchingResult = requireNotNull(session.context.locationState.mapMatchingResult)
        val matchedLocation = mapMatchingResult.matchedLocation
        val geoLocation = matchedLocation.location
        val lastPosition = session.context.drivingHistory.drivenPositions.lastOrNull()

        if (lastPosition == null) {
            // First position in history
            val position = HistoryPoint(
                time = geoLocation.time,
                coordinate = geoLocation.position,
                travelledDistance = Distance.ZERO,
                travelTime = Duration.ZERO,
                isOnRoute = !session.context.routeSession.progressStale,
            )
            session.context.drivingHistory.drivenPositions.add(position)
        } else {
            // Computed before the threshold test and reused as the increment, e.g. a last
            // travelledDistance of 120 m plus 15 m gives 135 m.
            val distance = lastPosition.coordinate.distanceTo(geoLocation.position)
            // Skip positions closer than the threshold unless the on-route state changed,
            // to avoid producing duplicate entries for stationary positions
            if (distance < Distance(HistoryConstants.minDistanceThreshold)) {
                // Both flags require progressStale, so while progress is current every close point
                // is dropped. While stale, a close point is kept when the last point was on route,
                // or when the last is off route and the one before it on route (or it is the only
                // point). Example: history [on, off] keeps one close point, giving [on, off, off];
                // the next close point then finds two off-route points and is dropped.
                val wasOnRouteForLong = session.context.routeSession.progressStale &&
                    session.context.drivingHistory.drivenPositions.last().isOnRoute
                val wasOffRouteForLong = session.context.routeSession.progressStale &&
                    (
                        (
                            session.context.drivingHistory.drivenPositions.size > 1 &&
                                !session.context.drivingHistory.drivenPositions.last().isOnRoute &&
                                session.context.drivingHistory.drivenPositions[session.context.drivingHistory.drivenPositions.lastIndex - 1].isOnRoute
                            ) ||
                            (
                                session.context.drivingHistory.drivenPositions.size <= 1 &&
                                    !session.context.drivingHistory.drivenPositions.last().isOnRoute
                                )
                        )

                if (!wasOnRouteForLong && !wasOffRouteForLong) {
                    return
                }
            }

            // Times are treated as milliseconds: a last time of 10000 and a new time of 12500 add
            // 2.5 s to the previous travelTime.
            val locationTimeMillis = geoLocation.time
            val position = HistoryPoint(
                time = locationTimeMillis,
                coordinate = geoLocation.position,
                travelledDistance = lastPosition.travelledDistance + distance,
                travelTime = lastPosition.travelTime +
                    (locationTimeMillis - lastPosition.time).toDuration(DurationUnit.MILLISECONDS),
                isOnRoute = !session.context.routeSession.progressStale,
            )
            session.context.drivingHistory.drivenPositions.add(position)
        }
    }
}
