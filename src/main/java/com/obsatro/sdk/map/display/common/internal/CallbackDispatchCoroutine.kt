package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.Callback
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class CallbackDispatchCoroutine(
    private val context: CoroutineContext,
    private val callbackRef: WeakReference<Callback<Any>?>,
    private val service: CopyrightsDataSource,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = withContext(context) { service.copyrights() }
        // If the scope was cancelled during the fetch, or the callback has been garbage-collected,
        // the result is dropped and no callback runs.
        if (scope.isActive) {
            callbackRef.get()?.run {
                if (result.isSuccess()) {
                    onSuccess(result.value())
                }
                if (result.isFailure()) {
                    onFailure(result.failure())
                }
            }
        }
    }
}
