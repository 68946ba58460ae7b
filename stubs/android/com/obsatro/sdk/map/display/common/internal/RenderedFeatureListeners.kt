// Stand-in for a missing part of the SDK: clicks on the features drawn on the map, by layer.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope

/** Told when a feature of its layer is clicked. */
internal typealias LayerClickListener = (RenderedFeature) -> Unit

/** Told when features of its layers are clicked at [GeoPoint]. */
internal fun interface LayersClickListener {
    fun onLayersClicked(point: GeoPoint, features: List<RenderedFeature>)
}

/** Handles a click at [point] on [renderedFeature], one of the [renderedFeatures] there. */
internal fun interface ClickListener {
    fun onClick(point: GeoPoint, renderedFeature: RenderedFeature, renderedFeatures: List<RenderedFeature>)
}

/** The click listeners of one layer. */
internal class ClickListenerHolder(val handlers: CopyOnWriteArrayList<ClickListener>)

internal fun LinkedHashMap<String, ClickListenerHolder>.addClickListener(layerId: String, listener: ClickListener) =
    ClickListenerUtils.addClickListener(this, layerId, listener)

internal fun LinkedHashMap<String, ClickListenerHolder>.removeClickListener(layerId: String, listener: ClickListener) =
    ClickListenerUtils.removeClickListener(this, layerId, listener)

/** Passes the clicked feature to a layer's listener. */
internal class FeatureClickHandler(private val listener: LayerClickListener) : ClickListener {
    override fun onClick(point: GeoPoint, renderedFeature: RenderedFeature, renderedFeatures: List<RenderedFeature>) =
        listener(renderedFeature)
}

/** Passes the clicked features of the filtered layers to a listener. */
internal class LayersClickHandler(
    private val listener: LayersClickListener,
    private val layerNameFilter: LayerNameFilter,
) : ClickListener {
    override fun onClick(point: GeoPoint, renderedFeature: RenderedFeature, renderedFeatures: List<RenderedFeature>) =
        listener.onLayersClicked(point, renderedFeatures.filter(layerNameFilter))
}

/** Removes a layer's click handler. */
internal class LayerClickUnsubscriber(
    private val service: RenderedFeatureService,
    private val layerName: String,
    private val handler: ClickListener,
) : AutoCloseable {
    override fun close() = service.layerClickHandlers.removeClickListener(layerName, handler)
}

/** Unregisters an event listener. */
internal class EventSubscription(
    private val eventMessenger: EventMessenger,
    private val listener: EventListener<*>,
) : AutoCloseable {
    override fun close() = eventMessenger.unregister(listener)
}

/** A tap: the clicked layers' listeners get it; when none does, it is published as not consumed. */
internal class RenderedFeaturesChangeCheck(
    private val rfs: RenderedFeatureService,
    private val cameraState: CameraState,
    private val unconsumedMapGestureEventPublisher: EventPublisher,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = checkRenderedFeaturesChange(rfs, cameraState, unconsumedMapGestureEventPublisher)
}

/** A long press: the clicked layers' listeners get it; when none does, it is published as not consumed. */
internal class LongPressGestureDispatchJob(
    private val rfs: RenderedFeatureService,
    private val event: MapLongClickEvent,
    private val unconsumedMapGestureEventPublisher: EventPublisher,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val features = rfs.renderedFeatures(event.coordinate, RenderedFeatureQueryOptions())
        if (!ClickListenerUtils.dispatchClick(rfs.layerClickHandlers, event.coordinate, features)) {
            unconsumedMapGestureEventPublisher.publish(UnconsumedGestureEvent(event.point, event.coordinate))
        }
    }
}
