// Stand-in for a missing part of the SDK: assembles the GET request for calculating routes.
package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.routing.options.RoutePlanningOptions
import java.net.URI
import okhttp3.Request

/**
 * Assembles a GET request: the points in the path and every option in the query.
 *
 * @property receiver The builder that holds the routing settings.
 */
internal class GetRequestAssembler(
    private val receiver: RouteRequestBuilder,
) : (URI, RoutePlanningOptions) -> Request {

    override fun invoke(uri: URI, options: RoutePlanningOptions): Request {
        val url = RouteRequestBuilder.createRouteUrlBuilder(uri, options)
        RouteRequestBuilder.addQueryParameters(url, receiver.routingConfig, options)
        return Request.Builder()
            .url(url.build())
            .get()
            .apply { RouteRequestBuilder.addTrackingHeaders(this, options) }
            .build()
    }
}
