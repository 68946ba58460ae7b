/*
 * Formats the captured move deltas into a log line ending in ": true".
 */
package com.obsatro.sdk.map.display.common.internal

internal class OnMoveLogMessage(private val deltaX: Float, private val deltaY: Float) : () -> String {
    override fun invoke(): String = "onMove(deltaX: $deltaX, deltaY: $deltaY): true"
}
