package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.map.display.copyright.CopyrightsFetchingFailure
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class ResultCallbackDispatcher(
    private val context: CoroutineContext,
    private val callbackReference: WeakReference<Callback<List<Copyright>, CopyrightsFetchingFailure>>,
    private val operation: CopyrightsDataSource
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun dispatch(coroutineScope: CoroutineScope) {
        // withContext suspends until the fetch finishes on the given context and then resumes in
        // the caller's context; the result is cast without a type check.
        val result = withContext(
            context = context,
            block = FetchCopyrightsCoroutine(operation = operation)
        ) as Result<List<Copyright>, CopyrightsFetchingFailure>
        // Nothing is delivered if the scope was cancelled in the meantime or the callback was
        // garbage-collected, because the weak reference does not keep it alive.
        if (coroutineScope.isActive) {
            callbackReference.get()?.let { callback ->
                if (result.isSuccess()) {
                    callback.onSuccess(result.value())
                }
                if (result.isFailure()) {
                    callback.onFailure(result.failure())
                }
            }
        }
    }
}
