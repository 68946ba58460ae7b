// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.time.SystemClockTimeProvider.
package com.obsatro.sdk.common.time

import android.os.SystemClock

/**
 * The [SystemTimeProvider] that reads the system clocks.
 */
public class SystemClockTimeProvider : SystemTimeProvider {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    override fun elapsedRealtimeNanos(): Long = SystemClock.elapsedRealtimeNanos()
}
