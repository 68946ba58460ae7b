// Stand-in for a missing part of the SDK: log messages of the online route planner's request creation.
package com.obsatro.sdk.routing.online.internal

import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Logged when a request is created.
 */
internal val requestMessage: () -> String = { "Creating the online routing request" }

/**
 * The method and address of a request, without its API key.
 */
internal class RequestUrlLogMessage(
    private val url: HttpUrl,
    private val request: Request,
) : () -> String {
    override fun invoke(): String = "Routing request: ${request.method} $url"
}
