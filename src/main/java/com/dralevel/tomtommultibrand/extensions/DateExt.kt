/*
 * Turns a stored timestamp string into a short relative phrase measured against the current time.
 */
package com.dralevel.tomtommultibrand.extensions

import android.text.format.DateUtils
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

fun String.timeElapsed(): String {
    val parsedInstantFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    // Input must match yyyy-MM-dd HH:mm:ss exactly, otherwise parse throws. The text is read as
    // device-local time.
    val parsedInstant = LocalDateTime.parse(this, parsedInstantFormatter).atZone(ZoneId.systemDefault())
    val now = ZonedDateTime.now()
    return DateUtils.getRelativeTimeSpanString(
        parsedInstant.toInstant().toEpochMilli(),
        now.toInstant().toEpochMilli(),
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.FORMAT_ABBREV_ALL
    ).toString()
}
