/*
 * Answers rendered-feature queries by turning a geographic point or bounding box into engine
 * coordinates, asking the engine map, and converting the result back. Each result is logged
 * through a message object whose string is built only when that object is invoked.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.location.GeoBoundingBox
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.renderedfeature.RenderedFeatureQueryOptions
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeature
import com.obsatro.sdk.map.display.renderedfeature.domain.RenderedFeatureClient
import com.obsatro.sdk.maps.display.engine.Coordinate
import com.obsatro.sdk.maps.display.engine.CoordinateRegion
import com.obsatro.sdk.maps.display.engine.Map

internal class DefaultRenderedFeatureClient(
    val map: Map,
) : RenderedFeatureClient {
    override suspend fun renderedFeatures(
        point: GeoPoint,
        options: RenderedFeatureQueryOptions,
    ): List<RenderedFeature> {
        // Engine coordinates take latitude first, then longitude.
        val coordinate = Coordinate(point.latitude, point.longitude)
        return map.getRenderedFeatures(
            coordinate,
            options.toApiOptions(),
        ).toRenderedFeatures().also {
            Logger.v(logClass, null, RenderedFeaturesPointLog(point, options, it))
        }
    }

    override suspend fun renderedFeatures(
        box: GeoBoundingBox,
        options: RenderedFeatureQueryOptions,
    ): List<RenderedFeature> {
        // The engine region is built from the south-west and north-east corners of the box.
        val coordinateRegion = CoordinateRegion(
            Coordinate(box.bottomRight.latitude, box.topLeft.longitude),
            Coordinate(box.topLeft.latitude, box.bottomRight.longitude),
        )
        // For a box with topLeft (52.5, 4.8) and bottomRight (52.3, 5.0), the region runs from
        // (52.3, 4.8) to (52.5, 5.0).
        return map.getRenderedFeatures(coordinateRegion, options.toApiOptions()).toRenderedFeatures().also {
            Logger.v(logClass, null, RenderedFeaturesBoundingBoxLog(box, options, it))
        }
    }

    /**
     * One logger tag is shared by both query kinds.
     */
    companion object {
        private val logClass = DefaultRenderedFeatureClient::class
    }
}
