/*
 * Sends each gesture event to every handler that reports it can handle it, in list order. The
 * handler list is created on first use. This class also owns a GestureInputHandler that is closed
 * when the dispatcher is closed.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.gesture.domain.GestureEvent

/**
 * Controller responsible for managing gestures.
 */
internal class GestureEventDispatcher(
    cameraService: CameraService,
    mapService: ForwardingMapService,
    handlerConfig: Int,
    zoomFactor: Float,
) : AutoCloseable {

    val gestureInputHandler = GestureInputHandler(cameraService, ScreenMetrics(zoomFactor))

    val gestureHandlers = lazy(GestureHandlersProvider(cameraService, mapService, this, zoomFactor, handlerConfig))

    /**
     * Reading sessions forces creation of gestureHandlers, because the provider reads its value.
     */
    val sessions = lazy(SessionStepListProvider(this)::invoke)

    private var closed = false

    suspend fun dispatch(gestureEvent: GestureEvent) {
        // Dispatching after close throws IllegalStateException.
        check(!closed) { "Instance has been closed." }
        gestureHandlers.value
            .filter { handler -> handler.canHandle(gestureEvent) }
            .forEach { handler -> handler.handle(gestureEvent) }
    }

    override fun close() {
        // A repeated close returns early, so the input handler is closed only once.
        if (closed) return
        gestureInputHandler.close()
        closed = true
    }
}
