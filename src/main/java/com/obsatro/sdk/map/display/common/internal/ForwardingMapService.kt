/*
 * Passes map control and conversion calls straight to the two wrapped clients, except padding and
 * frame rate, which it first records in viewState.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.common.screen.Padding
import com.obsatro.sdk.map.display.map.domain.MapControlClient
import com.obsatro.sdk.map.display.map.domain.MapConversionsClient

/**
 * Map service implementation that forwards all its requests to a [MapControlClient] and
 * a [MapConversionsClient].
 */
internal class ForwardingMapService(
    val mapControlClient: MapControlClient,
    val mapConvertersClient: MapConversionsClient,
) : MapControlClient by mapControlClient,
    MapConversionsClient by mapConvertersClient {

    /**
     * Starts uninitialized with a frame rate of 60 and zero padding.
     */
    var viewState = MapState(MapInitializationState.NOT_INITIALIZED, 60, Padding(0))
    val coordinateConverter = CoordinateConverter(mapConvertersClient)

    /**
     * The state is updated before forwarding, so viewState holds the new value even if the client
     * call throws.
     */
    override fun setPadding(padding: Padding) {
        viewState = viewState.copy(padding = padding)
        mapControlClient.setPadding(viewState.padding)
    }

    override fun setFrameRate(frameRate: Int) {
        viewState = viewState.copy(frameRate = frameRate)
        mapControlClient.setFrameRate(viewState.frameRate)
    }
}
