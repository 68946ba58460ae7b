/*
 * Sends click gestures from a GestureProcessor to its handler, by concrete event type, once the
 * processor is confirmed open.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.gesture.domain.GestureEvent
import com.obsatro.sdk.map.display.gesture.domain.LongClickGestureEvent
import com.obsatro.sdk.map.display.gesture.domain.SingleClickGestureEvent

internal class ClickGestureCollector(private val owner: GestureProcessor) {

    suspend fun collect(value: GestureEvent) {
        // Throws IllegalStateException if the owner is closed, so no event reaches a closed
        // owner's handler.
        check(!owner.isClosed) { "Instance has been closed." }
        // Event types other than single and long clicks fall through and are ignored.
        when (value) {
            is SingleClickGestureEvent -> {
                owner.handler.handleSingleClick(value)
            }
            is LongClickGestureEvent -> {
                owner.handler.handleLongClick(value)
            }
        }
    }
}
