/*
 * Runs a primary and an alternative search operation at the same time and yields one result,
 * preferring the primary's. call works on suspend functions that return a Result. It waits for the
 * primary up to a timeout and otherwise falls back to the alternative's result. callAsync does the
 * same for callback-style operations. Two rendezvous channels decide when the alternative's
 * callback may deliver and which result reaches the suspended caller. A single waiting coroutine
 * then resumes the caller and cancels everything else.
 */
package com.obsatro.sdk.search.common.hybrid

import com.obsatro.sdk.common.Callback
import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.logging.logger.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel

/**
 * Coordinates the execution of primary and alternate search operations. Generally it is based on
 * coroutines.
 */
class HybridCoordinator {

    /**
     * Starts the primary and the alternative call at the same time.
     * If the primary call succeeds within the timeout, its result is returned and the alternative call is cancelled.
     * Otherwise, the result of the alternative call is returned.
     *
     * @param primary The primary operation returning a result.
     * @param alternative The alternative operation for handling fallback.
     * @param timeout The maximum time to wait for the primary operation.
     * @return The result of the primary call if it succeeds.
     *  Otherwise, result of the alternative operation.
     */
    suspend fun <Success, Failure> call(
        primary: suspend () -> Result<Success, Failure>,
        alternative: suspend () -> Result<Success, Failure>,
        timeout: Duration = DEFAULT_TIME_OUT
    ): Result<Success, Failure> = coroutineScope {
        // Both operations start at once as children of this scope. The alternative already runs
        // while the primary is awaited, so falling back adds no extra start-up time.
        val primaryDeferred = async { primary() }
        val alternativeDeferred = async { alternative() }

        Logger.v(tag = TAG) { "Performing call to primary and alternative APIs." }
        // The timeout only limits this wait, and the primary keeps running until it is cancelled
        // below. With the 30-second default, a primary still pending after 30 s yields null here.
        val primaryResult = withTimeoutOrNull(timeout) {
            primaryDeferred.await()
        }

        // No timeout applies to the alternative, so this branch waits as long as the alternative
        // takes.
        if (primaryResult == null) {
            Logger.v(tag = TAG) { "Performing call to alternative API, because primary failed by timeout." }
            // primary timed out
            primaryDeferred.cancel()
            return@coroutineScope alternativeDeferred.await()
        }

        when (primaryResult) {
            is Result.Success -> {
                Logger.v(tag = TAG) { "Received successful result from primary API." }
                // The alternative's result is no longer needed, so its work is stopped before
                // returning.
                alternativeDeferred.cancel()
                return@coroutineScope Result.success(primaryResult.value())
            }

            is Result.Failure -> {
                val failure = primaryResult.failure()
                Logger.v(tag = TAG) { "Performing call to alternative API, because primary failed: $failure" }
            }
        }
        // Reached only after a primary Failure. That failure is dropped, and the alternative's
        // result, success or failure, is returned instead.
        return@coroutineScope alternativeDeferred.await()
    }

    /**
     * Callback-based form of call, which suspends until one callback result is chosen and returns
     * it. A primary success is passed on as soon as it arrives. An alternative result waits until
     * the primary has failed, thrown or timed out. Cancelling the caller cancels both operations
     * through their Cancellable handles.
     */
    suspend fun <Success, Failure> callAsync(
        primary: suspend (Callback<Success, Failure>) -> Cancellable,
        alternative: suspend (Callback<Success, Failure>) -> Cancellable,
        timeout: Duration = DEFAULT_TIME_OUT
    ): Result<Success, Failure> {

        fun callTimeout(
            useAlternative: Channel<Boolean>,
            scope: CoroutineScope
        ) = with(scope) {
            // Launched in the caller's context and kept as timeoutAction, so it is cancelled once
            // a result is chosen.
            launch {
                delay(timeout)
                Logger.d(tag = TAG) { "HybridCoordinator, search timeout triggered." }
                // On a rendezvous channel this send suspends until an alternative callback or
                // exception handler receives it, so each true unblocks exactly one of them.
                useAlternative.send(true)
            }
        }

        suspend fun onSuccessPrimary(
            hybridResult: Channel<Result<Success, Failure>>,
            result: Success
        ) {
            // Suspends until the waiting coroutine takes the result. If another result got there
            // first, the channel is cancelled and this send throws instead.
            hybridResult.send(Result.success(result))
        }

        suspend fun onFailurePrimary(useAlternative: Channel<Boolean>) {
            useAlternative.send(true)
        }

        suspend fun onFailureAlternative(
            useAlternative: Channel<Boolean>,
            hybridResult: Channel<Result<Success, Failure>>,
            failure: Failure
        ) {
            // Holds the alternative's failure until the primary fails, throws or times out. If the
            // channel is cancelled after a result is chosen, this receive throws and the failure
            // is dropped.
            if (useAlternative.receive()) {
                hybridResult.send(Result.failure(failure))
            }
        }

        suspend fun onSuccessAlternative(
            useAlternative: Channel<Boolean>,
            hybridResult: Channel<Result<Success, Failure>>,
            result: Success
        ) {
            // Same gate as for failures: an alternative success never overtakes a primary that is
            // still within its timeout.
            if (useAlternative.receive()) {
                hybridResult.send(Result.success(result))
            }
        }

        return suspendCancellableCoroutine { continuation ->
            val scope = CoroutineScope(continuation.context)
            // Unbuffered channel whose true values grant the alternative permission to deliver.
            // They are sent by the timeout, the primary's failure callback and the primary's
            // exception handler.
            val useAlternative = Channel<Boolean>()
            // Carries the first delivered result to the waiting coroutine.
            val hybridResult = Channel<Result<Success, Failure>>()

            var primaryCancellable: Cancellable? = null
            var alternativeCancellable: Cancellable? = null
            // Set only after the alternative threw and was granted delivery, just before
            // hybridResult is cancelled. This lets the waiter rethrow it in place of the
            // cancellation exception.
            var alternativeError: Throwable? = null
            // Each handle stays null until its operation's call has returned.
            continuation.invokeOnCancellation {
                primaryCancellable?.cancel()
                alternativeCancellable?.cancel()
            }
            val timeoutAction = callTimeout(useAlternative, scope)

            fun callPrimary() {
                scope.launch {
                    try {
                        primaryCancellable = primary(object : Callback<Success, Failure> {
                            override fun onSuccess(result: Success) {
                                Logger.d(tag = TAG) { "HybridCoordinator, onSuccess primary: $result" }
                                // Callbacks are not suspending, so each one launches a coroutine
                                // to do its channel send or receive.
                                scope.launch { onSuccessPrimary(hybridResult, result) }
                            }

                            override fun onFailure(failure: Failure) {
                                Logger.e(tag = TAG) { "HybridCoordinator, onFailure primary: $failure" }
                                scope.launch { onFailurePrimary(useAlternative) }
                            }
                        })
                    } catch (e: Throwable) {
                        Logger.e(tag = TAG) { "HybridCoordinator, primary call exception: $e" }
                        // A throwing primary is treated like a primary failure and lets the
                        // alternative deliver.
                        useAlternative.send(true)
                    }
                }
            }

            fun callAlternative() {
                scope.launch {
                    try {
                        alternativeCancellable = alternative(object : Callback<Success, Failure> {
                            override fun onSuccess(result: Success) {
                                Logger.d(tag = TAG) { "HybridCoordinator, onSuccess alternative: $result" }
                                scope.launch { onSuccessAlternative(useAlternative, hybridResult, result) }
                            }

                            override fun onFailure(failure: Failure) {
                                Logger.e(tag = TAG) { "HybridCoordinator, onFailure alternative: $failure" }
                                scope.launch { onFailureAlternative(useAlternative, hybridResult, failure) }
                            }
                        })
                    } catch (e: Throwable) {
                        Logger.e(tag = TAG) { "HybridCoordinator, alternative call exception: $e" }
                        // Hand the exception to the result waiter. A cancelled channel, unlike one
                        // closed with e, fails a late result's send without failing the caller.
                        if (useAlternative.receive()) {
                            alternativeError = e
                            hybridResult.cancel()
                        }
                    }
                }
            }

            // Both calls only launch coroutines and return at once, so the two operations run
            // concurrently.
            callAlternative()
            callPrimary()

            scope.launch {
                val result = try {
                    // Example: the primary fails at 2 s and its failure sends true. The
                    // alternative's pending success receives it and sends here, so the caller gets
                    // that success without waiting 30 s.
                    hybridResult.receive()
                } catch (e: Throwable) {
                    // Reached when the alternative's exception handler cancelled hybridResult, or
                    // when this receive itself was cancelled.
                    useAlternative.cancel()
                    timeoutAction.cancel()
                    primaryCancellable?.cancel()
                    continuation.resumeWithException(alternativeError ?: e)
                    return@launch
                }
                Logger.d(tag = TAG) { "HybridCoordinator, result is returned." }
                // Cancelling both channels makes any send or receive still suspended in the other
                // launched coroutines throw, so they end instead of waiting forever.
                useAlternative.cancel()
                hybridResult.cancel()
                timeoutAction.cancel()
                alternativeCancellable?.cancel()
                primaryCancellable?.cancel()
                // The continuation resumes only in this coroutine, always with the first result
                // delivered or the alternative's exception.
                continuation.resume(result)
            }
        }
    }

    companion object {
        private val TAG = HybridCoordinator::class.java.simpleName
        /**
         * Used by both methods when no timeout is passed.
         */
        val DEFAULT_TIME_OUT: Duration = 30.seconds
    }
}
