/*
 * Builds eight int lookup tables at class initialization, as four pairs. Each pair is a
 * route-section enum and its counterpart in SectionsOuterClass. Each table is sized by its enum's
 * values().length and indexed by ordinal(), and listed constants get 1..n in declaration order
 * here. The two tables of a pair use the same numbers in the same name order, so case 3 means
 * MAJOR in one and kMajor in the other. Each store sits in its own try block that swallows
 * NoSuchFieldError. A constant missing at run time therefore leaves its slot at 0 without stopping
 * the other stores.
 */
package com.obsatro.sdk.navigation.navigationresumesnapshot.infrastructure.mapper;

import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.SectionsOuterClass;
import com.obsatro.sdk.routing.route.section.lane.Direction;
import com.obsatro.sdk.routing.route.section.lane.LaneSeparator;
import com.obsatro.sdk.routing.route.section.traffic.MagnitudeOfDelay;
import com.obsatro.sdk.routing.route.section.traffic.SimpleCategory;

/**
 * Ordinal lookup tables used by switches over route section enums and their proto counterparts.
 */
public abstract class SectionsSwitchMap {
    /**
     * Route-side magnitude table: MINOR→1, MODERATE→2, MAJOR→3 and INDEFINITE→4.
     */
    public static final int[] $SwitchMap$com$tomtom$sdk$routing$route$section$traffic$MagnitudeOfDelay;
    /**
     * Proto-side magnitude table, numbered like the route-side table: kMinor→1 through
     * kIndefinite→4.
     */
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$SectionsOuterClass$TrafficSection$MagnitudeOfDelay;
    /**
     * Route-side category table: JAM→1, ROAD_WORK→2, ROAD_CLOSURE→3 and OTHER→4.
     */
    public static final int[] $SwitchMap$com$tomtom$sdk$routing$route$section$traffic$SimpleCategory;
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$SectionsOuterClass$SimpleCategory;
    /**
     * Route-side lane separator table with twelve entries, NO_MARKING→1 through
     * PHYSICAL_DIVIDER→12.
     */
    public static final int[] $SwitchMap$com$tomtom$sdk$routing$route$section$lane$LaneSeparator;
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$SectionsOuterClass$LaneSeparator;
    /**
     * Route-side direction table: STRAIGHT→1, right-hand turns →2 to 5 and left-hand turns →6 to
     * 9.
     */
    public static final int[] $SwitchMap$com$tomtom$sdk$routing$route$section$lane$Direction;
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$SectionsOuterClass$Direction;

    static {
        // Sized by MagnitudeOfDelay.values().length, so every ordinal of that enum is a valid
        // index. Constants beyond the four listed read 0.
        int[] magnitudesOfDelay = new int[MagnitudeOfDelay.values().length];
        try {
            // If MINOR cannot be resolved at run time, NoSuchFieldError is caught here, its slot
            // stays 0, and MODERATE is still written.
            magnitudesOfDelay[MagnitudeOfDelay.MINOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            magnitudesOfDelay[MagnitudeOfDelay.MODERATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            magnitudesOfDelay[MagnitudeOfDelay.MAJOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            magnitudesOfDelay[MagnitudeOfDelay.INDEFINITE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$routing$route$section$traffic$MagnitudeOfDelay = magnitudesOfDelay;
        // The proto enum's ordinals are independent of the route enum's ordinals. Both tables map
        // to the same 1..4 numbers, so a lookup must use the table of the enum actually in hand.
        int[] protoMagnitudesOfDelay = new int[SectionsOuterClass.TrafficSection.MagnitudeOfDelay.values().length];
        try {
            protoMagnitudesOfDelay[SectionsOuterClass.TrafficSection.MagnitudeOfDelay.kMinor.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoMagnitudesOfDelay[SectionsOuterClass.TrafficSection.MagnitudeOfDelay.kModerate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoMagnitudesOfDelay[SectionsOuterClass.TrafficSection.MagnitudeOfDelay.kMajor.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoMagnitudesOfDelay[SectionsOuterClass.TrafficSection.MagnitudeOfDelay.kIndefinite.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$SectionsOuterClass$TrafficSection$MagnitudeOfDelay = protoMagnitudesOfDelay;
        // JAM reads 1 and OTHER reads 4. A category constant not named here reads 0 and so matches
        // none of the four numbers.
        int[] simpleCategories = new int[SimpleCategory.values().length];
        try {
            simpleCategories[SimpleCategory.JAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            simpleCategories[SimpleCategory.ROAD_WORK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            simpleCategories[SimpleCategory.ROAD_CLOSURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            simpleCategories[SimpleCategory.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$routing$route$section$traffic$SimpleCategory = simpleCategories;
        // Proto categories use the numbering of the route-side table: kRoadClosure reads 3, as
        // ROAD_CLOSURE does.
        int[] protoSimpleCategories = new int[SectionsOuterClass.SimpleCategory.values().length];
        try {
            protoSimpleCategories[SectionsOuterClass.SimpleCategory.kJam.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoSimpleCategories[SectionsOuterClass.SimpleCategory.kRoadWork.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoSimpleCategories[SectionsOuterClass.SimpleCategory.kRoadClosure.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoSimpleCategories[SectionsOuterClass.SimpleCategory.kOther.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$SectionsOuterClass$SimpleCategory = protoSimpleCategories;
        // Twelve entries in a fixed name order. For example, SHADED_AREA_MARKING reads 8 and
        // CROSSING_ALERT reads 11.
        int[] laneSeparators = new int[LaneSeparator.values().length];
        try {
            laneSeparators[LaneSeparator.NO_MARKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            laneSeparators[LaneSeparator.LONG_DASHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            laneSeparators[LaneSeparator.DOUBLE_SOLID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            laneSeparators[LaneSeparator.SINGLE_SOLID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            laneSeparators[LaneSeparator.SOLID_DASHED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            laneSeparators[LaneSeparator.DASHED_SOLID.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            laneSeparators[LaneSeparator.SHORT_DASHED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbering continues the sequence above: 8 follows SHORT_DASHED's 7.
            laneSeparators[LaneSeparator.SHADED_AREA_MARKING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            laneSeparators[LaneSeparator.DASHED_BLOCKS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            laneSeparators[LaneSeparator.DOUBLE_DASHED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            laneSeparators[LaneSeparator.CROSSING_ALERT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            laneSeparators[LaneSeparator.PHYSICAL_DIVIDER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$routing$route$section$lane$LaneSeparator = laneSeparators;
        // Proto separator table with the route-side numbering. kDashedBlocks and DASHED_BLOCKS
        // both read 9, and kPhysicalDivider and PHYSICAL_DIVIDER both read 12.
        int[] protoLaneSeparators = new int[SectionsOuterClass.LaneSeparator.values().length];
        try {
            protoLaneSeparators[SectionsOuterClass.LaneSeparator.kNoMarking.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoLaneSeparators[SectionsOuterClass.LaneSeparator.kLongDashed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoLaneSeparators[SectionsOuterClass.LaneSeparator.kDoubleSolid.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoLaneSeparators[SectionsOuterClass.LaneSeparator.kSingleSolid.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            protoLaneSeparators[SectionsOuterClass.LaneSeparator.kSolidDashed.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            protoLaneSeparators[SectionsOuterClass.LaneSeparator.kDashedSolid.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            protoLaneSeparators[SectionsOuterClass.LaneSeparator.kShortDashed.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            protoLaneSeparators[SectionsOuterClass.LaneSeparator.kShadedAreaMarking.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            protoLaneSeparators[SectionsOuterClass.LaneSeparator.kDashedBlocks.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            protoLaneSeparators[SectionsOuterClass.LaneSeparator.kDoubleDashed.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            protoLaneSeparators[SectionsOuterClass.LaneSeparator.kCrossingAlert.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // Final separator entry, so 12 is the highest number any separator table holds.
            protoLaneSeparators[SectionsOuterClass.LaneSeparator.kPhysicalDivider.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$SectionsOuterClass$LaneSeparator = protoLaneSeparators;
        // Direction numbering groups by side. STRAIGHT is 1, the right turns SLIGHT_RIGHT, RIGHT,
        // SHARP_RIGHT and RIGHT_U_TURN are 2 to 5, and the left turns SLIGHT_LEFT, LEFT,
        // SHARP_LEFT and LEFT_U_TURN are 6 to 9.
        int[] directions = new int[Direction.values().length];
        try {
            directions[Direction.STRAIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directions[Direction.SLIGHT_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directions[Direction.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directions[Direction.SHARP_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // RIGHT_U_TURN reads 5, the end of the right-hand group. The left-hand group starts at
            // 6 with SLIGHT_LEFT.
            directions[Direction.RIGHT_U_TURN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            directions[Direction.SLIGHT_LEFT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            directions[Direction.LEFT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            directions[Direction.SHARP_LEFT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            directions[Direction.LEFT_U_TURN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$routing$route$section$lane$Direction = directions;
        // Proto directions follow the route-side direction numbering. kDirSharpRight reads 4 like
        // SHARP_RIGHT, and kDirLeftUTurn reads 9 like LEFT_U_TURN.
        int[] protoDirections = new int[SectionsOuterClass.Direction.values().length];
        try {
            protoDirections[SectionsOuterClass.Direction.kDirStraight.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protoDirections[SectionsOuterClass.Direction.kDirSlightRight.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protoDirections[SectionsOuterClass.Direction.kDirRight.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            protoDirections[SectionsOuterClass.Direction.kDirSharpRight.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            protoDirections[SectionsOuterClass.Direction.kDirRightUTurn.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            protoDirections[SectionsOuterClass.Direction.kDirSlightLeft.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            protoDirections[SectionsOuterClass.Direction.kDirLeft.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            protoDirections[SectionsOuterClass.Direction.kDirSharpLeft.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            protoDirections[SectionsOuterClass.Direction.kDirLeftUTurn.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Last assignment of the initializer. Once it runs, all eight fields hold fully written
        // arrays.
        $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$SectionsOuterClass$Direction = protoDirections;
    }
}
