// Stand-in for a missing part of the SDK: com.obsatro.sdk.http.client (SharedOkHttpClientFactory,
// OkHttpBuilderConfiguration).
package com.obsatro.sdk.http.client

import android.content.Context
import okhttp3.OkHttpClient

/**
 * How a builder from [SharedOkHttpClientFactory] is set up.
 */
public data class OkHttpBuilderConfiguration(
    val httpRequestGzipCompression: HttpRequestGzipCompression = HttpRequestGzipCompression.DISABLED,
) {
    /** Whether request bodies are sent gzip-compressed. */
    public enum class HttpRequestGzipCompression { ENABLED, DISABLED }
}

/**
 * Hands out OkHttp builders that share one connection pool and dispatcher, from the app's own
 * client if it gave one to [initialize].
 */
public object SharedOkHttpClientFactory {
    private val factory = SharedOkHttpClientFactoryImpl()

    public fun createOkHttpBuilder(
        context: Context,
        configuration: OkHttpBuilderConfiguration = OkHttpBuilderConfiguration(),
    ): OkHttpClient.Builder = factory.createOkHttpBuilder(context, configuration)

    /** Makes the SDK use [okHttpClient]; only before the first builder is handed out. */
    public fun initialize(okHttpClient: OkHttpClient) {
        factory.initialize(okHttpClient)
    }
}
