package com.obsatro.sdk.http.interceptor

import com.obsatro.quantity.Memory
import com.obsatro.sdk.common.uri.UriProvider
import kotlin.time.TimeSource
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * An OkHttp interceptor that observes outgoing network requests and [passes][HttpRequestData]
 * them to a [callback][Companion.enableLogging], or does nothing if no callback is set.
 */
internal class HttpRequestLoggingObserver : Interceptor {

    companion object {
        private var loggingCallback: ((HttpRequestData) -> Unit)? = null

        /**
         * Sets the [callback] to be invoked when a network request is executed.
         * Only one callback can be set at a time.
         *
         * @throws [IllegalStateException] When logging callback is already set.
         */
        fun enableLogging(callback: (HttpRequestData) -> Unit) {
            check(loggingCallback == null) {
                "HTTP request logging callback is already set"
            }

            loggingCallback = callback
        }

        /**
         * Resets the logging [callback][enableLogging] to null.
         *
         * @throws [IllegalStateException] When no logging callback is set.
         */
        fun disableLogging() {
            check(loggingCallback != null) {
                "HTTP request logging callback was not set"
            }

            loggingCallback = null
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Execute the request and measure its elapsed time only if a callback is set.
        val callback = loggingCallback ?: return chain.proceed(request)
        // The mark is taken right before proceed, so the duration covers only the rest of the
        // chain and the network exchange, not work done before this interceptor.
        val startTime = TimeSource.Monotonic.markNow()
        val response = chain.proceed(request)
        val elapsedTime = startTime.elapsedNow()

        val headersSize = response.headers.byteCount()
        // Get the response body size without consuming the body: from the content length,
        // or by buffering the stream and getting the buffered size.
        val bodySize = response.body?.getFullContentLength() ?: -1L
        // The body size is never negative once a body exists, so -1 only marks a null body.
        // Example: a 1200-byte body with 300 header bytes gives 1500.
        val overallSize = if (bodySize < 0) -1L else bodySize + headersSize

        val url = request.url
        val networkInfo = HttpRequestData(
            url = UriProvider.fromComponents(url.scheme, url.host, url.encodedPath, null, null),
            responseStatusCode = response.code,
            requestDuration = elapsedTime,
            size = Memory.bytes(overallSize)
        )

        // Runs on the thread executing the call. An exception thrown here escapes intercept and
        // the response is not returned.
        callback(networkInfo)
        return response
    }

    private fun ResponseBody.getFullContentLength() =
        contentLength().takeIf { it >= 0 } ?: run {
            // Pulls the whole remaining body into the source's buffer, so memory grows with body
            // size. The bytes stay buffered, so later readers still get the full body.
            val source = source().apply { request(Long.MAX_VALUE) }
            source.buffer.size
        }
}
