/*
 * Tracks charging near charging waypoints for a vehicle that reports a charge level, running at
 * most one pass every 10 seconds of timeProvider time. Each pass looks for a nearby waypoint with
 * charging information and wraps it with the current charge as ChargingData. It then updates
 * shared sessionState fields: vehicleState, lastPosition, isMoving, lastUpdateTime, isOffRoute,
 * isRouteAvailable and chargeLevel. Flags read at the start are compared with their new values to
 * post telemetry for a stop at a charging park, a reached suggested charge, and charging start or
 * end. Several steps read values that later steps overwrite, so their order matters.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Energy
import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.common.chargeLevel
import com.obsatro.sdk.navigation.common.hasChargeLevel
import com.obsatro.sdk.navigation.orchestrator.domain.session.ChargeTargetReachedLogger
import com.obsatro.sdk.navigation.orchestrator.domain.session.ChargingData
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.orchestrator.domain.session.SessionTimer
import com.obsatro.sdk.navigation.orchestrator.domain.session.VehicleSessionState
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.ChargingState
import com.obsatro.sdk.telemetry.navigation.ChargingStateChangedEvent
import com.obsatro.sdk.telemetry.navigation.StoppedAtChargingStationEvent
import com.obsatro.sdk.telemetry.navigation.SuggestedChargeReachedEvent
import com.obsatro.sdk.vehicle.Vehicle
import java.util.UUID

internal class ChargingEngineHandler(private val owner: NavigationProcessor) :
    (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Unit {
    override fun invoke(navigationSession: NavigationSnapshotFactory, snapshot: NavigationSnapshot, eventPublisher: EventPublisher) {
        val vehicle = navigationSession.context.vehicle
        // Vehicles without a charge level are skipped entirely, and session state is left
        // untouched.
        if (!vehicle.hasChargeLevel()) return
        // Continues only when map matching produced a position; the non-null assertion further
        // down re-reads this same chain within the same call.
        navigationSession.context.locationState.mapMatchingResult
            ?.matchedLocation?.location?.position
            ?.let { _ ->
                val now = owner.sessionTracker.timeProvider.currentTimeMillis()
                // accumulatedDistance holds the time of the previous pass, set just below, so
                // passes are at least 10,000 ms apart: after a pass at 42,000, one at 50,000 is
                // skipped and one at 52,000 runs.
                if (now - navigationSession.context.sessionState.accumulatedDistance >= 10000L) {
                    run {
                        // Captured before any update, so the checks at the end can tell a
                        // false-to-true change from a true-to-false one.
                        val oldIsRouteAvailable = navigationSession.context.sessionState.isRouteAvailable
                        val oldIsOffRoute = navigationSession.context.sessionState.isOffRoute
                        val currentChargeInVehicle: Vehicle = navigationSession.context.vehicle
                        val mapMatchedLocation = navigationSession.context.locationState.mapMatchingResult?.matchedLocation!!
                        val waypoints = navigationSession.context.routeSession.waypointTracker.waypointStatuses
                        // The pass time is stored before any later step runs, so the throttle
                        // window restarts even if a later step throws.
                        navigationSession.context.sessionState.accumulatedDistance = now
                        val currentChargeLevel = requireNotNull(currentChargeInVehicle.chargeLevel)
                        val position = mapMatchedLocation.location.position
                        // Picks the first waypoint with charging information within
                        // OFF_ROUTE_THRESHOLD of the current position. It is null when no such
                        // waypoint is that close.
                        val newVehicleState: ChargingData? = waypoints
                            .find { waypoint ->
                                waypoint.waypoint.chargingInformation != null &&
                                    waypoint.waypoint.place.coordinate.distanceTo(position) <=
                                    Distance(VehicleSessionState.OFF_ROUTE_THRESHOLD)
                            }
                            ?.let {
                                val chargingInfo = it.waypoint.chargingInformation
                                ChargingData(
                                    chargeLevel = currentChargeLevel,
                                    chargingParkUuid = chargingInfo?.chargingParkUuid.toString(),
                                    chargingParkPosition = it.waypoint.place.coordinate,
                                    chargingStationSourceType = it.waypoint.sourceType,
                                    targetCharge = it.waypoint.chargingInformation?.targetCharge,
                                )
                            }
                        // With no charging waypoint nearby, the previous vehicleState is kept, so
                        // telemetry later in this pass can still name the last charging park.
                        if (newVehicleState != null) {
                            navigationSession.context.sessionState.vehicleState = newVehicleState
                        }
                        // On the first pass lastPosition is null, so the position is compared with
                        // itself, the distance is zero and isOnChargingStation is false.
                        val previousPosition = navigationSession.context.sessionState.lastPosition ?: position
                        // True when the position moved more than ON_ROUTE_THRESHOLD since the
                        // previous pass.
                        val isOnChargingStation = (position.distanceTo(previousPosition) > Distance(VehicleSessionState.ON_ROUTE_THRESHOLD))
                        navigationSession.context.sessionState.lastPosition = position
                        // isMoving ends up true only when a charging waypoint is near and the
                        // position stayed within ON_ROUTE_THRESHOLD. lastUpdateTime is set only on
                        // the pass where isMoving turns from false to true, marking when that stay
                        // began.
                        navigationSession.context.sessionState.run {
                            if (newVehicleState == null) {
                                isMoving = false
                            } else {
                                if (isOnChargingStation.not() && isMoving.not()) {
                                    lastUpdateTime = now
                                }
                                isMoving = isOnChargingStation.not()
                            }
                        }
                        // Read before chargeLevel is replaced below, so this is the level from the
                        // previous pass.
                        val oldLevel = navigationSession.context.sessionState.chargeLevel.currentCharge
                        // Turns true when, near a charging waypoint and without moving, the charge
                        // rose since the last pass (for example 20.0 to 20.5 kWh). It then stays
                        // true until the vehicle moves past the threshold or no charging waypoint
                        // is near.
                        navigationSession.context.sessionState.isOffRoute =
                            newVehicleState != null &&
                            isOnChargingStation.not() &&
                                (
                                    navigationSession.context.sessionState.isOffRoute ||
                                        currentChargeLevel.currentCharge - oldLevel > Energy.ZERO
                                    )
                        // isRouteAvailable is recomputed only while isOffRoute holds and is true
                        // only on the pass where the charge crosses targetCharge. With a 40 kWh
                        // target, a previous 39 and current 40.2 give true; the next pass, with
                        // previous 40.2, gives false. Otherwise it keeps its old value.
                        if (navigationSession.context.sessionState.isOffRoute) {
                            navigationSession.context.sessionState.isRouteAvailable =
                                newVehicleState?.targetCharge?.let { targetCharge ->
                                    navigationSession.context.sessionState
                                        .chargeLevel
                                        .currentCharge < targetCharge && currentChargeLevel.currentCharge >= targetCharge
                                } ?: false
                        }
                        // Stored so the next pass compares against this level.
                        navigationSession.context.sessionState.chargeLevel = currentChargeLevel

                        // check if charging station is visited
                        navigationSession.context.sessionState.run {
                            // Posts once the vehicle has stayed near the charging park for more
                            // than 300,000 ms since lastUpdateTime; a stay that began at 1,000,000
                            // triggers on the first pass after 1,300,000.
                            vehicleState?.let { vehicleState ->
                                if (isMoving && lastUpdateTime > 0 && (now - lastUpdateTime) > 300000L) {
                                    Telemetry.post(
                                        StoppedAtChargingStationEvent(
                                            timestamp = lastUpdateTime,
                                            chargingParkUUID = vehicleState.chargingParkUuid,
                                        ),
                                    )
                                    // Resetting to zero blocks repeat events, because the
                                    // lastUpdateTime > 0 check fails until isMoving turns from
                                    // false to true again.
                                    lastUpdateTime = 0L
                                }
                            }
                        }

                        // check if target state of charge (SoC) is reached
                        navigationSession.context.sessionState.run {
                            if (oldIsRouteAvailable.not() && isRouteAvailable) {
                                Logger.d(SessionTimer.TAG, message = ChargeTargetReachedLogger)
                                // isRouteAvailable can only turn true through this pass's
                                // recomputation. That needs a non-null newVehicleState with a
                                // targetCharge, and the same object was stored as vehicleState, so
                                // the targetCharge assertion holds on this path.
                                vehicleState?.let { vehicleState ->
                                    Telemetry.post(
                                        SuggestedChargeReachedEvent(
                                            timestamp = now,
                                            chargingParkUUID = vehicleState.chargingParkUuid,
                                            suggestedCharge = vehicleState.targetCharge!!.inWattHours(),
                                            vehicleCharge = vehicleState.chargeLevel.currentCharge.inWattHours(),
                                        ),
                                    )
                                }
                            }
                        }

                        // The chargeLevel in the event is the one captured in vehicleState when it
                        // was built. UUID.fromString parses the string stored in ChargingData and
                        // throws if it is not a valid UUID.
                        if (navigationSession.context.sessionState.isOffRoute && !oldIsOffRoute) {
                            navigationSession.context.sessionState.vehicleState?.let { vehicleState ->
                                Telemetry.post(
                                    ChargingStateChangedEvent(
                                        timestamp = now,
                                        chargeLevel = vehicleState.chargeLevel,
                                        chargingParkUUID = UUID.fromString(vehicleState.chargingParkUuid),
                                        position = vehicleState.chargingParkPosition,
                                        sourceType = vehicleState.chargingStationSourceType,
                                        chargingState = ChargingState.CHARGING_STARTED,
                                    ),
                                )
                            }
                        } else if (!navigationSession.context.sessionState.isOffRoute && oldIsOffRoute) {
                            // newVehicleState may be null here, so the CHARGING_ENDED event
                            // describes the charging park kept in vehicleState from an earlier
                            // pass.
                            navigationSession.context.sessionState.vehicleState?.let { vehicleState ->
                                Telemetry.post(
                                    ChargingStateChangedEvent(
                                        timestamp = now,
                                        chargeLevel = vehicleState.chargeLevel,
                                        chargingParkUUID = UUID.fromString(vehicleState.chargingParkUuid),
                                        position = vehicleState.chargingParkPosition,
                                        sourceType = vehicleState.chargingStationSourceType,
                                        chargingState = ChargingState.CHARGING_ENDED,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
    }
}
