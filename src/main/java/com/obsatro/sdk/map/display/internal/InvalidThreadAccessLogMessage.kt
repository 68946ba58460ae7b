/*
 * Fixed log text reporting an InvalidThreadAccess exception from onDrawFrame().
 */
package com.obsatro.sdk.map.display.internal

internal object InvalidThreadAccessLogMessage : () -> String {
    override fun invoke(): String = "InvalidThreadAccess exception thrown by onDrawFrame()."
}
