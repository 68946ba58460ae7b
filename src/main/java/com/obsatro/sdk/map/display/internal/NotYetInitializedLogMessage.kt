/*
 * Fixed log text reporting a NotYetInitialized exception from onDrawFrame().
 */
package com.obsatro.sdk.map.display.internal

internal object NotYetInitializedLogMessage : () -> String {
    override fun invoke(): String = "NotYetInitialized exception thrown by onDrawFrame()."
}
