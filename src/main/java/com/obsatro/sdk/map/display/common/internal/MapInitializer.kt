/*
 * Loads the initial map style and applies any initial camera options once that style is ready.
 * Construction starts loadStyleWithRetry at once on a main-dispatcher scope, undispatched, so the
 * first attempt runs in the caller until it suspends. InitialStyleLoading is published before each
 * attempt, and InitialStyleLoadingRetrying after each failure. initializeCamera always initializes
 * the camera control. When camera options were given, it also waits for the style job, applies the
 * options and waits for CameraSteady.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.common.event.awaitEvent
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.MapOptions
import com.obsatro.sdk.map.display.camera.domain.CameraSteady
import com.obsatro.sdk.map.display.common.coroutines.DispatchersConfig
import com.obsatro.sdk.map.display.map.domain.InitialStyleLoading
import com.obsatro.sdk.map.display.map.domain.InitialStyleLoadingRetrying
import com.obsatro.sdk.map.display.style.StandardStyles
import com.obsatro.sdk.map.display.style.StyleDescriptor
import kotlin.math.pow
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.plus

internal class MapInitializer(
    internal val mapOptions: MapOptions,
    internal val mapService: ForwardingMapService,
    internal val styleService: StyleService,
    private val cameraService: CameraService,
    internal val mapEventPublisher: EventMessenger,
    internal val cameraEventChannel: EventMessenger,
) : AutoCloseable {

    companion object {
        internal val logTag = MapInitializer::class
    }

    private val scope =
        CoroutineScope(DispatchersConfig.main) + CoroutineName("MapInitializer")
    private var isClosed = false

    internal val initJob = scope.async(start = CoroutineStart.UNDISPATCHED) {
        loadStyleWithRetry()
    }
    internal val timeProvider = SystemClockTimeProvider()

    internal var lastAttemptMillis = 0L
    internal val style get() = mapOptions.mapStyle ?: StandardStyles.BROWSING

    internal suspend fun initializeCamera() {
        // Initialize camera at runtime.
        cameraService.cameraControl.initialize()

        if (mapOptions.cameraOptions == null) return

        // The initial camera options are applied only once the style has been loaded.
        initJob.await()

        cameraService.updateCamera(mapOptions.cameraOptions!!)
        cameraEventChannel.awaitEvent(CameraSteady)
    }

    override fun close() {
        if (isClosed) return
        // Cancelling the scope also cancels initJob, so a later initializeCamera that awaits it
        // throws CancellationException.
        scope.cancel()
        isClosed = true
    }

    /**
     * Retries with no attempt limit until loading succeeds or the scope is cancelled during delay;
     * tailrec keeps the repeated calls from growing the stack.
     */
    internal tailrec suspend fun loadStyleWithRetry(attempt: Int = 0) {
        mapEventPublisher.publish(InitialStyleLoading)
        when (val result = styleService.loadStyleDescriptor(style)) {
            is Either.Left -> {
                mapEventPublisher.publish(InitialStyleLoadingRetrying(result.leftValue.message, attempt))
                // Clamp to a sane backoff ceiling.
                val nextAttemptTimeout =
                    (10 * 2.0.pow(attempt.toDouble())).toLong().coerceAtMost(10 * 1000)
                // The wait is 10·2^attempt ms, capped at 10 000: attempt 0 waits 10 ms and attempt
                // 3 waits 80 ms, while attempt 10 (10 240) and every later attempt wait 10 000 ms.
                Logger.d(logTag) {
                    "Loading style $style failed with ${result.leftValue} " +
                            "and is being rescheduled after $nextAttemptTimeout ms"
                }
                delay(nextAttemptTimeout)
                loadStyleWithRetry(attempt + 1)
            }

            is Either.Right -> { /* A successful result does not carry any important data. */
            }
        }
    }
}
