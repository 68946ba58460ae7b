package com.obsatro.sdk.location.extended.time

import com.obsatro.sdk.common.SystemClock
import com.obsatro.sdk.location.extended.ExperimentalExtendedLocationApi

/**
 * Extended location info for the current time.
 *
 * @property utcMilliseconds Device's time in UTC since the Epoch,
 * in milliseconds corresponding to the fix.
 * Defaults to [System.currentTimeMillis].
 * @property monotonicNanoseconds Device's time when fetched using monotonic clock source
 * in nanoseconds corresponding to the fix.
 * Defaults to [SystemClock.elapsedRealtimeNanos].
 */
@ExperimentalExtendedLocationApi
class Time(
    val utcMilliseconds: Long = System.currentTimeMillis(),
    val monotonicNanoseconds: Long = SystemClock.elapsedRealtimeNanos(),
) {

    /**
     * @throws [IllegalArgumentException] if [utcMilliseconds] or [monotonicNanoseconds] is negative or zero.
     */
    init {
        // Zero is rejected along with negatives, so the Epoch instant itself is not a valid fix
        // time.
        require(utcMilliseconds > 0L) {
            "UTC time of the fix must be greater than zero"
        }

        require(monotonicNanoseconds > 0L) {
            "Monotonic time of the fix must be greater than zero"
        }
    }

    /**
     * Two Times are equal only when both timestamps match; the same UTC time with a different
     * monotonic time counts as a different Time.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Time) return false
        if (utcMilliseconds != other.utcMilliseconds) return false
        return monotonicNanoseconds == other.monotonicNanoseconds
    }

    override fun hashCode(): Int {
        var result = utcMilliseconds.hashCode()
        // Both fields go into the hash, matching equals. For example, utcMilliseconds 1000 and
        // monotonicNanoseconds 5 give 31 * 1000 + 5 = 31005.
        result = 31 * result + monotonicNanoseconds.hashCode()
        return result
    }

    override fun toString(): String {
        return "Time(utcMilliseconds=$utcMilliseconds, monotonicNanoseconds=$monotonicNanoseconds)"
    }
}
