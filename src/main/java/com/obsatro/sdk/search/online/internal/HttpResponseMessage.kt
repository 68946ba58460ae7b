/*
 * Produces the HTTP response's status code and message as text when invoked.
 */
package com.obsatro.sdk.search.online.internal

import okhttp3.Response

internal class HttpResponseMessage(
    private val response: Response,
) : () -> String {
    override fun invoke() = "HTTP response code: ${response.code}, message: ${response.message}"
}
