// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.time.SystemTimeProvider.
package com.obsatro.sdk.common.time

/**
 * A source of the wall-clock and monotonic time, to be replaced in tests.
 */
public interface SystemTimeProvider {
    /** Milliseconds since the epoch. */
    public fun currentTimeMillis(): Long

    /** Milliseconds since boot, counting deep sleep. */
    public fun elapsedRealtime(): Long

    /** Nanoseconds since boot, counting deep sleep. */
    public fun elapsedRealtimeNanos(): Long
}
