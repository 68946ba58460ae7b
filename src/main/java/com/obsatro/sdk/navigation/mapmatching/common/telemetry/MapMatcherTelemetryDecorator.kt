/*
 * Wraps a NativeMapMatcher and forwards every call to it. retrieveMapMatchedLocation also compares
 * each new matched-location id with the id from the previous call. When the id differs, it posts a
 * MapMatchingJumpEvent through Telemetry. The last result is kept in previousMapMatchingResult,
 * which is read and replaced only while holding lock. Extrapolated results never touch that state.
 */
package com.obsatro.sdk.navigation.mapmatching.common.telemetry

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.datamanagement.datastore.StoreAccess
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import com.obsatro.sdk.navigation.mapmatching.common.MapMatcher
import com.obsatro.sdk.navigation.mapmatching.common.NativeMapMatcher
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.mapmatching.MapMatchingJumpEvent

/**
 * Class that composes NativeMapMatcher just to add telemetry feature:
 * a jump event is posted whenever the id of the matched location changes.
 */
internal class MapMatcherTelemetryDecorator(
    private val nativeMapMatcher: NativeMapMatcher,
    private val timeProvider: SystemTimeProvider
) : MapMatcher {

    /**
     * This stays null until the first retrieveMapMatchedLocation call, so that first call can
     * never report a jump.
     */
    private var previousMapMatchingResult: MapMatchingResult? = null

    private val lock = Any()

    /**
     * A null previous result gives false. For example, previous id A and current id B give true,
     * while A and A give false.
     */
    private fun isPathIdChanged(
        previousMapMatchingResult: MapMatchingResult?,
        currentMapMatchingResult: MapMatchingResult
    ): Boolean =
        previousMapMatchingResult != null &&
            previousMapMatchingResult.matchedLocation.id !=
            currentMapMatchingResult.matchedLocation.id

    private fun fireMapMatcherJumpEvent(
        navigationSnapshot: NavigationSnapshot,
        previousMapMatchingResult: MapMatchingResult
    ) {
        val roadProperties = getRoadProperties(navigationSnapshot)
        // The matcher configuration is read when the event fires, not when the decorator is built.
        val matcherConfig = nativeMapMatcher.getMapMatchingConfiguration()
        val matcherType = matcherConfig.matcherType.toMatcherType()
        val sensorsSmootherType = matcherConfig.inputProcessorType.toInputProcessor()

        // The event lists only the previous result and gets zero for both distances and the Long
        // field. The current result is not included.
        val event = MapMatchingJumpEvent(
            timeProvider.currentTimeMillis(),
            Distance.ZERO,
            listOf(previousMapMatchingResult.toMapMatchingResultInfo()),
            Distance.ZERO,
            0L,
            matcherType,
            sensorsSmootherType,
            roadProperties,
            navigationSnapshot.toNavigationState(),
        )
        Logger.d(TAG) { "MapMatching jump event is detected" }
        Telemetry.post(event)
    }

    override fun close() {
        nativeMapMatcher.close()
    }

    override fun adaptTo(mapAccessHandle: Long) {
        nativeMapMatcher.adaptTo(mapAccessHandle)
    }

    override fun adaptTo(storeAccess: StoreAccess) {
        nativeMapMatcher.adaptTo(storeAccess)
    }

    override fun retrieveMapMatchedLocation(navigationSnapshot: NavigationSnapshot): MapMatchingResult {
        // Holding the lock makes compare-then-replace one step. Without it, two concurrent callers
        // could compare against the same previous result and both post an event.
        synchronized(lock) {
            val currentMapMatchingResult = nativeMapMatcher.retrieveMapMatchedLocation(navigationSnapshot)
            if (isPathIdChanged(
                    previousMapMatchingResult,
                    currentMapMatchingResult
                )
            ) {
                // isPathIdChanged has already ruled out null. The let is still needed because a
                // mutable property cannot be smart-cast.
                previousMapMatchingResult?.let {
                    fireMapMatcherJumpEvent(navigationSnapshot, it)
                }
            }

            // The stored result is replaced whether or not a jump fired. Replacing it after the
            // event ensures the event carries the old result.
            previousMapMatchingResult = currentMapMatchingResult
            return currentMapMatchingResult
        }
    }

    /**
     * This call is not synchronized and does not update previousMapMatchingResult, so extrapolated
     * locations never produce jump events.
     */
    override fun retrieveMapMatchedExtrapolatedLocation(
        navigationSnapshot: NavigationSnapshot,
        ticksNanos: Long
    ): MapMatchingResult? =
        nativeMapMatcher.retrieveMapMatchedExtrapolatedLocation(navigationSnapshot, ticksNanos)

    companion object {
        // The tag is the KClass itself, and it is passed directly to Logger.d.
        private val TAG = MapMatcherTelemetryDecorator::class
    }
}
