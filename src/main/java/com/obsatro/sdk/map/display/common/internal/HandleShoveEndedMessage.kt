/*
 * Supplies a fixed log line marking the end of shove handling.
 */
package com.obsatro.sdk.map.display.common.internal

internal object HandleShoveEndedMessage : () -> String {
    override fun invoke(): String = "handleShoveEndedEvent()"
}
