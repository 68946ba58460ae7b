// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.time.format.
package com.obsatro.sdk.common.time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Formats the calendar's time with [pattern], in the calendar's time zone.
 */
public fun Calendar.format(pattern: String): String =
    SimpleDateFormat(pattern, Locale.US).also { it.timeZone = timeZone }.format(time)
