/*
 * Supplies the fixed "start()" log text as a message-producing function.
 */
package com.obsatro.sdk.map.display.internal

internal object StartLogMessage : () -> String {
    override fun invoke(): String = "start()"
}
