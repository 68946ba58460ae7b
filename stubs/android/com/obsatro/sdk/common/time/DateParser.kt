// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.time.DateParser.
package com.obsatro.sdk.common.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Writes dates in the RFC 3339 form that the online services take.
 */
public object DateParser {
    private const val RFC_3339_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"

    /** The date in RFC 3339 form, in UTC; null for null. */
    public fun parseRfc3339DateToString(date: Date?): String? = date?.let {
        SimpleDateFormat(RFC_3339_PATTERN, Locale.US).also { format -> format.timeZone = TimeZone.getTimeZone("UTC") }
            .format(it)
    }
}
