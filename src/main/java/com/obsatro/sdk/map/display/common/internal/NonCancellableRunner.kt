package com.obsatro.sdk.map.display.common.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * This class is responsible for running a block of code in a given coroutine context without cancellation support.
 */
internal class NonCancellableRunner(
    private val context: CoroutineContext,
    private val block: suspend () -> Unit,
) {

    suspend fun run() {
        // NonCancellable lets the block finish even if the calling coroutine is cancelled part-way
        // through.
        withContext(context + NonCancellable) { block() }
    }
}
