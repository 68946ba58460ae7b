/*
 * Queries the features rendered at the camera position and offers them to the registered layer
 * click handlers. A RenderedFeaturesChangedEvent with the camera zoom and position is published
 * only when dispatchClick reports that no handler took the click.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions

internal suspend fun checkRenderedFeaturesChange(
    mapState: RenderedFeatureService,
    cameraState: CameraState,
    eventPublisher: EventPublisher,
) {
    val layerClickHandlers = mapState.layerClickHandlers
    val clickPoint = cameraState.position

    // Default query options are used, so no extra filter is passed to the renderedFeatures query.
    val clickedFeatures = mapState.mapControlClient.renderedFeatures(point = clickPoint, options = RenderedFeatureQueryOptions())
    if (!ClickListenerUtils.dispatchClick(layerClickHandlers, clickPoint, clickedFeatures)) {
        eventPublisher.publish(
            RenderedFeaturesChangedEvent(
                zoom = cameraState.zoom,
                clickPoint = cameraState.position,
            ),
        )
    }
}
