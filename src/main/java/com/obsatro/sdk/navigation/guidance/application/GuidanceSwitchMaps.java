/*
 * Builds a lookup table once, when the class loads, that maps each lane Direction's ordinal to a
 * fixed number from 1 to 9. Code that reads the table can branch on that number instead of the
 * enum constant.
 */
package com.obsatro.sdk.navigation.guidance.application;

import com.obsatro.sdk.navigation.guidance.domain.triggering.AnnouncementPhase;
import com.obsatro.sdk.routing.route.section.lane.Direction;

public abstract class GuidanceSwitchMaps {
    // Holds the lane Direction ordinal mapping; the phase mapping is built but not stored.
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$guidance$domain$triggering$AnnouncementPhase;

    static {
        int[] phaseOrdinals = new int[AnnouncementPhase.values().length];
        try {
            phaseOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            phaseOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            phaseOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            phaseOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            phaseOrdinals[4] = 5;
        } catch (NoSuchFieldError e) {}
        // The array is sized from the runtime Direction count, so any ordinal is a valid index.
        // Constants not assigned below keep 0.
        int[] directionOrdinals = new int[Direction.values().length];
        // Each store sits in its own try. If a named constant is missing from Direction at
        // runtime, the NoSuchFieldError is dropped and the other entries are still filled.
        try {
            directionOrdinals[Direction.STRAIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionOrdinals[Direction.SLIGHT_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, the slot at RIGHT's ordinal gets 3, whatever that ordinal is.
            directionOrdinals[Direction.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directionOrdinals[Direction.SHARP_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            directionOrdinals[Direction.RIGHT_U_TURN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            directionOrdinals[Direction.SLIGHT_LEFT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            directionOrdinals[Direction.LEFT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            directionOrdinals[Direction.SHARP_LEFT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            directionOrdinals[Direction.LEFT_U_TURN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // The field is set during static initialization, so any reader sees the table with every
        // entry already stored.
        $SwitchMap$com$tomtom$sdk$navigation$guidance$domain$triggering$AnnouncementPhase = directionOrdinals;
    }
}
