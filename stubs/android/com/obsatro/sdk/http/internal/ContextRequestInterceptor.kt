// Stand-in for a missing part of the SDK: com.obsatro.sdk.http.internal.ContextRequestInterceptor and
// PrototypeCreatedMessage.
package com.obsatro.sdk.http.internal

import android.content.Context
import com.obsatro.sdk.common.net.header.RequestHeaderProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the SDK's common headers (the user agent naming the app) to every request that does not set
 * them itself.
 */
internal class ContextRequestInterceptor(context: Context) : Interceptor {
    private val headers = RequestHeaderProvider(context).headers()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        headers.filter { request.header(it.name) == null }.forEach { builder.header(it.name, it.content) }
        return chain.proceed(builder.build())
    }
}

/**
 * Logged when the shared HTTP client is first made.
 */
internal object PrototypeCreatedMessage : () -> String {
    override fun invoke() = "Initializing HTTP networking with a new OkHttpClient instance"
}
