/*
 * Counts MQTT messages and their byte sizes and periodically reports the totals to Telemetry as a
 * download metric. recordMessage adds to two counters under a lock. A single coroutine wakes every
 * flush interval and calls transmit, which takes and resets the counters under the same lock and
 * posts one MetricEvent. Closing cancels the loop, and the completion handler sends any remaining
 * totals one last time.
 */
package com.obsatro.sdk.safetylocations.online.internal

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
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The flush loop starts on construction and keeps running until close is called.
 */
internal class TelemetryTransmitter() : AutoCloseable {
    private val timeProvider: SystemTimeProvider = SystemClockTimeProvider()
    /**
     * limitedParallelism(1) runs the loop's work on at most one thread at a time.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO.limitedParallelism(parallelism = 1) +
            CoroutineName(name = "TelemetryTransmitter")
    )

    private val lock = ReentrantLock()
    /**
     * These hold the totals since the last transmit and are changed only while lock is held.
     */
    private var pendingBytes: Int = 0
    private var pendingCount: Int = 0

    init {
        scope.launch {
            flushLoop()
        }.invokeOnCompletion {
            // This runs when the loop ends, including on cancellation from close, so counts
            // recorded since the last tick are still posted.
            transmit()
        }
    }

    private suspend fun flushLoop() {
        while (true) {
            delay(flushInterval)
            transmit()
        }
    }

    private fun transmit() {
        // If nothing was recorded since the last post, no event is sent.
        if (pendingCount == 0) return
        runCatching {
            // Reading and resetting happen together under the lock, so a message recorded
            // meanwhile falls into either this batch or the next one.
            val (count, bytes) = lock.withLock {
                val snapshot = pendingCount.toULong() to Memory.bytes(pendingBytes)
                pendingCount = 0
                pendingBytes = 0
                snapshot
            }

            // For example, three messages of 100, 200 and 50 bytes post one entry with count 3 and
            // 350 bytes.
            Telemetry.post(
                MetricEvent(
                    downloads = listOf(
                        DataTransferInfo.WithCount(
                            count,
                            MetricInfoType.speedCamTile,
                            MetricEventTriggerType.onDemand,
                            bytes,
                        )
                    ),
                    timestamp = timeProvider.currentTimeMillis()
                )
            )
        }.onFailure {
            // Failures are logged as warnings and swallowed. The counters were already reset, so
            // that batch is not retried.
            Logger.w(tag = "@TelemetryTransmitter") {
                "Error while transmitting telemetry download data: ${it.message}"
            }
        }
    }

    fun recordMessage(response: MqttResponse) {
        // The size is the UTF-8 byte length of the topic plus that of the message body.
        val byteSize = response.topic.toByteArray().size +
            response.message.toByteArray().size

        // Synchronize state modification because there may be concurrency.
        lock.withLock {
            pendingCount++
            pendingBytes += byteSize
        }
    }

    override fun close() {
        scope.cancel()
    }
    companion object {
        /**
         * The interval is two minutes between flushes.
         */
        private val flushInterval: Duration = 120_000L.toDuration(DurationUnit.MILLISECONDS)
    }
}
