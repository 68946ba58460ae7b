/*
 * Copies only the fields a RouteUpdate sets into a route feature's string property map, leaving
 * every other key unchanged.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.geojson.toGeoJsonRgbColor
import com.obsatro.sdk.map.display.route.domain.RouteUpdate

/**
 * Implementation of mapping route update changes to route feature properties.
 */
internal class RouteUpdatePropertiesMapper(
    private val routeUpdate: RouteUpdate,
) : (MutableMap<String, String>) -> Unit {

    override fun invoke(properties: MutableMap<String, String>) {
        // A null color or progress leaves the existing entry as it is; color is stored as a
        // GeoJSON RGB string and progress as its meter count in text.
        routeUpdate.color?.let { color ->
            properties[COLOR_FIELD_NAME] = color.toInt().toGeoJsonRgbColor()
        }
        routeUpdate.progress?.let { progress ->
            properties[PROGRESS_FIELD_NAME] = progress.inMeters().toString()
        }
    }

    private companion object {
        const val COLOR_FIELD_NAME = "color"
        const val PROGRESS_FIELD_NAME = "progress"
    }
}
