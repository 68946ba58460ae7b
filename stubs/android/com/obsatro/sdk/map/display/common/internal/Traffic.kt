// Stand-in for a missing part of the SDK: the style layers of traffic and clicks on incidents.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature
import com.obsatro.sdk.map.display.style.domain.CompoundStyle
import com.obsatro.sdk.map.display.style.domain.Layer
import com.obsatro.sdk.map.display.traffic.TrafficIncident

/** How traffic layers are told apart by their metadata. */
internal object DefaultStyleSelector {
    val layerMetadataRegex = Regex("\"traffic[-_]incidents?\"")
    val alternativeLayerMetadataRegex = Regex("\"incidents?\"")
    val trafficFlowMetadataRegex = Regex("\"traffic[-_]flow\"")
}

/** Selects the traffic flow layers. */
internal object LayerSelectionPredicate : (Layer) -> Boolean {
    override fun invoke(layer: Layer) = layer.metadata.contains(DefaultStyleSelector.trafficFlowMetadataRegex)
}

/** Reads the traffic incident of a clicked feature. */
internal class GestureStyleFilter : (RenderedFeature) -> TrafficIncident {
    override fun invoke(feature: RenderedFeature) = TrafficIncident(feature.feature.properties?.json)
}

/** Passes clicks on incident layers on as traffic incident click events. */
internal class StyleChangeListener(private val owner: TrafficIncidentController) : LayersClickListener {
    override fun onLayersClicked(point: GeoPoint, features: List<RenderedFeature>) {
        features.firstOrNull()?.let { owner.gestureEventChannel.publish(TrafficIncidentClickEvent(owner.incidentParser(it), point)) }
    }
}

/** After a style change, the hidden traffic flow layers are hidden in the new style too. */
internal class StyleLayersCallback(private val owner: TrafficIncidentController) : (CompoundStyle) -> Unit {
    override fun invoke(style: CompoundStyle) = owner.refreshIncidentSubscription()
}

/** After a style change, the hidden incident layers are hidden in the new style too. */
internal class LayersSubscriptionCallback(private val owner: TrafficIncidentController) : (CompoundStyle) -> Unit {
    override fun invoke(style: CompoundStyle) = owner.refreshGestureSubscription()
}

/** The incident layers that are hidden. */
internal class GestureCallback(private val owner: TrafficIncidentController) : (CompoundStyle) -> List<Layer> {
    override fun invoke(style: CompoundStyle) = style.findLayers(MetadataMatchPredicate).filterNot(Layer::isVisible)
}
