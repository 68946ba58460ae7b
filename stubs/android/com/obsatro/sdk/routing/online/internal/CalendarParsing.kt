// Stand-in for a missing part of the SDK: reads the departure and arrival times of the routing service's response.
package com.obsatro.sdk.routing.online.internal

import java.text.ParseException
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.TimeZone

/**
 * A calendar of an RFC 3339 date and time such as 2025-01-15T10:30:00+01:00, in that offset.
 * An unparsable text throws [ParseException].
 */
@Throws(ParseException::class)
internal fun parseCalendar(text: String): Calendar {
    val dateTime = try {
        OffsetDateTime.parse(text)
    } catch (e: DateTimeParseException) {
        throw ParseException(text, e.errorIndex)
    }
    return Calendar.getInstance(TimeZone.getTimeZone(dateTime.offset)).apply {
        timeInMillis = dateTime.toInstant().toEpochMilli()
    }
}
