package com.obsatro.sdk.map.display.common.internal

/**
 * A wrapper for a suspend function, so it can be passed around and run inside a coroutine.
 */
internal class SuspendFunctionWrapper(private val function: suspend () -> Unit) {
    /**
     * Callable only from a coroutine. Each call runs the function again.
     */
    suspend fun run() = function()
}
