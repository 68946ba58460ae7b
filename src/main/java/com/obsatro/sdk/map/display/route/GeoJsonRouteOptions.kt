package com.obsatro.sdk.map.display.route

import com.obsatro.quantity.Distance
import com.obsatro.sdk.geojson.feature.Properties
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.annotation.ExperimentalReachabilityApi

/**
 * Configuration options for a GeoJSON route.
 *
 * This class encapsulates the various settings and data required to define a route, including its geometry,
 * properties, associated waypoints, departure and destination markers, and other relevant details.
 *
 * @property sourceId The identifier of the data source.
 * @property geometry The geometric data in the form of a coordinate array describing the route's path.
 * @property properties The GeoJSON properties of the route.
 * @property waypoints List of waypoints along the route.
 * @property visible Indicates whether the route is visible on the map.
 * @property progress The distance already traveled on the route.
 * @property instructions A list of navigation instructions to be displayed along the route.
 * @property areInstructionsVisible Indicates whether navigation instructions are visible along the route.
 * @property departureMarkerVisible Indicates whether the departure marker is visible.
 * @property destinationMarkerVisible Indicates whether the destination marker is visible.
 * @property isFollowable Indicates whether the route can be followed.
 * @property routeOffsets A list representing the distance offset of the route's geometry points.
 *           This list must contain the same number of elements as the `geometry`,
 *           with each element indicating the cumulative distance from the route's start.
 *           The values in this list are used to render instructions along the route's geometry.
 * @property sections List of [RouteSection] objects, each represents a section of the route.
 * @property departure The geographical point where the route begins.
 * @property destination The geographical point where the route ends.
 * @property reachableDistance The reachable distance along the route.
 */
public class GeoJsonRouteOptions(
    public val sourceId: String,
    public val geometry: List<GeoPoint>,
    public val properties: Properties = Properties(),
    public val waypoints: List<GeoPoint> = emptyList(),
    public val visible: Boolean = true,
    public val progress: Distance = Distance.ZERO,
    public val instructions: List<Instruction> = emptyList(),
    public val areInstructionsVisible: Boolean = false,
    public val departureMarkerVisible: Boolean = false,
    public val destinationMarkerVisible: Boolean = false,
    public val isFollowable: Boolean = false,
    public val routeOffsets: List<Distance> = emptyList(),
    public val sections: List<RouteSection> = emptyList(),
    public val departure: GeoPoint? = null,
    public val destination: GeoPoint? = null,
    @ExperimentalReachabilityApi
    public var reachableDistance: Distance? = null,
)
