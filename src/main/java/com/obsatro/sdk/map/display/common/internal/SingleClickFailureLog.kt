/*
 * Supplies a log message naming the screen point of a single-click event; invoke throws
 * ClassCastException if the event is any other type.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.gesture.domain.GestureEvent
import com.obsatro.sdk.map.display.gesture.domain.SingleClickGestureEvent

internal class SingleClickFailureLog(
    private val event: GestureEvent
) : () -> String {
    override fun invoke(): String {
        return "Failed to obtain singleClick coordinates for screen point ${
            (event as SingleClickGestureEvent).point
        }"
    }
}
