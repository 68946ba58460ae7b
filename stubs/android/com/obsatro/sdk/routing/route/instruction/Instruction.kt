// Stand-in for a missing part of the SDK: a guidance instruction on a route leg.
package com.obsatro.sdk.routing.route.instruction

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.location.DrivingSide
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.routing.route.Signpost
import com.obsatro.sdk.routing.route.instruction.common.Landmark

/**
 * A maneuver the driver is guided through. Each kind of maneuver is its own class.
 *
 * @property routeOffset Distance from the route origin to the maneuver.
 * @property maneuverPoint Where the maneuver takes place.
 * @property drivingSide Side of the road traffic drives on there.
 * @property combineWithNext Whether the maneuver is announced together with the next one.
 * @property previousSignificantRoad The road before the maneuver.
 * @property nextSignificantRoad The road after the maneuver.
 * @property routePath The route around the maneuver.
 * @property intersectionName Name of the intersection.
 * @property signpost The signpost at the maneuver.
 * @property landmark Where the maneuver is relative to a landmark.
 * @property sideStreetOffset Distance to the side street before the maneuver.
 * @property trafficLightOffset Distance to the traffic light at the maneuver.
 * @property id Id of the instruction.
 * @property announcements Where along the route the instruction is announced.
 */
public interface Instruction {
    /** Java callers reach it under this name; the implementations get it as a bridge. */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("getRouteOffset_ZnsFY2o")
    public val routeOffset: Distance
    public val maneuverPoint: GeoPoint
    public val drivingSide: DrivingSide
    public val combineWithNext: Boolean
    public val previousSignificantRoad: Road?
    public val nextSignificantRoad: Road?
    public val routePath: List<InstructionPoint>
    public val intersectionName: TextWithPhonetics?
    public val signpost: Signpost?
    public val landmark: Landmark?
    public val sideStreetOffset: Distance?
    public val trafficLightOffset: Distance?
    public val id: UniqueId
    public val announcements: List<Announcement>
}

/**
 * Offset at which the maneuver ends: the last point of its route path, or its own offset without one.
 */
public val Instruction.routeEndOffset: Distance
    get() = routePath.lastOrNull()?.routeOffset ?: routeOffset
