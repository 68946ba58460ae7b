// Stand-in for a missing part of the SDK: helpers of the route services.
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.map.display.common.WidthByZoom
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonSourceId
import com.obsatro.sdk.map.display.marker.domain.MarkerId
import com.obsatro.sdk.map.display.route.GeoJsonInstruction
import com.obsatro.sdk.map.display.route.RouteSection
import com.obsatro.sdk.map.display.route.RouteSectionType
import com.obsatro.sdk.map.display.route.domain.Route

/** What a GeoJSON route client keeps of a drawn route. */
internal class RouteState(val route: Route) {
    var sourceId: GeoJsonSourceId? = null
    var departureMarkerId: MarkerId? = null
    var destinationMarkerId: MarkerId? = null
    var instructions: List<GeoJsonInstruction>? = null
}

/** The names of the GeoJSON route features' "type" property. */
internal object PolylineType {
    private val names = listOf("route", "departure", "waypoint", "destination")

    fun typeName(type: Int): String = names.getOrElse(type) { "unknown" }
}

/** Selects an instruction by its offset along the route. */
internal object ProgressComparator : (GeoJsonInstruction) -> Distance {
    override fun invoke(instruction: GeoJsonInstruction): Distance = instruction.routeOffset
}

/** The width of a line at a zoom level, interpolated between the given widths by zoom. */
internal object WidthSpanSelector : (List<WidthByZoom>, Double) -> Double {
    override fun invoke(widths: List<WidthByZoom>, zoom: Double): Double {
        val sorted = widths.sortedBy { it.zoom }
        if (sorted.isEmpty()) return DEFAULT_WIDTH
        if (zoom <= sorted.first().zoom) return sorted.first().width
        if (zoom >= sorted.last().zoom) return sorted.last().width
        val (low, high) = sorted.zipWithNext().first { (a, b) -> zoom in a.zoom..b.zoom }
        return low.width + (high.width - low.width) * (zoom - low.zoom) / (high.zoom - low.zoom)
    }

    private const val DEFAULT_WIDTH = 6.0
}

/** Makes the sections of a route from its point ranges. */
internal object RouteSectionCreator : (IntRange, RouteSectionType) -> RouteSection {
    override fun invoke(range: IntRange, type: RouteSectionType) = RouteSection(range, type)
}
