/*
 * Supplies a generic request failure text that embeds the given error message when invoked.
 */
package com.obsatro.sdk.routing.online.internal

internal class RequestFailedErrorMessage(private val errorMessage: String) : () -> String {
    override fun invoke(): String {
        return "Online request failed with: $errorMessage"
    }
}
