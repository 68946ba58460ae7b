/*
 * Produces an IO failure error text embedding the given message when invoked.
 */
package com.obsatro.sdk.routing.online.internal

internal class IoErrorMessage(private val errorMessage: String) : () -> String {
    override fun invoke(): String = "Online request failed with IO error: $errorMessage"
}
