// Stand-in for a missing part of the SDK: how a route is drawn on the map.
package com.obsatro.sdk.map.display.route

import android.graphics.Color
import com.obsatro.quantity.Distance
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.WidthByZoom
import com.obsatro.sdk.map.display.image.Image

/** An instruction along a route: its [routeOffset] from the start and the [length] it spans. */
class Instruction(
    val routeOffset: Distance,
    val length: Distance = Distance.ZERO,
)

/** The kinds of route sections drawn in their own way. */
enum class RouteSectionType { Tunnel, NonDrivable }

/** The geometry points in [indexRange] drawn as [type], optionally with the texture at [textureUri]. */
class RouteSection(val indexRange: IntRange, val type: RouteSectionType, val textureUri: String? = null)

/**
 * A route to draw.
 *
 * @property geometry The route's points.
 * @property color The line color.
 * @property isVisible Whether the route is shown.
 * @property routeOffset Each geometry point's distance from the start; computed from the geometry when empty.
 * @property progress The distance travelled; the route is drawn as passed up to it.
 * @property instructions Instructions along the route, drawn as arrows when [areInstructionsVisible].
 * @property isFollowable Whether the camera may follow this route.
 * @property departureMarkerVisible Whether a marker stands at the departure.
 * @property destinationMarkerVisible Whether a marker stands at the destination.
 */
class RouteOptions(
    val geometry: List<GeoPoint>,
    val color: Int = DEFAULT_COLOR,
    val outlineWidth: Double = DEFAULT_OUTLINE_WIDTH,
    val widths: List<WidthByZoom> = DEFAULT_WIDTHS,
    val isVisible: Boolean = true,
    val progress: Distance = Distance.ZERO,
    val instructions: List<Instruction> = emptyList(),
    val areInstructionsVisible: Boolean = false,
    val tag: String? = null,
    val departureMarkerVisible: Boolean = false,
    val destinationMarkerVisible: Boolean = false,
    val isFollowable: Boolean = false,
    val routeOffset: List<Distance> = emptyList(),
    val sections: List<RouteSection> = emptyList(),
    val departureMarkerPinImage: Image? = null,
    val destinationMarkerPinImage: Image? = null,
    val reachableDistanceMarkerPinImage: Image? = null,
    val departure: GeoPoint? = null,
    val destination: GeoPoint? = null,
    val reachableDistance: Distance? = null,
    val unreachableColor: Int? = null,
    val reachableDistanceMarkerVisible: Boolean = false,
    val instructionArrowColor: Int = Color.WHITE,
) {
    companion object {
        val DEFAULT_COLOR = Color.rgb(0x1A, 0x73, 0xE8)
        const val DEFAULT_OUTLINE_WIDTH = 2.0
        val DEFAULT_WIDTHS = listOf(WidthByZoom(4.0, 5.0), WidthByZoom(8.0), WidthByZoom(14.0, 17.0))
    }
}
