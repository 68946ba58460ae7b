/*
 * Bundles the HTTP client, the LenientJson instance and a RouteRequestFactory. All three are built
 * eagerly when the holder is constructed from one RoutingConfig.
 */
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.http.client.OkHttpBuilderConfiguration
import com.obsatro.sdk.http.client.SharedOkHttpClientFactory
import com.obsatro.sdk.routing.online.common.context.RoutingConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal class RoutingServiceHolder(
    routingConfig: RoutingConfig,
) {
    /**
     * Starts from the shared OkHttp builder with gzip request compression enabled. It then allows
     * 60 seconds each for connect, write and read, and sends every request through
     * RequestInterceptor.
     */
    val httpClient: OkHttpClient = SharedOkHttpClientFactory.createOkHttpBuilder(
        routingConfig.context,
        OkHttpBuilderConfiguration(OkHttpBuilderConfiguration.HttpRequestGzipCompression.ENABLED)
    ).writeTimeout(60L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .connectTimeout(60L, TimeUnit.SECONDS)
        .addInterceptor(RequestInterceptor())
        .build()

    val routingDataSource = LenientJson

    val requestFactory = RouteRequestFactory(routingConfig)
}
