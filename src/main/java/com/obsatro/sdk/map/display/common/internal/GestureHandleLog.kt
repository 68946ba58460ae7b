/*
 * Supplies a log line naming the gesture event being handled, built from the event's toString.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.gesture.domain.GestureEvent

internal class GestureHandleLog(private val event: GestureEvent) : () -> String {
    override fun invoke(): String {
        return "handle(event=$event)"
    }
}
