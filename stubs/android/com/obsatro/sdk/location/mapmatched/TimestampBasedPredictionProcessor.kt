// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.mapmatched.TimestampBasedPredictionProcessor.
package com.obsatro.sdk.location.mapmatched

import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.mapmatched.internal.PredictionProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.time.Duration.Companion.milliseconds

/**
 * Plays back the latest predicted locations by their timestamps: once started, it checks every
 * tick which prediction is due (the last one whose elapsed realtime has passed) and hands each due
 * prediction on once. New predictions are set in [locationUpdate] under [lock].
 */
internal class TimestampBasedPredictionProcessor(
    private val coroutineScope: CoroutineScope,
    private val systemTimeProvider: SystemTimeProvider,
) : PredictionProcessor {

    /** The predictions to play back. */
    data class LocationUpdate(val predictions: List<GeoLocation>)

    val lock = ReentrantLock()

    var locationUpdate: LocationUpdate? = null

    var job: Job? = null

    /** Starts the playback; [onLocation] receives each prediction when it is due. */
    fun start(onLocation: (GeoLocation) -> Unit) {
        job?.cancel()
        job = coroutineScope.launch {
            var lastDelivered: GeoLocation? = null
            while (isActive) {
                val predictions = lock.withLock { locationUpdate?.predictions }.orEmpty()
                val now = systemTimeProvider.elapsedRealtimeNanos()
                val due = predictions.lastOrNull { it.elapsedRealtimeNanos <= now }
                if (due != null && due != lastDelivered) {
                    lastDelivered = due
                    onLocation(due)
                }
                delay(TICK)
            }
        }
    }

    private companion object {
        private val TICK = 50.milliseconds
    }
}
