// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.common.internal.Utils, what the request
// log shows.
package com.obsatro.sdk.search.common.internal

import okhttp3.HttpUrl

internal object Utils {
    /** The request headers that are logged. */
    val LOGGED_HEADERS = listOf("Tracking-ID", "Accept-Language")

    private val SENSITIVE_QUERY_PARAMETERS = setOf("key")

    /** [url] with the values of secret parameters, such as the API key, replaced by "***". */
    fun maskSensitiveQueryParameters(url: HttpUrl): HttpUrl = url.newBuilder().apply {
        url.queryParameterNames.filter { it in SENSITIVE_QUERY_PARAMETERS }.forEach { setQueryParameter(it, "***") }
    }.build()
}
