/*
 * Builds, on demand, a log line holding the double-tap screen coordinates.
 */
package com.obsatro.sdk.map.display.common.internal

internal class DoubleTapEventMessage(
    private val touchX: Int,
    private val touchY: Int
) : () -> String {
    override fun invoke(): String = "onDoubleTapEvent: x=$touchX, y=$touchY"
}
