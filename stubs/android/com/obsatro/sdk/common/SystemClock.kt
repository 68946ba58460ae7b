// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.SystemClock.
package com.obsatro.sdk.common

/**
 * The device's monotonic clock.
 */
public object SystemClock {
    /** Nanoseconds since boot, counting deep sleep. */
    public fun elapsedRealtimeNanos(): Long = android.os.SystemClock.elapsedRealtimeNanos()
}
