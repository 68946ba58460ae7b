// Stand-in for a missing part of the SDK: turns taps, long presses and double taps on the map view
// into gestures on the map, with the coordinates they hit.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.coroutines.DispatchersConfig
import com.obsatro.sdk.map.display.common.screen.Point
import com.obsatro.sdk.map.display.gesture.domain.DoubleClickGestureEvent
import com.obsatro.sdk.map.display.gesture.domain.GestureEvent
import com.obsatro.sdk.map.display.gesture.domain.InteractionClient
import com.obsatro.sdk.map.display.gesture.domain.LongClickGestureEvent
import com.obsatro.sdk.map.display.gesture.domain.SingleClickGestureEvent
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

internal class GestureProcessor(
    private val interactionClient: InteractionClient,
    private val gestureEventMessenger: EventMessenger,
    private val mapService: ForwardingMapService,
    private val mapGestureMessenger: EventMessenger,
) : AutoCloseable {
    var isClosed = false
        private set

    private val scope = CoroutineScope(DispatchersConfig.main) + CoroutineName("GestureProcessor")
    private val collector = ClickGestureCollector(this)

    private val listener = EventListener<GestureEvent> { event ->
        if (interactionClient.isLocked) return@EventListener
        scope.launch {
            collector.collect(event)
            if (event is DoubleClickGestureEvent) handler.handleDoubleClick(event)
        }
    }

    /** Publishes the clicks on the map. */
    val handler = ClickHandler()

    inner class ClickHandler {
        suspend fun handleSingleClick(event: SingleClickGestureEvent) {
            coordinate(event.point, SingleClickFailureLog(event))?.let {
                mapGestureMessenger.publish(CameraState(it, interactionClient.zoom))
            }
        }

        suspend fun handleLongClick(event: LongClickGestureEvent) {
            coordinate(event.point, LongClickFailureLog(event))?.let { mapGestureMessenger.publish(MapLongClickEvent(event.point, it)) }
        }

        suspend fun handleDoubleClick(event: DoubleClickGestureEvent) {
            coordinate(event.point, DoubleClickFailureLog(event))?.let { mapGestureMessenger.publish(MapDoubleClickGestureEvent(event.point, it)) }
        }

        private suspend fun coordinate(point: Point, failure: () -> String): GeoPoint? =
            when (val result = mapService.coordinateForPoint(point)) {
                is Either.Right -> result.rightValue
                is Either.Left -> {
                    Logger.w(GestureProcessor::class, message = failure)
                    null
                }
            }
    }

    init {
        gestureEventMessenger.register(GestureEvent::class.java, listener)
    }

    override fun close() {
        if (isClosed) return
        gestureEventMessenger.unregister(listener)
        scope.cancel()
        isClosed = true
    }
}
