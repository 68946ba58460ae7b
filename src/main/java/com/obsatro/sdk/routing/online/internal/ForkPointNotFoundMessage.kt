/*
 * Supplies a fixed fork-point-not-found message string through a no-argument function.
 */
package com.obsatro.sdk.routing.online.internal

internal object ForkPointNotFoundMessage : () -> String {
    override fun invoke(): String = "Fork point not found in the route"
}
