/*
 * Supplies, when invoked, an error text for a connection timeout that embeds the given message.
 */
package com.obsatro.sdk.routing.online.internal

internal class ConnectionTimeoutErrorMessage(private val errorMessage: String) : () -> String {
    override fun invoke(): String {
        return "Online request failed due to a connection timeout with error message: $errorMessage"
    }
}
