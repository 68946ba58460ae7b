/*
 * Wraps a fixed string as a function that returns it unchanged.
 */
package com.obsatro.sdk.routing.online.internal

internal class StringValueLambda(
    private val value: String
) : () -> String {
    override fun invoke(): String = value
}
