/*
 * Holds suspension state for GestureProcessor.process, including the pending gestureEvent. On
 * resumption it stores the result, sets the sign bit of label and calls process again, passing
 * itself as the continuation.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.gesture.domain.GestureEvent
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GestureContinuation(
    private val owner: GestureProcessor,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    var gestureEvent: GestureEvent? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return GestureProcessor.process(owner, null, this)
    }
}
