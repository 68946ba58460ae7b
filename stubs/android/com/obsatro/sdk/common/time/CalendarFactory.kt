// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.time.CalendarFactory.
package com.obsatro.sdk.common.time

import java.util.Calendar
import java.util.TimeZone
import kotlin.time.Duration

/**
 * Makes calendars for points in time.
 */
public object CalendarFactory {
    /** The time [remaining] from now, in [timeZone]. */
    public fun fromRemainingDuration(remaining: Duration, timeZone: TimeZone): Calendar =
        Calendar.getInstance(timeZone).also { it.timeInMillis = System.currentTimeMillis() + remaining.inWholeMilliseconds }
}
