/*
 * The two static tables are built once at class initialisation and sized to each enum's constant
 * count at run time. Each ordinal maps to case 1 or 2, and any constant not listed keeps Java's
 * default of 0.
 */
package com.obsatro.sdk.navigation.ui.internal;

import com.obsatro.sdk.routing.route.instruction.common.ExitDirection;
import com.obsatro.sdk.routing.route.instruction.merge.MergeSide;

// Enum ordinal to switch case lookup tables
public abstract class InstructionSwitchMaps {
    public static final int[] $SwitchMap$com$tomtom$sdk$routing$route$instruction$merge$MergeSide;
    public static final int[] $SwitchMap$com$tomtom$sdk$routing$route$instruction$common$ExitDirection;

    static {
        // For example, TO_LEFT_LANE's slot holds 2 and every other MergeSide slot holds 0.
        int[] mergeSides = new int[MergeSide.values().length];
        // The NoSuchFieldError catch lets initialisation continue when the constant is absent from
        // the MergeSide class present at run time; its slot then stays 0.
        try {
            mergeSides[MergeSide.TO_RIGHT_LANE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mergeSides[MergeSide.TO_LEFT_LANE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$routing$route$instruction$merge$MergeSide = mergeSides;
        int[] exitDirections = new int[ExitDirection.values().length];
        // RIGHT maps to 1 and LEFT to 2, mirroring the MergeSide table.
        try {
            exitDirections[ExitDirection.RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            exitDirections[ExitDirection.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$routing$route$instruction$common$ExitDirection = exitDirections;
    }
}
