/*
 * Holds a velocity offset and formats it into a move-ended log message when invoked.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.common.screen.PointF

internal class MoveEndedVelocityLog(private val velocityOffset: PointF) : () -> String {
    override fun invoke(): String = "handleMoveEndedEvent(velocityOffset=$velocityOffset)"
}
