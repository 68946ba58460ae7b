/*
 * Builds, only when invoked, a one-line log description of a route being added. It covers the id
 * value, followable flag, progress, marker visibility, color as a GeoJSON RGB string, instruction
 * count and instruction visibility.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.geojson.toGeoJsonRgbColor
import com.obsatro.sdk.map.display.route.domain.Route

internal class RouteDescriptionMessage(private val route: Route) : () -> String {

    override fun invoke() = "${"Adding, route="}${route.id.value}," +
        "followable=${route.followable}, " +
        "progress=${route.progress}, " +
        "departureVisible=${route.departureMarkerVisible}, " +
        "destinationVisible=${route.destinationMarkerVisible}, " +
        "color=${route.color.toGeoJsonRgbColor()}, " +
        "instructions count=${route.instructions.size}, area" +
        "InstructionsVisible=${route.areInstructionsVisible}"
}
