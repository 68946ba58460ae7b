/*
 * Supplies OkHttp builders derived from one shared prototype client. The prototype is either
 * injected once through initialize or created lazily with default settings on the first builder
 * request. Both paths take the same lock, so initialize must run before any createOkHttpBuilder
 * call, otherwise it throws. Each returned builder comes from newBuilder, so clients built from it
 * share the prototype's connection pool and dispatcher while getting their own interceptors.
 */
package com.obsatro.sdk.http.client

import android.content.Context
import com.obsatro.sdk.http.BUILD_TIME_OK_HTTP_VERSION
import com.obsatro.sdk.http.getRuntimeOkHttpVersion
import com.obsatro.sdk.http.interceptor.GzipRequestInterceptor
import com.obsatro.sdk.http.interceptor.HttpRequestLoggingObserver
import com.obsatro.sdk.http.internal.ContextRequestInterceptor
import com.obsatro.sdk.http.internal.ExternalClientInitMessage
import com.obsatro.sdk.http.internal.OkHttpVersionMessage
import com.obsatro.sdk.http.internal.PrototypeCreatedMessage
import com.obsatro.sdk.logging.logger.Logger
import okhttp3.OkHttpClient

internal class SharedOkHttpClientFactoryImpl {
    private var prototype: OkHttpClient? = null
    private val lock = Any()

    private fun initializeBuilderWithDefaultParameters(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
    }

    fun createOkHttpBuilder(
        context: Context,
        configuration: OkHttpBuilderConfiguration,
    ): OkHttpClient.Builder {
        // Only the null check and assignment are locked; building from the prototype afterwards
        // needs no lock because it is never replaced once set.
        synchronized(lock) {
            if (prototype == null) {
                Logger.i(TAG, null, PrototypeCreatedMessage)
                prototype = initializeBuilderWithDefaultParameters().build()
            }
        }

        // Interceptors are added to a new builder each call, so they never accumulate on the
        // prototype itself.
        return prototype!!.newBuilder()
            .addNetworkInterceptor(HttpRequestLoggingObserver())
            .addInterceptor(ContextRequestInterceptor(context))
            .apply {
                // Gzip request compression is added only for ENABLED; any other value leaves
                // requests uncompressed.
                if (configuration.httpRequestGzipCompression == OkHttpBuilderConfiguration.HttpRequestGzipCompression.ENABLED) {
                    val gzipInterceptor = GzipRequestInterceptor()
                    addInterceptor(gzipInterceptor)
                }
            }
    }

    fun initialize(okHttpClient: OkHttpClient) {
        synchronized(lock) {
            // The "<unknown>" fallback never equals the build-time constant, so a missing runtime
            // version also logs the warning.
            val runtimeVersion = getRuntimeOkHttpVersion() ?: "<unknown>"
            // A version mismatch only warns and does not block initialization.
            if (BUILD_TIME_OK_HTTP_VERSION != runtimeVersion) {
                Logger.w(TAG, null, OkHttpVersionMessage(runtimeVersion))
            }

            // The version check runs first, so the warning is logged even when this call then
            // throws.
            if (prototype != null) {
                throw IllegalStateException("HTTP networking has already been initialized")
            }

            Logger.i(TAG, null, ExternalClientInitMessage)
            prototype = okHttpClient
        }
    }

    companion object {
        private val TAG = SharedOkHttpClientFactoryImpl::class
    }
}
