/*
 * Keeps traffic-incident click handling in step with the map style and switches traffic flow and
 * incident layers on and off. On each StyleChanged event it closes the previous click handles and
 * registers one click listener for the distinct names of layers matching MetadataMatchPredicate.
 * Two style-service subscriptions live in replaceable slots, each closed before a new one is
 * stored. Closing releases the event and layer handles together with both slots.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.CompositeAutoCloseable
import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.map.display.style.domain.StyleChanged

internal class TrafficIncidentController(
    private val styleService: StyleService,
    private val renderedFeatureService: RenderedFeatureService,
    val gestureEventChannel: EventMessenger,
    styleEventChannel: EventMessenger,
    val incidentParser: GestureStyleFilter,
    trafficLayersFinder: DefaultStyleSelector,
) : AutoCloseable {

    private var layersSubscription: AutoCloseable? = null
    private var featuresSubscription: AutoCloseable? = null
    private val subscriptions = CompositeAutoCloseable()

    private val layerSubscriptions = CompositeAutoCloseable()

    private val styleListener: StyleChangeListener

    init {
        // Because layerSubscriptions sits inside subscriptions, closing subscriptions also
        // releases the current layer click handle.
        subscriptions.add(layerSubscriptions)
        val eventListener = EventListener<StyleChanged> { event -> onStyleChanged(event) }
        // Set before the style listener is registered, because onStyleChanged passes it to
        // addLayersClickListener.
        styleListener = StyleChangeListener(this)

        styleEventChannel.register(StyleChanged::class.java, eventListener)
        subscriptions.add(EventSubscription(styleEventChannel, eventListener))

        refreshLayersSubscription()
        refreshFeaturesSubscription()
    }

    private fun onStyleChanged(styleChanged: StyleChanged) {
        val style = styleChanged.style
        // Handles for the previous style are closed so that clicks on its layers stop being
        // reported; distinct keeps a layer name that matches more than once from being registered
        // twice.
        layerSubscriptions.close()
        val trafficIncidentLayers = style.findLayers(MetadataMatchPredicate).map { it.name }.distinct()
        val handle = renderedFeatureService.addLayersClickListener(trafficIncidentLayers, styleListener)
        layerSubscriptions.add(handle)
    }

    fun refreshFeaturesSubscription() {
        // This method and refreshGestureSubscription replace the same slot, so either one drops
        // the other's subscription; the layers and incident refreshers share a slot in the same
        // way.
        featuresSubscription?.close()
        featuresSubscription = styleService.subscribe(LayersSubscriptionCallback(this))
    }

    fun refreshIncidentSubscription() {
        layersSubscription?.close()
        layersSubscription = styleService.resubscribe(InvisibleLayerFilter(this))
    }

    fun refreshGestureSubscription() {
        featuresSubscription?.close()
        featuresSubscription = styleService.resubscribe(GestureCallback(this))
    }

    fun refreshLayersSubscription() {
        layersSubscription?.close()
        layersSubscription = styleService.subscribe(StyleLayersCallback(this))
    }

    /**
     * Each show or hide call picks layer ids by predicate: LayerSelectionPredicate for traffic
     * flow and MetadataMatchPredicate for incidents.
     */
    fun showTrafficFlow() = styleService.filterVisibleLayers { findLayers(LayerSelectionPredicate).map { it.id } }

    fun hideTrafficFlow() = styleService.filterHiddenLayers { findLayers(LayerSelectionPredicate).map { it.id } }

    fun showTrafficIncidents() = styleService.filterVisibleLayers { findLayers(MetadataMatchPredicate).map { it.id } }

    fun hideTrafficIncidents() = styleService.filterHiddenLayers { findLayers(MetadataMatchPredicate).map { it.id } }

    override fun close() {
        ThreadChecker.checkThread()
        subscriptions.close()
        layersSubscription?.close()
        featuresSubscription?.close()
    }
}
