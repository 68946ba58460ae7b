// Stand-in for a missing part of the SDK: draws routes on the map engine: the line (the travelled
// part grey), departure and destination pins, and instruction arrows; tells the camera operators
// when the routes change.
package com.obsatro.sdk.map.display.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.event.EventMessenger
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.PrimitiveId
import com.obsatro.sdk.map.display.common.internal.WidthSpanSelector
import com.obsatro.sdk.map.display.route.domain.Route
import com.obsatro.sdk.map.display.route.domain.RouteClient
import com.obsatro.sdk.map.display.route.domain.RouteId
import com.obsatro.sdk.map.display.route.domain.RouteUpdate
import com.obsatro.sdk.maps.display.engine.Coordinate
import com.obsatro.sdk.maps.display.engine.Feature
import com.obsatro.sdk.maps.display.engine.FeatureStyle
import com.obsatro.sdk.maps.display.engine.Geometry
import com.obsatro.sdk.maps.display.engine.Map as NativeMap

/** The routes drawn on the map changed. */
internal object RoutesChanged : com.obsatro.sdk.common.event.Event

internal class DefaultRouteClient(
    private val map: NativeMap,
    private val routeEventChannel: EventMessenger,
) : RouteClient {
    private val routeLayer = RouteLayerFactory(map)()
    private val markerLayer = RouteMarkerLayerFactory(map)()
    private val instructionLayer = RouteInstructionLayerFactory(map)()
    private val routes = LinkedHashMap<RouteId, Route>()

    override fun add(route: Route): Route {
        routes[route.id] = route
        draw(route)
        routeEventChannel.publish(RoutesChanged)
        return route
    }

    override fun remove(id: RouteId) {
        routes.remove(id)
        erase(id)
        routeEventChannel.publish(RoutesChanged)
    }

    override fun removeAll() {
        routes.keys.toList().forEach(::erase)
        routes.clear()
        routeEventChannel.publish(RoutesChanged)
    }

    override fun update(route: Route, routeUpdate: RouteUpdate) {
        val updated = route.copy(
            color = routeUpdate.color ?: route.color,
            progress = routeUpdate.progress ?: route.progress,
            areInstructionsVisible = routeUpdate.areInstructionsVisible ?: route.areInstructionsVisible,
            instructions = routeUpdate.instructions ?: route.instructions,
        )
        routes[route.id] = updated
        draw(updated)
    }

    override fun showRoutes() {
        routeLayer.isVisible = true
        markerLayer.isVisible = true
        instructionLayer.isVisible = true
    }

    override fun hideRoutes() {
        routeLayer.isVisible = false
        markerLayer.isVisible = false
        instructionLayer.isVisible = false
    }

    /** Draws the route above the others. */
    override fun moveToTop(id: RouteId) {
        routes.remove(id)?.let { route ->
            routes[id] = route
            routes.values.forEach(::draw)
        }
    }

    override fun findRouteId(id: PrimitiveId): RouteId? = RouteId(id.value).takeIf { it in routes }

    override fun routeLayerNames(): List<String> = listOf(ROUTE_LAYER)

    override fun markerLayerNames(): List<String> = listOf(ROUTE_MARKER_LAYER)

    private fun erase(id: RouteId) {
        routeLayer.removeFeature(id.value)
        routeLayer.removeFeature(-id.value)
        markerLayer.removeFeature(id.value * 2)
        markerLayer.removeFeature(id.value * 2 + 1)
        instructionLayer.features.filter { it.id / INSTRUCTIONS_PER_ROUTE == id.value }.forEach { instructionLayer.removeFeature(it.id) }
    }

    private fun draw(route: Route) {
        erase(route.id)
        if (!route.visible || route.geometry.isEmpty()) return
        val width = WidthSpanSelector(route.widths, map.camera.properties.zoom) * map.environment.getDpi() / MDPI
        val (passed, ahead) = split(route.geometry, route.routeOffsets, route.progress)
        routeLayer.setFeature(Feature(route.id.value, line(ahead), FeatureStyle(route.color, OUTLINE_COLOR, width)))
        if (passed.size > 1) {
            routeLayer.setFeature(Feature(-route.id.value, line(passed), FeatureStyle(PASSED_COLOR, OUTLINE_COLOR, width)))
        }
        if (route.departureMarkerVisible) {
            markerLayer.setFeature(pin(route.id.value * 2, route.departure, DEPARTURE_COLOR, route.departureMarkerPinImage))
        }
        if (route.destinationMarkerVisible) {
            markerLayer.setFeature(pin(route.id.value * 2 + 1, route.destination, DESTINATION_COLOR, route.destinationMarkerPinImage))
        }
        if (route.areInstructionsVisible && route.routeOffsets.size == route.geometry.size) {
            route.instructions.forEachIndexed { index, instruction ->
                val start = instruction.routeOffset - INSTRUCTION_MARGIN
                val end = instruction.routeOffset + instruction.length + INSTRUCTION_MARGIN
                val arrow = route.geometry.filterIndexed { i, _ -> route.routeOffsets[i] in start..end }
                if (arrow.size > 1) {
                    instructionLayer.setFeature(
                        Feature(route.id.value * INSTRUCTIONS_PER_ROUTE + index, line(arrow), FeatureStyle(route.instructionArrowColor, width = width / 2)),
                    )
                }
            }
        }
    }

    private fun pin(id: Long, point: GeoPoint, color: Int, image: com.obsatro.sdk.map.display.image.ImageDescriptor?) =
        Feature(id, Geometry.PointGeometry(Coordinate(point.latitude, point.longitude)), FeatureStyle(color, image = image?.bitmap))

    private fun line(points: List<GeoPoint>) = Geometry.LineGeometry(points.map { Coordinate(it.latitude, it.longitude) })

    /** The geometry up to [progress] and from it on, both including the point nearest to it. */
    private fun split(geometry: List<GeoPoint>, offsets: List<Distance>, progress: Distance): Pair<List<GeoPoint>, List<GeoPoint>> {
        if (progress <= Distance.ZERO || offsets.size != geometry.size) return emptyList<GeoPoint>() to geometry
        val index = offsets.indexOfLast { it <= progress }.coerceAtLeast(0)
        return geometry.take(index + 1) to geometry.drop(index)
    }

    companion object {
        const val ROUTE_LAYER = "route"
        const val ROUTE_MARKER_LAYER = "route-marker"
        private const val MDPI = 160.0
        private const val INSTRUCTIONS_PER_ROUTE = 10_000L
        private const val OUTLINE_COLOR = 0xFF0D47A1.toInt()
        private const val PASSED_COLOR = 0xFF9E9E9E.toInt()
        private const val DEPARTURE_COLOR = 0xFF43A047.toInt()
        private const val DESTINATION_COLOR = 0xFFE53935.toInt()
        private val INSTRUCTION_MARGIN = Distance.meters(20.0)
    }
}
