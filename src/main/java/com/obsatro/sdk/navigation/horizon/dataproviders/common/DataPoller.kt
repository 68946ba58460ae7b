package com.obsatro.sdk.navigation.horizon.dataproviders.common

import com.obsatro.sdk.location.GeoBoundingBox
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * This class periodically drives the [RequestProcessor] to process pending requests.
 * It doesn't have any threading/synchronization APIs since it is expected user will operate on non-concurrent threads.
 *
 * @param requestProcessor The [RequestProcessor] to handle the data requests.
 * @param backgroundDispatcher A [CoroutineDispatcher] for background tasks, defaults to serial execution.
 */
internal class DataPoller(
    private val requestProcessor: RequestProcessor,
    backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
) : AutoCloseable {
    private var dataSourceJob: Job? = null
    /**
     * Number of registered Horizon options. The processor starts listening when this goes from 0
     * to 1 and stops when it goes from 1 to 0.
     */
    private var registeredHorizonOptionsCount = 0
    private val coroutineScope =
        CoroutineScope(backgroundDispatcher) + CoroutineName(DataPoller::class.simpleName!!)

    /** Clears any state maintained by this instance */
    override fun close() {
        registeredHorizonOptionsCount = 0
        // A cancelled scope stops the running loop, and coroutines launched in it later are
        // cancelled at once, so processRequests starts no polling after close.
        coroutineScope.cancel()
        dataSourceJob = null
        requestProcessor.close()
    }

    /** Invoked when Horizon options are registered. */
    fun onHorizonOptionsRegistered() {
        // first HorizonOptions got passed
        if (registeredHorizonOptionsCount == 0) {
            requestProcessor.onHorizonOptionsRegistered()
        }
        registeredHorizonOptionsCount++
    }

    /** Invoked when Horizon options are unregistered. */
    fun onHorizonOptionsUnregistered() {
        // last HorizonOptions got unregistered
        if (--registeredHorizonOptionsCount == 0) {
            // Polling stops with the last registration, and processRequests has to be called again
            // to resume it.
            dataSourceJob?.cancel()
            dataSourceJob = null
            requestProcessor.onHorizonOptionsUnregistered()
        }
    }

    /** Launches the periodic polling task, replacing any ongoing one */
    fun processRequests() {
        val ongoingJob = dataSourceJob
        // The new job cancels the previous loop and waits for it before starting its own, so
        // processRequest never runs from two loops at once.
        dataSourceJob = coroutineScope.launch {
            // ensure only one loop is running
            ongoingJob?.cancelAndJoin()
            while (isActive) {
                val requestProcessed = requestProcessor.processRequest()
                // Polls every 5 ms while requests keep arriving and every 100 ms when idle, so
                // draining 10 queued requests spends about 50 ms in delays.
                if (requestProcessed) {
                    // there is possibly more requests to receive and decode immediately
                    delay(PROCESS_REQUEST_SHORT_INTERVAL)
                } else {
                    delay(PROCESS_REQUEST_LONG_INTERVAL)
                }
            }
        }
    }

    /**
     * Subscribes to updates in the specified geographic areas.
     *
     * @param boundingBoxes A list of bounding boxes representing the areas to subscribe to.
     */
    fun subscribeAreas(boundingBoxes: List<GeoBoundingBox>) {
        requestProcessor.subscribeAreas(boundingBoxes)
    }

    /**
     * Unsubscribes from updates in the specified geographic areas.
     *
     * @param boundingBoxes A list of bounding boxes representing the areas to unsubscribe from.
     */
    fun unsubscribeAreas(boundingBoxes: List<GeoBoundingBox>) {
        requestProcessor.unsubscribeAreas(boundingBoxes)
    }

    companion object {
        // 100 msec wakeup interval in case there is no more requests
        internal val PROCESS_REQUEST_LONG_INTERVAL = 100.toDuration(DurationUnit.MILLISECONDS)

        // 5 msec wakeup interval in case there are more requests
        internal val PROCESS_REQUEST_SHORT_INTERVAL = 5.toDuration(DurationUnit.MILLISECONDS)
    }
}
