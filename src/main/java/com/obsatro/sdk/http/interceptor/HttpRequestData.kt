package com.obsatro.sdk.http.interceptor

import android.net.Uri
import com.obsatro.quantity.Memory
import kotlin.time.Duration

/**
 * Represents the HTTP request data passed by [HttpRequestLoggingObserver].
 *
 * @property url The URL addressed by the HTTP request.
 * @property responseStatusCode The HTTP response status code.
 * @property requestDuration The elapsed time since the HTTP request started, till completion.
 * @property size The total HTTP response size, including headers and body.
 */
public data class HttpRequestData(
    val url: Uri,
    val responseStatusCode: Int,
    val requestDuration: Duration,
    val size: Memory
)
