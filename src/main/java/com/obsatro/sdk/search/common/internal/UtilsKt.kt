/*
 * Validates time-zone IDs and alpha-3 country codes against JVM locale data, logs outgoing OkHttp
 * requests at debug level with masked query parameters, and formats dates as UTC strings; the
 * functions share no state.
 */
package com.obsatro.sdk.search.common.internal

import com.obsatro.sdk.logging.logger.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.Request

/**
 Function for converting IANA ID to TimeZone.
 */
internal fun ianaIDToTimeZone(ianaId: String): TimeZone? {
    val timeZone = TimeZone.getTimeZone(ianaId)
    // Unknown IDs come back as GMT rather than failing, so an id mismatch marks the input invalid,
    // e.g. "Mars/Base" returns null.
    return if (ianaId == timeZone.id) {
        timeZone
    } else {
        Logger.w(tag = "SEARCH") { "Invalid time zone IANA ID $ianaId" }
        null
    }
}

/**
 Function for determining wheter [countryCode] is a valid ISO 3166-1 alpha-3 code.
 */
internal fun isISO3CountryCodeValid(countryCode: String): Boolean {
    // Input is uppercased before the lookup, so "usa" matches "USA".
    return Locale.getISOCountries()
        .map { Locale("", it) }
        .map(Locale::getISO3Country)
        .contains(countryCode.uppercase())
}

/**
 Function for log HTTP requests.
 */
internal fun logHttpRequest(request: Request) {
    val redactedUrl = Utils.maskSensitiveQueryParameters(request.url)
    Logger.d(tag = "SEARCH") { "HTTP Method: ${request.method} URL: ${redactedUrl.toUrl()}" }

    // Header names match case-insensitively; headers outside LOGGED_HEADERS are never printed.
    Utils.LOGGED_HEADERS.forEach { headerName ->
        val headerValues = request.headers.names().filter { it.equals(headerName, true) }
            .map { Pair(it, request.headers[it]) }
        headerValues.forEach { (headerName, headerValue) ->
            Logger.d(tag = "SEARCH") { "\"${headerName}\" Value: \"${headerValue}\"" }
        }
    }

    // Only POST bodies are copied into a buffer and logged as UTF-8.
    if (request.method.equals("POST", true)) {
        request.body?.let {
            val postPayloadBuffer = okio.Buffer()
            it.writeTo(postPayloadBuffer)
            val requestBodyString = postPayloadBuffer.readUtf8()
            Logger.d(tag = "SEARCH") { "HTTP POST Payload: ${requestBodyString}" }
        }
    }
}

/**
 Converts the date into an UTC time String required for offline services
 */
internal fun Date.toOfflineUTCFormat(): String {
    val dateFormat = SimpleDateFormat("yyyy/MM/dd'T'HH:mm:ss'Z'", Locale.US)
    // Pinning UTC keeps the output independent of the default time zone.
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(this)
}
