/*
 * Lazily builds the log text for an UnknownHostException, adding the exception message after a
 * cached-response notice.
 */
package com.obsatro.sdk.common.httphandler.internal

import java.net.UnknownHostException

internal class NetworkFailureMessage(private val exception: UnknownHostException) : () -> String {
    override fun invoke(): String =
        "Network request failed due to no internet connection,using the cached response. ${exception.message}"
}
