package com.obsatro.sdk.map.display.common.internal

/**
 * Invokes registered handlers in reverse registration order.
 */
internal class ReversedHandlerInvoker {

    val handlers = mutableListOf<suspend () -> Unit>()

    /**
     * Iterates a reversed copy, so the last registered handler runs first, one after another.
     */
    suspend fun invokeHandlersReversed() {
        handlers.reversed().forEach { handler -> handler() }
    }
}
