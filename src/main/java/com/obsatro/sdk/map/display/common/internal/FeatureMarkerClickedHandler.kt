/*
 * Turns a click on a rendered feature into a MarkerClickedEvent. The feature's primitive id is
 * looked up in the primary marker service, then in the fallback one, and the resulting id is
 * resolved to a marker.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature

internal class FeatureMarkerClickedHandler(private val owner: MarkerService) : (RenderedFeature) -> Unit {

    override fun invoke(feature: RenderedFeature) {
        // Any null step ends the chain and nothing is published: no primitive id, no match in
        // either service, or no marker for the id.
        val id = feature.primitiveId
            ?.let { primitiveId ->
                owner.markerService.findMarkerId(primitiveId)
                    ?: owner.fallbackMarkerService.findMarkerId(primitiveId)
            }
            ?.let(owner::findMarkerById)
        id?.let { marker ->
            owner.eventPublisher.publish(MarkerClickedEvent(marker))
        }
    }
}
