/*
 * Supplies an unknown-host error text with the message and a hint to check connectivity and
 * apiUri.
 */
package com.obsatro.sdk.routing.online.internal

internal class UnknownHostErrorMessage(private val errorMessage: String) : () -> String {
    override fun invoke(): String {
        return "Online request failed due to an unknown host with error message: $errorMessage." +
            " Check internet connection and/or the apiUri in RoutingConfig."
    }
}
