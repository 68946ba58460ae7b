/*
 * Filters incoming location updates. For each accepted update it notifies eventHandler and
 * relaunches a coroutine running runHorizonUpdateLoop in its own main-dispatcher scope. Both
 * listener overloads funnel into the ExtendedLocation one, which shares lastLocation and
 * lastUpdateTime with startExtrapolation. The first update is always accepted; later ones need
 * speed or course, a changed fix and enough elapsed time. stopExtrapolation swaps in a no-op
 * handler and cancels the running job.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.OnLocationUpdateListener
import com.obsatro.sdk.location.extended.ExtendedLocation
import com.obsatro.sdk.location.extended.toExtendedLocation
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.orchestrator.domain.NavigationDispatchers
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Triggers the navigation process on location updates.
 * An update restarts the extrapolation job when the location has changed and at least
 * [minUpdateInterval] has passed since the previous accepted update.
 */
internal class StandaloneNavigationProcessTrigger(
    private val timeProvider: SystemClockTimeProvider,
    private val minUpdateInterval: Duration,
    navigationCoroutineConfig: NavigationDispatchers,
) : OnLocationUpdateListener {

    private var lastLocation: ExtendedLocation? = null
    private var lastUpdateTime = timeProvider.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)

    /**
     * Set by the owner to receive accepted updates; stopExtrapolation resets it to a no-op, so
     * later accepted updates reach nobody.
     */
    var eventHandler: LocationUpdateListener = LocationUpdateListener {}
    private var extrapolationJob: Job? = null
    val scope =
        CoroutineScope(navigationCoroutineConfig.mainDispatcher + CoroutineName(
            "StandaloneNavigationProcessTrigger"
        ))


    override fun onLocationUpdate(location: GeoLocation) {
        onLocationUpdate(location.toExtendedLocation())
    }

    override fun onLocationUpdate(extendedLocation: ExtendedLocation) {
        Logger.v(logClass, null, UpdateLocationMessage)
        val updateTime = timeProvider.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)

        // With no previous location the update is accepted unconditionally, even without speed or
        // course.
        val previousLocation = lastLocation ?: run {
            startExtrapolation(extendedLocation, updateTime)
            return
        }
        // Dropped updates leave lastLocation and lastUpdateTime unchanged, so the next update is
        // compared against the last accepted one.
        if (extendedLocation.velocity?.speed == null && extendedLocation.attitude?.course == null) {
            return
        }

        val isLocationChanged = previousLocation.position.point != extendedLocation.position.point ||
            previousLocation.position.horizontalError != extendedLocation.position.horizontalError ||
            previousLocation.velocity != extendedLocation.velocity ||
            previousLocation.attitude != extendedLocation.attitude ||
            previousLocation.time.utcMilliseconds != extendedLocation.time.utcMilliseconds

        // For example, with minUpdateInterval 1000 ms and the last accepted update at 5000 ms, an
        // update at 5600 ms is rejected and one at 6000 ms is accepted; a time earlier than
        // lastUpdateTime is always rejected.
        val extrapolationAgeIsOk =
            lastUpdateTime <= updateTime && updateTime - lastUpdateTime >= minUpdateInterval

        if (isLocationChanged && extrapolationAgeIsOk) {
            startExtrapolation(extendedLocation, updateTime)
        }
    }

    private fun startExtrapolation(location: ExtendedLocation, updateTime: Duration) {
        Logger.v(logClass, null, RunUpdateJobMessage)
        lastUpdateTime = updateTime
        lastLocation = location
        eventHandler.onLocationUpdate(LocationUpdate(location))

        // Cancelling before relaunching keeps at most one loop started here running.
        extrapolationJob?.cancel()
        extrapolationJob = scope.launch { runHorizonUpdateLoop() }
    }

    internal fun stopExtrapolation() {
        Logger.v(logClass, null, StopLogMessage)
        eventHandler = LocationUpdateListener {}
        extrapolationJob?.cancel()
    }

    companion object {
        val logClass = StandaloneNavigationProcessTrigger::class
        val extrapolationTime = 200.toDuration(DurationUnit.MILLISECONDS)
    }
}
