package com.obsatro.sdk.navigation.orchestrator.domain.session;

import com.obsatro.sdk.common.time.SystemTimeProvider;
import com.obsatro.sdk.navigation.RoutePlan;
import com.obsatro.sdk.navigation.SessionId;
import com.obsatro.sdk.navigation.UnitSystemType;
import com.obsatro.sdk.navigation.horizon.HorizonOptions;
import com.obsatro.sdk.navigation.replanning.BetterProposalAcceptanceMode;
import com.obsatro.sdk.navigation.replanning.DeviationReplanningMode;
import com.obsatro.sdk.vehicle.Vehicle;
import com.obsatro.sdk.vehicle.VehicleProvider;

import java.util.List;
import java.util.Locale;

/**
 * Manages the state of a single navigation session.
 *
 * This domain object acts as a container for the information related to the current
 * navigation session. It aggregates different aspects of the session's state, from vehicle
 * data and location information to route planning and history.
 */
public final class NavigationSession {
    public final SessionId sessionId;
    public Vehicle vehicle;
    public final LocationState locationState;
    public final RouteSession routeSession;
    public final SessionPreferences guidanceState;
    public final HorizonState horizonState;
    public final DrivingHistory drivingHistory;
    public final VehicleSessionState sessionState;

    /**
     * The vehicle is read from the provider once, here. It is the only non-final field, so it can
     * be replaced later.
     */
    public NavigationSession(SessionId sessionId, VehicleProvider vehicleProvider, RoutePlan routePlan, Locale locale,
            UnitSystemType unitSystemType, BetterProposalAcceptanceMode firstOption, DeviationReplanningMode secondOption, HorizonOptions horizonOptions,
            List list, SystemTimeProvider clockProvider) {
        this.sessionId = sessionId;
        vehicle = vehicleProvider.getVehicle();
        locationState = new LocationState();
        // A null plan gives a route session without plan state instead of failing.
        RoutePlanState planState = routePlan != null ? new RoutePlanState(routePlan) : null;
        routeSession = new RouteSession(planState);
        // guidanceState is a SessionPreferences that shares this session's locationState.
        // locationState must therefore be created before this line.
        guidanceState = new SessionPreferences(locale, unitSystemType, locationState, firstOption, secondOption);
        horizonState = new HorizonState(horizonOptions, list);
        drivingHistory = new DrivingHistory(clockProvider);
        sessionState = new VehicleSessionState();
    }
}
