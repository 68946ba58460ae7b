// Stand-in for a missing part of the SDK: the state of a navigation session at one moment.
package com.obsatro.sdk.navigation

import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.vehicle.Vehicle

/**
 * Everything the navigation engines work from: the location, the driving history, the
 * configuration, the vehicle and, when a route is followed, the trip. [copy] is an extension.
 */
public class NavigationSnapshot(
    public val sessionId: SessionId,
    public val locationSnapshot: LocationSnapshot,
    public val historySnapshot: DrivingHistorySnapshot,
    public val configurationSnapshot: ConfigurationSnapshot,
    public val vehicleProfile: Vehicle,
    public val tripSnapshot: TripSnapshot?,
) {
    /** The routes of the trip: the active route, then a proposed better route if any. */
    public val routes: List<Route>
        get() = routeSnapshots.map { it.routePlan.route }

    override fun equals(other: Any?): Boolean =
        other is NavigationSnapshot &&
            sessionId == other.sessionId &&
            locationSnapshot == other.locationSnapshot &&
            historySnapshot == other.historySnapshot &&
            configurationSnapshot == other.configurationSnapshot &&
            vehicleProfile == other.vehicleProfile &&
            tripSnapshot == other.tripSnapshot

    override fun hashCode(): Int =
        listOf(sessionId, locationSnapshot, historySnapshot, configurationSnapshot, vehicleProfile, tripSnapshot)
            .hashCode()

    override fun toString(): String =
        "NavigationSnapshot(sessionId=$sessionId, locationSnapshot=$locationSnapshot, " +
            "historySnapshot=$historySnapshot, configurationSnapshot=$configurationSnapshot, " +
            "vehicleProfile=$vehicleProfile, tripSnapshot=$tripSnapshot)"
}
