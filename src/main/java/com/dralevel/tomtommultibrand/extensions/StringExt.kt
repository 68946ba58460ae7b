/*
 * Small conversions for option maps, date strings and numbers shown as text.
 */
package com.dralevel.tomtommultibrand.extensions

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Map<String, String>.addEmptyElement(value: String): Map<String, String> {
    // The blank key comes first. If this map already has a "" key, its value wins, but the key
    // stays first.
    return mapOf("" to value) + this
}

@Throws(ParseException::class)
fun String.toFormat(newFormat: String, currentFormat: String = "dd/MM/yyyy"): String {
    val dateFormat: DateFormat = SimpleDateFormat(currentFormat, Locale.getDefault())
    val date = dateFormat.parse(this) ?: Date()
    val targetFormat = SimpleDateFormat(newFormat, Locale.getDefault())
    return targetFormat.format(date)
}

/**
 * Formatting uses the default locale, so 3.14159.format(2) may give 3,14 rather than 3.14.
 */
fun Double?.format(digits: Int) = "%.${digits}f".format(this)
