/*
 * Supplies a no-route-to-host error text with the given message and a network-setup hint.
 */
package com.obsatro.sdk.routing.online.internal

internal class NoRouteToHostErrorMessage(private val errorMessage: String) : () -> String {
    override fun invoke(): String {
        return "Online request failed due to a no route to host with error message: $errorMessage. Check network setup."
    }
}
