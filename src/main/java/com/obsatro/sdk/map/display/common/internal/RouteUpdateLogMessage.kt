/*
 * Describes a route update for logging with the route id, the progress, and the color in GeoJSON
 * RGB form.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.geojson.toGeoJsonRgbColor
import com.obsatro.sdk.map.display.route.domain.Route
import com.obsatro.sdk.map.display.route.domain.RouteUpdate

internal class RouteUpdateLogMessage(
    private val route: Route,
    private val update: RouteUpdate,
) : () -> String {
    override fun invoke(): String {
        // A null color prints as "null", because the safe call skips the conversion.
        return "Updating, route=${route.id}, " +
            "progress=${update.progress}, " +
            "color=${update.color?.toGeoJsonRgbColor()}"
    }
}
