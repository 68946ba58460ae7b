// Stand-in for the first commit's NavigationSession.java, which can't be built (it calls SessionPreferences'
// constructor, private to javac; kept-out.txt says why): the state of one navigation session.
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.SessionId
import com.obsatro.sdk.navigation.UnitSystemType
import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.replanning.BetterProposalAcceptanceMode
import com.obsatro.sdk.navigation.replanning.DeviationReplanningMode
import com.obsatro.sdk.vehicle.Vehicle
import com.obsatro.sdk.vehicle.VehicleProvider
import java.util.Locale

/**
 * Manages the state of a single navigation session.
 *
 * This domain object acts as a container for the information related to the current
 * navigation session. It aggregates different aspects of the session's state, from vehicle
 * data and location information to route planning and history.
 */
internal class NavigationSession(
    val sessionId: SessionId,
    vehicleProvider: VehicleProvider,
    routePlan: RoutePlan?,
    preferredLanguage: Locale,
    unitSystemType: UnitSystemType,
    betterProposalAcceptanceMode: BetterProposalAcceptanceMode,
    deviationReplanningMode: DeviationReplanningMode,
    locationContextHorizonOptions: HorizonOptions,
    userHorizonOptions: List<HorizonOptions>,
    timeProvider: SystemTimeProvider,
) {
    /**
     * The vehicle is read from the provider once, here, and replaced when the provider reports a
     * new one.
     */
    var vehicle: Vehicle = vehicleProvider.vehicle
    val locationState: LocationState = LocationState()

    /** A null plan gives a route session without plan state instead of failing. */
    val routeSession: RouteSession = RouteSession(routePlan?.let { RoutePlanState(it) })

    /** Shares this session's [locationState], which must therefore be created first. */
    val guidanceState: SessionPreferences = SessionPreferences(
        preferredLanguage,
        unitSystemType,
        locationState,
        betterProposalAcceptanceMode,
        deviationReplanningMode,
    )
    val horizonState: HorizonState = HorizonState(locationContextHorizonOptions, userHorizonOptions)
    val drivingHistory: DrivingHistory = DrivingHistory(timeProvider)
    val sessionState: VehicleSessionState = VehicleSessionState()
}
