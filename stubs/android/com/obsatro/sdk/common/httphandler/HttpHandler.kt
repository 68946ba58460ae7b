// Stand-in for a missing part of the SDK: the HTTP handler of com.obsatro.sdk.common.httphandler (HttpHandler,
// HttpHandlerFactory, HttpHandlerConfig, CacheConfig, RequestObserver, RequestObserverResponseData, bodySize,
// isTelemetryAllowed).
package com.obsatro.sdk.common.httphandler

import android.content.Context
import com.obsatro.quantity.Memory
import com.obsatro.sdk.common.httphandler.cache.FileSystemCache
import com.obsatro.sdk.http.client.OkHttpBuilderConfiguration
import com.obsatro.sdk.http.client.SharedOkHttpClientFactory
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Where and how big the HTTP cache is.
 */
public data class CacheConfig(val path: File, val sizeLimit: Memory = Memory.mebibytes(DEFAULT_CACHE_MEBIBYTES)) {
    private companion object {
        private const val DEFAULT_CACHE_MEBIBYTES = 50
    }
}

/**
 * How the HTTP handler sends requests.
 *
 * @property gzipEnabled Whether request bodies are sent gzip-compressed.
 */
public data class HttpHandlerConfig(val gzipEnabled: Boolean = false)

/**
 * What an observer learns of a finished request: its URL, status, whether it succeeded, and how
 * many milliseconds it took.
 */
public data class RequestObserverResponseData(
    val requestUrl: String,
    val code: Int,
    val isSuccessful: Boolean,
    val duration: Long,
)

/**
 * Told of every request an HTTP handler finishes.
 */
public fun interface RequestObserver {
    public fun onRequest(data: RequestObserverResponseData)
}

/**
 * Sends the GET requests of the SDK's engines through the shared HTTP client and its cache, and
 * tells its observers of each.
 */
public class HttpHandler internal constructor(private val client: OkHttpClient) {
    private val observers = CopyOnWriteArraySet<RequestObserver>()

    public fun addRequestObserver(observer: RequestObserver) {
        observers.add(observer)
    }

    public fun removeRequestObserver(observer: RequestObserver) {
        observers.remove(observer)
    }

    /** Gets [url]; the caller closes the response. */
    public fun get(url: String): Response {
        val response = client.newCall(Request.Builder().url(url).get().build()).execute()
        val data = RequestObserverResponseData(
            requestUrl = url,
            code = response.code,
            isSuccessful = response.isSuccessful,
            duration = response.receivedResponseAtMillis - response.sentRequestAtMillis,
        )
        observers.forEach { it.onRequest(data) }
        return response
    }
}

/**
 * Makes HTTP handlers.
 */
public object HttpHandlerFactory {
    public fun create(config: HttpHandlerConfig, cache: FileSystemCache, context: Context): HttpHandler {
        val compression = if (config.gzipEnabled) {
            OkHttpBuilderConfiguration.HttpRequestGzipCompression.ENABLED
        } else {
            OkHttpBuilderConfiguration.HttpRequestGzipCompression.DISABLED
        }
        return HttpHandler(
            SharedOkHttpClientFactory.createOkHttpBuilder(context, OkHttpBuilderConfiguration(compression))
                .cache(cache.cache)
                .build(),
        )
    }
}

/** The size of the body in bytes, or -1 when it is not known. */
public fun Response.bodySize(): Long = body?.contentLength() ?: -1L

/**
 * Whether the SDK may report this response in its telemetry: unless the request opted out with the
 * [TELEMETRY_OPT_OUT_HEADER] header.
 */
public fun Response.isTelemetryAllowed(): Boolean = request.header(TELEMETRY_OPT_OUT_HEADER) == null

/** A request that carries this header is left out of telemetry. */
public const val TELEMETRY_OPT_OUT_HEADER: String = "No-Telemetry"
