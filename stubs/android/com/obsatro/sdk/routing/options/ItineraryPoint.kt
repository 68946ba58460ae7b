// Stand-in for a missing part of the SDK: one point of an itinerary.
package com.obsatro.sdk.routing.options

import com.obsatro.quantity.Angle
import com.obsatro.sdk.location.Place
import java.util.UUID
import kotlin.time.Duration

/**
 * A point of an itinerary.
 *
 * @property place The place to pass.
 * @property heading Heading of the vehicle there, if known (used at the origin).
 * @property pauseTime Time spent at the point; allowed on waypoints only.
 * @property waypointType Whether a waypoint was added by the user or by the planner; waypoints only.
 * @property personalChargingCapability Whether a personal charger waits there; the destination only.
 * @property chargingStationId Id of the charging park to charge at, for an electric vehicle.
 * @property id Id of the point; the route stop planned from it gets the same id.
 */
public data class ItineraryPoint(
    public val place: Place,
    public val heading: Angle? = null,
    public val pauseTime: Duration = Duration.ZERO,
    public val waypointType: WaypointType? = null,
    public val personalChargingCapability: PersonalChargingCapability = PersonalChargingCapability.NoPersonalCharger,
    public val chargingStationId: UUID? = null,
    public val id: UUID = UUID.randomUUID(),
)
