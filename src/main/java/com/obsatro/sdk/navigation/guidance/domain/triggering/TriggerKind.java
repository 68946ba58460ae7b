/*
 * Lists nineteen kinds of route events, among them turns, forks, merges, roundabouts, tollgates
 * and waypoints. Constant order fixes each ordinal.
 */
package com.obsatro.sdk.navigation.guidance.domain.triggering;

public enum TriggerKind {
    ARRIVAL,
    DEPARTURE,
    BORDER_CROSSING,
    ENTER_AUTO_TRANSPORT,
    EXIT_AUTO_TRANSPORT,
    ENTER_CARPOOL_LANE,
    EXIT_CARPOOL_LANE,
    EXIT_HIGHWAY,
    EXIT_ROUNDABOUT,
    FOLLOW,
    FORK,
    MANDATORY_TURN,
    MERGE,
    ROUNDABOUT,
    SWITCH_HIGHWAY,
    TOLLGATE,
    TURN_AROUND_WHEN_POSSIBLE,
    TURN,
    WAYPOINT
}
