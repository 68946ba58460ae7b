/*
 * Builds a lookup table from each Direction constant's ordinal to a case number from 1 to 9, so
 * code can branch on a Direction through a fixed int index. The table is filled once during class
 * initialization and then shared through the public static array.
 */
package com.obsatro.sdk.navigation.ui.internal;

import com.obsatro.sdk.routing.route.section.lane.Direction;

/**
 * Maps {@link Direction} ordinals to switch case indices.
 */
public abstract class DirectionSwitchMap {
    public static final int[] $SwitchMap$com$tomtom$sdk$routing$route$section$lane$Direction;

    static {
        // Sized from the current enum, so every ordinal is a valid index; slots for constants not
        // listed below keep the default 0.
        int[] ordinals = new int[Direction.values().length];
        // Each assignment has its own try, so a constant missing from Direction at run time raises
        // NoSuchFieldError and skips only its slot instead of failing class initialization.
        try {
            ordinals[Direction.STRAIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Direction.SLIGHT_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Direction.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Direction.SHARP_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Direction.RIGHT_U_TURN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Direction.SLIGHT_LEFT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Direction.LEFT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Direction.SHARP_LEFT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Direction.LEFT_U_TURN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // The array is mutable, so any write through this field changes the mapping for every
        // reader; e.g. RIGHT's slot holds 3.
        $SwitchMap$com$tomtom$sdk$routing$route$section$lane$Direction = ordinals;
    }
}
