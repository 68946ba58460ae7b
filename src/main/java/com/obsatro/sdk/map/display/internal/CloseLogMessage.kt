/*
 * Supplies the fixed "close()" log text as a message-producing function.
 */
package com.obsatro.sdk.map.display.internal

internal object CloseLogMessage : () -> String {
    override fun invoke(): String = "close()"
}
