/*
 * Builds the log text naming the unimplemented method, but only when invoked.
 */
package com.obsatro.sdk.map.display.internal

class NotImplementedMessage(private val methodName: String) : () -> String {
    override fun invoke() = "Calling not implemented method: $methodName"
}
