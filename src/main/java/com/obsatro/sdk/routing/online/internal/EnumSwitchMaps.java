/*
 * Builds, once at class load, int arrays indexed by an enum constant's ordinal whose entries are
 * the case labels a switch jumps to. There is one array each for ManeuverType, EightValueEnum,
 * ThreeValueEnum and PaymentMethod. Each array is sized by values().length and filled one store at
 * a time. Each store sits in its own try, and an empty catch swallows a NoSuchFieldError, so one
 * failed store does not stop the remaining ones. Any ordinal that is never stored keeps Java's
 * default of 0, which matches no label.
 */
package com.obsatro.sdk.routing.online.internal;

// Ordinal-to-case-label tables used by switches over these enums.
public abstract class EnumSwitchMaps {
    /**
     * Holds 44 entries, one per ManeuverType constant, and the labels 1 through 44 each appear
     * exactly once; reordering ManeuverType shifts ordinals and sends switches to the wrong
     * labels.
     */
    public static final int[] maneuverTypeSwitchMap;
    /**
     * Maps ordinal i to label i + 1 for ordinals 0 through 7.
     */
    public static final int[] eightValueEnumSwitchMap;

    static {
        // Stores are ordered by label, not by ordinal, so the indices jump: DEPART (0) gets 1,
        // then WAYPOINT_LEFT, WAYPOINT_RIGHT and WAYPOINT_AHEAD (2 to 4) get 2 to 4.
        int[] maneuverTypeMap = new int[ManeuverType.values().length];
        try {
            maneuverTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // WAYPOINT_REACHED (ordinal 1) comes after the other waypoint constants and so gets
            // label 5.
            maneuverTypeMap[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[8] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // ARRIVE (ordinal 5) gets 9, after ARRIVE_LEFT, ARRIVE_RIGHT and ARRIVE_AHEAD take 6
            // to 8; STRAIGHT (9) then gets 10.
            maneuverTypeMap[5] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // Ordinals 12 to 18, SLIGHT_RIGHT through MAKE_UTURN, take labels 11 to 17 before
            // KEEP_LEFT and KEEP_RIGHT.
            maneuverTypeMap[12] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[13] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[14] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[15] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[16] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[17] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[18] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // KEEP_LEFT (10) and KEEP_RIGHT (11) come after the turns and get labels 18 and 19.
            maneuverTypeMap[10] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[11] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[19] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            // The roundabout turns run out of ordinal order: ROUNDABOUT_SLIGHT_RIGHT (22) gets 21,
            // ROUNDABOUT_RIGHT (21) gets 22, ROUNDABOUT_SHARP_RIGHT (20) gets 23, and the left
            // turns 25, 24 and 23 get 24, 25 and 26.
            maneuverTypeMap[22] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[21] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[20] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[25] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[24] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[23] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            // From ROUNDABOUT_BACK (26) up to TOLLGATE (43), ordinal i gets label i + 1.
            maneuverTypeMap[26] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[27] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[28] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[29] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[30] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[31] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[32] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[33] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[34] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[35] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[36] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[37] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[38] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[39] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[40] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[41] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[42] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            maneuverTypeMap[43] = 44;
        } catch (NoSuchFieldError e) {}
        maneuverTypeSwitchMap = maneuverTypeMap;
        // If EightValueEnum had fewer than eight constants, the store at index 7 would throw
        // ArrayIndexOutOfBoundsException, which the catch does not take, and the class would fail
        // to initialise.
        int[] eightValueEnumMap = new int[EightValueEnum.values().length];
        try {
            eightValueEnumMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eightValueEnumMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eightValueEnumMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            eightValueEnumMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            eightValueEnumMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            eightValueEnumMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            eightValueEnumMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            eightValueEnumMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        eightValueEnumSwitchMap = eightValueEnumMap;
        // ThreeValueEnum ordinals 0 to 2 get labels 1 to 3, in order.
        int[] threeValueEnumMap = new int[ThreeValueEnum.values().length];
        try {
            threeValueEnumMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            threeValueEnumMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            threeValueEnumMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // PaymentMethod's eleven constants, CASH_COINS_AND_BILLS (0) through SUBSCRIPTION (10),
        // get labels 1 to 11, so ordinal i maps to i + 1.
        int[] paymentMethodMap = new int[PaymentMethod.values().length];
        try {
            paymentMethodMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodMap[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodMap[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMethodMap[10] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
