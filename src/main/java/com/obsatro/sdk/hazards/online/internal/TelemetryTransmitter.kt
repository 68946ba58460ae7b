/*
 * Accumulates a count and byte total for received MQTT responses and periodically posts them as
 * one telemetry metric event. Callers may invoke record from any thread; the counters are guarded
 * by a lock and reset together when a batch is taken. A coroutine started at construction flushes
 * every 120 seconds. Close cancels it, which triggers one final flush of anything recorded since
 * the last one.
 */
package com.obsatro.sdk.hazards.online.internal

import com.obsatro.quantity.Memory
import com.obsatro.sdk.common.mqtt.MqttResponse
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.datamanagement.DataTransferInfo
import com.obsatro.sdk.telemetry.datamanagement.MetricEvent
import com.obsatro.sdk.telemetry.datamanagement.MetricEventTriggerType
import com.obsatro.sdk.telemetry.datamanagement.MetricInfoType
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Thread-safe, asynchronous facility for recording and transmitting telemetry
 */
internal class TelemetryTransmitter : AutoCloseable {
    companion object {
        private const val TAG = "@HazardTelemetryTransmitter"
        private val TRANSMIT_TIMEOUT = 120_000L.toDuration(DurationUnit.MILLISECONDS)

        internal fun transmit(instance: TelemetryTransmitter) {
            // Both counters are swapped out under the lock, so a concurrent record lands entirely
            // in this batch or the next, never split.
            val (count, totalBytes) = instance.lock.withLock {
                (instance.count to instance.bytes).also {
                    instance.count = 0
                    instance.bytes = 0
                }
            }
            // Nothing was recorded, so idle periods post no event.
            if (count == 0) return

            // Posting failures are logged as warnings and do not stop the periodic loop; the
            // drained batch is not re-added.
            runCatching {
                // The size is taken together with the count under the lock, so the event carries
                // the bytes that belong to this batch.
                val size = Memory.bytes(totalBytes)

                Telemetry.post(
                    MetricEvent(
                        listOf(
                            DataTransferInfo.WithCount(
                                count.toULong(),
                                MetricInfoType.hazardTile,
                                MetricEventTriggerType.onDemand,
                                size,
                            ),
                        ),
                        timestamp = instance.timeProvider.currentTimeMillis(),
                    ),
                )
            }.onFailure {
                Logger.w(TAG, message = { "Failed to transmit telemetry: ${it.message}" })
            }
        }
    }

    private var count = 0
    private var bytes = 0

    private val timeProvider: SystemTimeProvider = SystemClockTimeProvider()
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + CoroutineName("TelemetryTransmitter"))
    private val lock = ReentrantLock()

    // Periodically transmits the recorded metrics and flushes the rest once the scope completes
    init {
        scope.launch {
            while (isActive) {
                // The delay precedes the flush, so the first event goes out at least 120 seconds
                // after construction.
                delay(TRANSMIT_TIMEOUT)
                transmit(this@TelemetryTransmitter)
            }
        }.invokeOnCompletion { transmit(this@TelemetryTransmitter) }
    }

    /**
     * Record metrics to count the amount of data send to the backend.
     * @param response The data to record.
     */
    fun record(response: MqttResponse) {
        // Size is the UTF-8 byte length of topic plus message, so a 10-byte topic and a 200-byte
        // message add 210.
        val acquiredBytes = response.topic.toByteArray().size + response.message.toByteArray().size

        lock.withLock {
            count += 1
            bytes += acquiredBytes
        }
    }

    override fun close() {
        // Cancelling the scope completes the loop job, whose completion handler runs a last
        // transmit.
        scope.cancel()
    }
}
