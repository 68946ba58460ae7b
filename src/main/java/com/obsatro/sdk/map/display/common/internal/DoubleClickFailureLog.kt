/*
 * Supplies a log message naming the screen point of a double-click event; invoke throws
 * ClassCastException if the event is any other type.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.gesture.domain.DoubleClickGestureEvent
import com.obsatro.sdk.map.display.gesture.domain.GestureEvent

internal class DoubleClickFailureLog(
    private val event: GestureEvent
) : () -> String {
    override fun invoke(): String {
        return "Failed to obtain longClick coordinates for screen point ${
            (event as DoubleClickGestureEvent).point
        }"
    }
}
