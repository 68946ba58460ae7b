/*
 * Serializable enum of 44 guidance maneuvers: departure, waypoint and arrival variants, turns,
 * roundabout exits, motorway and carpool lane changes, ferry and car train boarding, border
 * crossings and tollgates. EnumSwitchMaps indexes arrays by these ordinals, so adding, removing or
 * reordering constants changes which switch label each one reaches.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ManeuverType {
    DEPART,
    WAYPOINT_REACHED,
    WAYPOINT_LEFT,
    WAYPOINT_RIGHT,
    WAYPOINT_AHEAD,
    ARRIVE,
    ARRIVE_LEFT,
    ARRIVE_RIGHT,
    ARRIVE_AHEAD,
    STRAIGHT,
    KEEP_LEFT,
    KEEP_RIGHT,
    SLIGHT_RIGHT,
    TURN_RIGHT,
    SHARP_RIGHT,
    SLIGHT_LEFT,
    TURN_LEFT,
    SHARP_LEFT,
    MAKE_UTURN,
    ROUNDABOUT_STRAIGHT,
    ROUNDABOUT_SHARP_RIGHT,
    ROUNDABOUT_RIGHT,
    ROUNDABOUT_SLIGHT_RIGHT,
    ROUNDABOUT_SLIGHT_LEFT,
    ROUNDABOUT_LEFT,
    ROUNDABOUT_SHARP_LEFT,
    ROUNDABOUT_BACK,
    EXIT_ROUNDABOUT,
    EXIT_MOTORWAY_LEFT,
    EXIT_MOTORWAY_RIGHT,
    SWITCH_MOTORWAY_LEFT,
    SWITCH_MOTORWAY_RIGHT,
    ENTER_CARPOOL_LANE_LEFT,
    ENTER_CARPOOL_LANE_RIGHT,
    EXIT_CARPOOL_LANE_LEFT,
    EXIT_CARPOOL_LANE_RIGHT,
    MERGE_LEFT_LANE,
    MERGE_RIGHT_LANE,
    TAKE_SHIP_FERRY,
    TAKE_CAR_TRAIN,
    LEAVE_SHIP_FERRY,
    LEAVE_CAR_TRAIN,
    CROSS_BORDER,
    TOLLGATE;

    /**
     * Typed as RouteEventKindCompanion; callers reach the serializer through this field.
     */
    public static final RouteEventKindCompanion Companion = new RouteEventKindCompanion();

    /**
     * The serializer comes from ManeuverTypeSerializerProvider and is built on first access; under
     * PUBLICATION the first result wins a race.
     */
    public static final Lazy $serializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ManeuverTypeSerializerProvider.INSTANCE);

    ManeuverType() {
    }
}
