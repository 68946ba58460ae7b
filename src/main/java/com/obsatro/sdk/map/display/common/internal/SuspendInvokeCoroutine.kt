/*
 * Wraps invokeHandlersReversed on the given state as a suspend function taking a CoroutineScope,
 * so it can run as a coroutine body.
 */
package com.obsatro.sdk.map.display.common.internal

import kotlinx.coroutines.CoroutineScope

internal class SuspendInvokeCoroutine(
    private val state: ReversedHandlerInvoker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.invokeHandlersReversed()
    }
}
