// Stand-in for a missing part of the SDK: marks every routing request as asking for JSON.
package com.obsatro.sdk.routing.online.internal

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the Accept header that asks the routing service for a JSON answer.
 */
internal class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
