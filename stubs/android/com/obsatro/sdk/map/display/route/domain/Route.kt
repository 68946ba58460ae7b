// Stand-in for a missing part of the SDK: a route as the map's services keep it.
package com.obsatro.sdk.map.display.route.domain

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.event.Event
import com.obsatro.sdk.geojson.feature.Properties
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.WidthByZoom
import com.obsatro.sdk.map.display.geojson.domain.GeoJsonSourceId
import com.obsatro.sdk.map.display.image.ImageDescriptor
import com.obsatro.sdk.map.display.route.Instruction
import java.util.concurrent.atomic.AtomicLong

/** The id of a route on the map; a new id is taken from a counter. */
@JvmInline
value class RouteId(val value: Long = nextId.incrementAndGet()) {
    override fun toString() = value.toString()

    private companion object {
        val nextId = AtomicLong()
    }
}

enum class RouteSectionType { TUNNEL, NON_DRIVABLE }

/** The points [startIndex] to [endIndex] of a route's geometry, drawn as [type]. */
data class RouteSection(val startIndex: Int, val endIndex: Int, val type: RouteSectionType, val textureUri: String?)

/**
 * A route on the map. [routeOffsets] holds each geometry point's distance from the start; the
 * departure and destination default to the first and last geometry points.
 */
data class Route(
    val id: RouteId,
    val geometry: List<GeoPoint>,
    val color: Int,
    val outlineWidth: Double,
    val widths: List<WidthByZoom>,
    val visible: Boolean,
    val progress: Distance,
    val instructions: List<Instruction>,
    val areInstructionsVisible: Boolean,
    val tag: String?,
    val departureMarkerVisible: Boolean,
    val destinationMarkerVisible: Boolean,
    val followable: Boolean,
    val routeOffsets: List<Distance>,
    val sections: List<RouteSection>,
    val departureMarkerPinImage: ImageDescriptor?,
    val destinationMarkerPinImage: ImageDescriptor?,
    val departurePoint: GeoPoint?,
    val destinationPoint: GeoPoint?,
    val reachableDistance: Distance?,
    val isReachable: Boolean,
    val unreachableColor: Int?,
    val reachableDistanceMarkerVisible: Boolean,
    val reachableDistanceMarkerPinImage: ImageDescriptor?,
    val instructionArrowColor: Int,
    val geoJsonSourceId: GeoJsonSourceId? = null,
    val properties: Properties? = null,
) {
    val departure: GeoPoint
        get() = departurePoint ?: geometry.first()

    val destination: GeoPoint
        get() = destinationPoint ?: geometry.last()
}

/** What to change of a route; null leaves a property as it is. */
data class RouteUpdate(
    val color: Int? = null,
    val progress: Distance? = null,
    val areInstructionsVisible: Boolean? = null,
    val instructions: List<Instruction>? = null,
)

/** Events of the routes on the map. */
interface RouteEvent : Event

/** The user clicked [route]. */
data class RouteClicked(val route: Route) : RouteEvent

/** Draws routes on the map. */
interface RouteClient {
    fun add(route: Route): Route

    fun remove(id: RouteId)

    fun removeAll()

    fun update(route: Route, routeUpdate: RouteUpdate)

    fun showRoutes()

    fun hideRoutes()

    fun moveToTop(id: RouteId)

    /** The route drawn as the primitive with the id, if any. */
    fun findRouteId(id: com.obsatro.sdk.map.display.common.PrimitiveId): RouteId?

    fun routeLayerNames(): List<String>

    fun markerLayerNames(): List<String>
}
