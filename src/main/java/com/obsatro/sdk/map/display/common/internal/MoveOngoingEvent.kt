package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.common.screen.PointF
import com.obsatro.sdk.map.display.gesture.domain.GestureEvent

/**
 * Move ongoing gesture event.
 * @property delta delta of the move.
 */
internal data class MoveOngoingEvent(
    val delta: PointF
) : GestureEvent() {
    /**
     * Overrides the data class toString so the text reads MoveOngoingGestureEvent and shows only
     * the delta.
     */
    override fun toString(): String {
        return "MoveOngoingGestureEvent(delta=$delta)"
    }
}
