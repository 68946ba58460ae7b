package com.obsatro.sdk.map.display.common

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.coroutines.DispatchersConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Processes incoming jobs in a sequential way, in the order they were submitted.
 */
class JobQueue(
    queueName: String = "JobQueue",
    dispatcher: CoroutineDispatcher = DispatchersConfig.main,
) : AutoCloseable {

    // Supervisor job: a failing submitted job must not cancel the consumer or other jobs.
    // Errors are already logged in submit, so the handler has nothing left to do.
    private val scope: CoroutineScope =
        CoroutineScope(dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, _ -> }) +
            CoroutineName(queueName)
    /**
     * Unbounded, so trySend never fails while open; after close the job is dropped unstarted.
     */
    private val queue = Channel<Job>(capacity = Channel.UNLIMITED)
    private var closed = false
    private var count = 0

    private companion object {
        private val TAG = JobQueue::class
    }

    init {
        scope.launch {
            // join starts each lazy job and waits for it, so only one runs at a time.
            queue.consumeEach { job ->
                job.join()
                Logger.v(TAG) { "Job queue size (after execution) = ${--count}." }
            }
        }
    }

    override fun close() {
        closed = true
        queue.close()
        scope.cancel()
    }

    /**
     * Submits a job to the job queue.
     */
    fun submit(block: suspend CoroutineScope.() -> Unit): Job {
        // Lazy start: the job runs only when the consumer joins it, keeping submission order.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            try {
                block()
            } catch (e: Throwable) {
                // Errors raised once close has cancelled the scope are only logged.
                if (!closed) {
                    Logger.e(TAG, e) { "Error in job queue" }
                    throw e
                } else {
                    Logger.v(TAG, e) { "Ignoring error from closed job queue" }
                }
            }
        }
        Logger.v(TAG) { "Job queue size (new submission) = ${++count}." }
        queue.trySend(job)
        return job
    }
}
