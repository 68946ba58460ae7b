/*
 * Builds the gesture-handling log text only when the logger invokes it.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.gesture.domain.GestureEvent

internal class HandleEventMessage(val event: GestureEvent) : () -> String {
    override fun invoke() = "handle(event=$event)"
}
