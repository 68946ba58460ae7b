/*
 * Builds one OkHttp request from the given URL and request builders. Each call adds a new random
 * Tracking-ID header and a cache policy.
 */
package com.obsatro.sdk.search.online.internal

import java.util.UUID
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.Request

internal object HttpRequestFactory {
    fun buildRequest(
        urlBuilder: HttpUrl.Builder,
        requestBuilder: Request.Builder,
        allowCache: Boolean,
    ): Request {
        val cacheControl = with(CacheControl.Builder()) {
            if (allowCache) {
                build()
            } else {
                // noCache refuses an unvalidated cached response. Otherwise default caching
                // applies.
                noCache().build()
            }
        }
        return requestBuilder
            .url(urlBuilder.build())
            .header("Tracking-ID", UUID.randomUUID().toString())
            .cacheControl(cacheControl)
            .build()
    }
}
