/*
 * Wraps a RenderedFeatureClient, delegating its queries, and turns map gestures from one messenger
 * into rendered-feature handling. Taps and long presses each launch a job on a main-dispatcher
 * scope, RenderedFeaturesChangeCheck or LongPressGestureDispatchJob, which receives this service
 * and the unconsumed-gesture messenger. Double taps are published straight to that messenger as an
 * UnconsumedGestureEvent. Per-layer click handlers are kept in layerClickHandlers and are added
 * and removed through the returned AutoCloseables. close cancels the scope and closes the three
 * gesture subscriptions.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.CompositeAutoCloseable
import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureCallback
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeature as PublicRenderedFeature
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeatureClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

internal class RenderedFeatureService(
    private val client: RenderedFeatureClient,
    mapGestureChannel: EventMessenger,
    unconsumedMapGestureEventPublisher: EventMessenger,
    mainDispatcher: CoroutineDispatcher,
) : AutoCloseable,
    RenderedFeatureClient by client {
    /**
     * SupervisorJob keeps one failed gesture job from cancelling the scope or its sibling jobs.
     * Only close cancels the scope.
     */
    private val scope = CoroutineScope(mainDispatcher + SupervisorJob()) + CoroutineName("RenderedFeatureService")
    /**
     * Handlers are grouped by layer name. Click and feature listeners both go here, where taps and
     * long presses are dispatched from.
     */
    internal val layerClickHandlers: LinkedHashMap<String, ClickListenerHolder> =
        linkedMapOf()
    /**
     * Holds the gesture subscriptions so that close can release them together.
     */
    private val subscriptions = CompositeAutoCloseable()

    init {
        // Subscribe to map gesture event channel, to be called for EVERY map tap.
        val onMapTap = EventListener<CameraState> { cameraState: CameraState ->
            scope.launch(
                block = RenderedFeaturesChangeCheck(
                    rfs = this@RenderedFeatureService,
                    cameraState = cameraState,
                    unconsumedMapGestureEventPublisher = unconsumedMapGestureEventPublisher,
                ),
            )
        }
        // Registered by event class, so this listener receives only CameraState events. The
        // subscription is recorded right after registering so that close can undo it.
        mapGestureChannel.register(CameraState::class.java, onMapTap)
        subscriptions.add(
            EventSubscription(
                eventMessenger = mapGestureChannel,
                listener = onMapTap,
            ),
        )

        val onMapLongPress = EventListener<MapLongClickEvent> {
            // Each long press launches its own job, so jobs from quick successive presses may
            // interleave at suspension points.
            scope.launch(block = LongPressGestureDispatchJob(this, it, unconsumedMapGestureEventPublisher))
        }
        mapGestureChannel.register(MapLongClickEvent::class.java, onMapLongPress)
        subscriptions.add(
            EventSubscription(
                eventMessenger = mapGestureChannel,
                listener = onMapLongPress,
            ),
        )

        val onMapDoubleTap = EventListener<MapDoubleClickGestureEvent> {
            // Double taps skip any feature lookup and are always reported as unconsumed.
            unconsumedMapGestureEventPublisher.publish(
                UnconsumedGestureEvent(
                    point = it.point,
                    coordinate = it.coordinate,
                ),
            )
        }
        mapGestureChannel.register(MapDoubleClickGestureEvent::class.java, onMapDoubleTap)
        subscriptions.add(
            EventSubscription(
                eventMessenger = mapGestureChannel,
                listener = onMapDoubleTap,
            ),
        )
    }

    override fun close() {
        // A cancelled scope cannot launch new jobs, so the service cannot be reused after close.
        scope.cancel()
        subscriptions.close()
    }

    override suspend fun renderedFeatures(box: GeoBoundingBox, options: RenderedFeatureQueryOptions) =
        client.renderedFeatures(box, options)

    override suspend fun renderedFeatures(point: GeoPoint, options: RenderedFeatureQueryOptions) =
        client.renderedFeatures(point, options)

    /** The features drawn at [point], handed to [callback]. */
    suspend fun renderedFeatures(point: GeoPoint, options: RenderedFeatureQueryOptions, callback: RenderedFeatureCallback) =
        callback.onSuccess(client.renderedFeatures(point, options).map(::PublicRenderedFeature))

    /** The features drawn in [box], handed to [callback]. */
    suspend fun renderedFeatures(box: GeoBoundingBox, options: RenderedFeatureQueryOptions, callback: RenderedFeatureCallback) =
        callback.onSuccess(client.renderedFeatures(box, options).map(::PublicRenderedFeature))

    /** The map's features as queries find them. */
    val mapControlClient: RenderedFeatureClient
        get() = client

    /**
     * Each call creates a new handler, so adding the same listener twice registers two handlers,
     * and each returned closeable removes only its own.
     */
    fun addLayerClickListener(layerName: String, listener: LayerClickListener): AutoCloseable {
        val handler = FeatureClickHandler(listener)
        layerClickHandlers.addClickListener(layerName, handler)

        return AutoCloseable {
            layerClickHandlers.removeClickListener(layerName, handler)
        }
    }

    /**
     * One handler instance is shared across all the named layers, with a filter built from the
     * whole list. Duplicates collapse in the filter but still call addClickListener once per
     * occurrence. An empty list returns an empty composite.
     */
    fun addLayersClickListener(layerNames: List<String>, listener: LayersClickListener): CompositeAutoCloseable {
        val closeables = CompositeAutoCloseable()

        val layerNameFilter = LayerNameFilter(layerNames.toSet())
        val handler = LayersClickHandler(listener, layerNameFilter)

        layerNames.forEach { layerName ->
            layerClickHandlers.addClickListener(layerName, handler)

            // Closing the returned composite removes the shared handler from each layer through
            // its LayerClickUnsubscriber.
            closeables.add(
                LayerClickUnsubscriber(this, layerName, handler),
            )
        }

        return closeables
    }

    /**
     * Registers the same kind of FeatureClickHandler in the same map as addLayerClickListener, so
     * taps and long presses reach both alike.
     */
    fun addLayerFeatureListener(layerName: String, listener: LayerClickListener): AutoCloseable {
        val handler = FeatureClickHandler(listener)

        layerClickHandlers.addClickListener(layerName, handler)

        return AutoCloseable {
            layerClickHandlers.removeClickListener(layerName, handler)
        }
    }
}
