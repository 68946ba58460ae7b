/*
 * Publishes a MarkerSelectedEvent for the marker matching a clicked feature's primitiveId, looking
 * in the primary markers first and then the secondary ones.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature

internal class MarkerFeatureClickHandler(
    private val markerManager: MarkerService,
) : (RenderedFeature) -> Unit {
    override fun invoke(feature: RenderedFeature) {
        val id = feature.primitiveId
        // If the feature has no id, or neither marker set matches it, the marker is null and
        // nothing is published.
        val marker = id?.let {
            val markerId = markerManager.primaryMarkers.findMarkerId(it) ?: markerManager.secondaryMarkers.findMarkerId(it)
            markerId?.let {
                markerManager.markerFor(markerId)
            }
        }

        marker?.let {
            markerManager.eventPublisher.publish(MarkerSelectedEvent(it))
        }
    }
}
