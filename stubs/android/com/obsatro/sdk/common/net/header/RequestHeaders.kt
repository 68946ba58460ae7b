// Stand-in for a missing part of the SDK: the request headers of com.obsatro.sdk.common.net.header.
package com.obsatro.sdk.common.net.header

import android.content.Context

/**
 * An HTTP request header.
 */
public interface RequestHeader {
    public val name: String
    public val content: String
}

/** The header that lets a service relate the requests of one operation. */
public class TrackingRequestHeader(override val content: String) : RequestHeader {
    override val name: String = "Tracking-ID"
}

/** The header that asks a service for a version of its API. */
public class TomTomApiVersionRequestHeader(override val content: String) : RequestHeader {
    override val name: String = "Api-Version"
}

/**
 * The headers every request of the SDK carries: the user agent, naming the app.
 */
public class RequestHeaderProvider(context: Context) {
    private val userAgent = object : RequestHeader {
        override val name: String = "User-Agent"
        override val content: String = "${context.packageName} Android/${android.os.Build.VERSION.RELEASE}"
    }

    public fun headers(): List<RequestHeader> = listOf(userAgent)
}
