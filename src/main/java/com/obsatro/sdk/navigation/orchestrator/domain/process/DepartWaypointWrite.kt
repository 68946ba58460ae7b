/*
 * Records the departure of a route stop in the navigation session. The write first checks that the
 * stop is the tracker's next waypoint; if not, it logs a warning and changes nothing. Otherwise it
 * marks the stop Departed, drops it from the remaining stops and publishes a departure event. It
 * also reports a charging stop that was left before reaching its target charge.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.arrival.WaypointState
import com.obsatro.sdk.navigation.arrival.WaypointStatus
import com.obsatro.sdk.navigation.common.hasChargeLevel
import com.obsatro.sdk.navigation.common.isCharged
import com.obsatro.sdk.navigation.orchestrator.domain.WaypointDepartedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.routing.route.RouteStop

internal class DepartWaypointWrite(
   private val processor: NavigationProcessor,
   private val waypoint: RouteStop,
) : (NavigationSnapshotFactory, EventPublisher) -> Unit {

   override fun invoke(snapshotFactory: NavigationSnapshotFactory, publisher: EventPublisher) {
      val self = NavigationProcessor.selfClass
      // Guards every mutation below, so a departure for a stop that is not next leaves the tracker
      // unchanged.
      if (!snapshotFactory.context.routeSession.waypointTracker.isNextWaypoint(waypoint)) {
         Logger.w(self, null, NextWaypointMissingMessage(waypoint))
      } else {
         val waypointTracker = snapshotFactory.context.routeSession.waypointTracker
         // The Departed status is appended before the stop leaves remainingStops, so the stop
         // stays recorded after it is no longer pending.
         waypointTracker.waypointStatuses.add(WaypointStatus(WaypointState.Departed, waypoint))
         waypointTracker.remainingStops.remove(waypoint)
         val route = snapshotFactory.context.routeSession.route
         publisher.publish(WaypointDepartedEvent(waypoint, route))
         val vehicle = snapshotFactory.context.vehicle
         // All three conditions must hold: a vehicle without a charge level, or a stop without a
         // target charge, skips the report.
         if (vehicle.hasChargeLevel() && waypoint.chargingInformation?.targetCharge != null &&
            !vehicle.isCharged(waypoint.chargingInformation!!.targetCharge)
         ) {
            // The charge check uses the session context's vehicle, but the report passes the
            // vehicle from processor.vehicleProvider.
            val providedVehicle = processor.vehicleProvider.vehicle
            processor.postChargingStopDeparted(route, providedVehicle, waypoint, waypoint.chargingInformation!!)
         }
      }
   }
}
