/*
 * Builds nine int lookup tables once, when the class is first initialized, and then never
 * reassigns them. Each table turns a snapshot proto enum constant into a small case number. Every
 * array is sized by the enum's values().length and indexed by ordinal(), so table[e.ordinal()]
 * gives 1, 2, 3… for the listed constants and 0 for any other constant. Each constant is written
 * in its own try block. If a constant is absent from the enum at run time, the NoSuchFieldError
 * leaves that slot at 0 and the rest of the table is still filled.
 */
package com.obsatro.sdk.navigation.navigationresumesnapshot.infrastructure.mapper;

import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.NavigationResumeSnapshotOuterClass;

/**
 * Ordinal lookup tables used by switches over the snapshot proto enums.
 */
public abstract class NavigationResumeSnapshotSwitchMap {
    /**
     * Indexed by WaypointState ordinal. kArrived reads 1, kDeparted reads 2 and kPending reads 3,
     * so a switch that reads this table for kDeparted takes the case labelled 2.
     */
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$WaypointStatus$WaypointState;
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$UnitSystemType$UnitSystem;
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$UnitSystemType$Type;
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$ComputationSource;
    /**
     * Holds kJunction→1, kSignboard→2 and kElectronicTollCollection→3.
     */
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$JunctionViewType;
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$JunctionViewTimeOfDayType;
    /**
     * Holds kRequested→1, kBlockage→2, kBetterProposal→3 and kOutOfRange→4.
     */
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$PlanningReason;
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$ComputedAs;
    /**
     * Covers only the two populated oneof cases. The not-set case that a protobuf oneof case enum
     * carries reads 0.
     */
    public static final int[] $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$MapReferences$MapReferencesTypeCase;

    static {
        // Sizing by values().length makes every ordinal of the enum at run time a valid index.
        // Constants not listed below read 0, so they match no positive case number.
        int[] waypointStates = new int[NavigationResumeSnapshotOuterClass.WaypointStatus.WaypointState.values().length];
        try {
            // If kArrived cannot be resolved, NoSuchFieldError is thrown before the store happens.
            // The slot keeps 0 and the next try block still runs.
            waypointStates[NavigationResumeSnapshotOuterClass.WaypointStatus.WaypointState.kArrived.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            waypointStates[NavigationResumeSnapshotOuterClass.WaypointStatus.WaypointState.kDeparted.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            waypointStates[NavigationResumeSnapshotOuterClass.WaypointStatus.WaypointState.kPending.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after all three entries are written, and class initialization
        // completes before any other class can read it.
        $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$WaypointStatus$WaypointState = waypointStates;
        // Numbering restarts at 1 in each table. Here 1 means kMetric, while in the waypoint table
        // 1 means kArrived, so a lookup must use the table that belongs to the enum being switched
        // on.
        int[] unitSystems = new int[NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.values().length];
        try {
            unitSystems[NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.kMetric.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unitSystems[NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.kUs.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            unitSystems[NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.kUk.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$UnitSystemType$UnitSystem = unitSystems;
        // Only two constants are listed. kFixed reads 1, kDynamic reads 2, and every other slot
        // stays 0.
        int[] unitSystemTypes = new int[NavigationResumeSnapshotOuterClass.UnitSystemType.Type.values().length];
        try {
            unitSystemTypes[NavigationResumeSnapshotOuterClass.UnitSystemType.Type.kFixed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unitSystemTypes[NavigationResumeSnapshotOuterClass.UnitSystemType.Type.kDynamic.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$UnitSystemType$Type = unitSystemTypes;
        // Holds kOnline→1, kCache→2 and kOffline→3.
        int[] computationSources = new int[NavigationResumeSnapshotOuterClass.ComputationSource.values().length];
        try {
            computationSources[NavigationResumeSnapshotOuterClass.ComputationSource.kOnline.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            computationSources[NavigationResumeSnapshotOuterClass.ComputationSource.kCache.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            computationSources[NavigationResumeSnapshotOuterClass.ComputationSource.kOffline.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$ComputationSource = computationSources;
        int[] junctionViewTypes = new int[NavigationResumeSnapshotOuterClass.JunctionViewType.values().length];
        try {
            junctionViewTypes[NavigationResumeSnapshotOuterClass.JunctionViewType.kJunction.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            junctionViewTypes[NavigationResumeSnapshotOuterClass.JunctionViewType.kSignboard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            junctionViewTypes[NavigationResumeSnapshotOuterClass.JunctionViewType.kElectronicTollCollection.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$JunctionViewType = junctionViewTypes;
        // Holds kDay→1, kNight→2 and kAny→3. Any additional time-of-day constant reads 0.
        int[] junctionViewTimesOfDay = new int[NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType.values().length];
        try {
            junctionViewTimesOfDay[NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType.kDay.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            junctionViewTimesOfDay[NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType.kNight.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            junctionViewTimesOfDay[NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType.kAny.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$JunctionViewTimeOfDayType = junctionViewTimesOfDay;
        // Each number is stored at whatever ordinal the constant has at run time. Reordering the
        // proto enum therefore moves the slots but does not change the numbers: kOutOfRange still
        // reads 4.
        int[] planningReasons = new int[NavigationResumeSnapshotOuterClass.PlanningReason.values().length];
        try {
            planningReasons[NavigationResumeSnapshotOuterClass.PlanningReason.kRequested.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            planningReasons[NavigationResumeSnapshotOuterClass.PlanningReason.kBlockage.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            planningReasons[NavigationResumeSnapshotOuterClass.PlanningReason.kBetterProposal.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            planningReasons[NavigationResumeSnapshotOuterClass.PlanningReason.kOutOfRange.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$PlanningReason = planningReasons;
        // Two entries: kPrimary reads 1 and kPathAlternative reads 2.
        int[] computedAsValues = new int[NavigationResumeSnapshotOuterClass.ComputedAs.values().length];
        try {
            computedAsValues[NavigationResumeSnapshotOuterClass.ComputedAs.kPrimary.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            computedAsValues[NavigationResumeSnapshotOuterClass.ComputedAs.kPathAlternative.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$ComputedAs = computedAsValues;
        // Indexed by the oneof case ordinal. NDS_MAP_REFERENCES reads 1 and UNIFIED_MAP_REFERENCES
        // reads 2.
        int[] mapReferencesTypeCases = new int[NavigationResumeSnapshotOuterClass.MapReferences.MapReferencesTypeCase.values().length];
        try {
            mapReferencesTypeCases[NavigationResumeSnapshotOuterClass.MapReferences.MapReferencesTypeCase.NDS_MAP_REFERENCES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapReferencesTypeCases[NavigationResumeSnapshotOuterClass.MapReferences.MapReferencesTypeCase.UNIFIED_MAP_REFERENCES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tomtom$sdk$navigation$navigationresumesnapshot$protos$NavigationResumeSnapshotOuterClass$MapReferences$MapReferencesTypeCase = mapReferencesTypeCases;
    }
}
