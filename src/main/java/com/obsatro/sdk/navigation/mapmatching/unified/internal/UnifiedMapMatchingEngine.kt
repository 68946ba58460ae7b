/*
 * Implements the map-matching engine by forwarding each request to the matcher of a single
 * session. After close, both matching calls throw an IllegalStateException. Close itself can be
 * called again because the session ignores later calls.
 */
package com.obsatro.sdk.navigation.mapmatching.unified.internal

import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.mapmatching.MapMatchingEngine
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class UnifiedMapMatchingEngine(
    storeAccessProvider: StoreAccessProvider,
    timeProvider: SystemTimeProvider,
) : MapMatchingEngine {
    private val session: MapMatcherSession = MapMatcherSession(
        storeAccessProvider = storeAccessProvider,
        timeProvider = timeProvider,
    )

    override fun matchLocation(navigationSnapshot: NavigationSnapshot): MapMatchingResult =
        if (!session.closed) {
            session.matcher.retrieveMapMatchedLocation(navigationSnapshot)
        } else {
            error("Instance has been closed.")
        }

    override fun extrapolateLocation(navigationSnapshot: NavigationSnapshot): MapMatchingResult? =
        if (!session.closed) {
            val matchedLocation = navigationSnapshot.locationSnapshot.mapMatchingResult.matchedLocation
            // The time since the last map match is the current elapsed-realtime minus the matched
            // fix's elapsed-realtime, both in nanoseconds, converted through Duration back to
            // whole nanoseconds; for example, now 5_000_000_000 and fix 4_200_000_000 give
            // 800_000_000.
            val timeSinceLastMapMatch = (
                session.timeProvider.elapsedRealtimeNanos() -
                    matchedLocation.location.elapsedRealtimeNanos
                ).toDuration(DurationUnit.NANOSECONDS).inWholeNanoseconds

            session.matcher.retrieveMapMatchedExtrapolatedLocation(
                navigationSnapshot,
                timeSinceLastMapMatch,
            )
        } else {
            error("Instance has been closed.")
        }

    override fun close() {
        session.close()
    }

    /**
     * Built from hashCode, which this class does not override, so the label identifies the
     * instance; the factory logs this text.
     */
    override fun toString(): String = "UnifiedMapMatchingEngine@${hashCode()}"
}
