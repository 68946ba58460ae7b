// Stand-in for a missing part of the SDK: com.obsatro.sdk.http.interceptor.GzipRequestInterceptor.
package com.obsatro.sdk.http.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Sends request bodies gzip-compressed, with "Content-Encoding: gzip"; requests without a body, or
 * already encoded, pass unchanged.
 */
internal class GzipRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        if (body == null || request.header(CONTENT_ENCODING) != null) return chain.proceed(request)
        return chain.proceed(
            request.newBuilder()
                .header(CONTENT_ENCODING, GZIP)
                .method(request.method, gzip(body))
                .build(),
        )
    }

    private fun gzip(body: RequestBody) = object : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = -1

        override fun writeTo(sink: BufferedSink) {
            GzipSink(sink).buffer().use { body.writeTo(it) }
        }
    }

    private companion object {
        private const val CONTENT_ENCODING = "Content-Encoding"
        private const val GZIP = "gzip"
    }
}
