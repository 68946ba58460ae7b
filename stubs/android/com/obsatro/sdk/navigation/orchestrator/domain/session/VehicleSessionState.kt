// Stand-in for the first commit's VehicleSessionState.java, which can't be built (it names a class no file holds;
// kept-out.txt says why): the charging state of a session.
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Energy
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.vehicle.ChargeLevel

/**
 * Tracks vehicle and route context related to the current session.
 */
internal class VehicleSessionState {
    var lastPosition: GeoPoint? = null

    /** The time, in milliseconds, of the last full charging check. */
    var accumulatedDistance: Long = 0L

    /** The charging stop the vehicle was last near. */
    var vehicleState: ChargingData? = null
    var isOffRoute: Boolean = false
    var isMoving: Boolean = false
    var isRouteAvailable: Boolean = false

    /** When the current stay near a charging stop began, in milliseconds; 0 when none. */
    var lastUpdateTime: Long = 0L

    /** The current charge level of the vehicle; starts at zero. */
    var chargeLevel: ChargeLevel = ChargeLevel(Energy.ZERO, Energy.ZERO)

    companion object {
        val offRouteThreshold: Distance = Distance.meters(10)
        val backOnRouteThreshold: Distance = Distance.meters(10)
    }
}
