package com.obsatro.sdk.navigation.navigationresumesnapshot.infrastructure.mapper

import com.google.protobuf.kotlin.toByteString
import com.obsatro.sdk.common.measures.UnitSystem
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.UnitSystemType
import com.obsatro.sdk.navigation.arrival.WaypointState
import com.obsatro.sdk.navigation.arrival.WaypointStatus
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.NavigationResumeSnapshotOuterClass
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.SectionsOuterClass
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.routing.ComputationSource
import com.obsatro.sdk.routing.route.ComputedAs
import com.obsatro.sdk.routing.route.GuidanceProgress
import com.obsatro.sdk.routing.route.PlanningReason
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteModificationHistory
import com.obsatro.sdk.routing.route.RouteTimestamp
import com.obsatro.sdk.routing.route.junctionview.JunctionViewTimeOfDayType
import com.obsatro.sdk.routing.route.junctionview.JunctionViewType
import com.obsatro.sdk.routing.route.section.Sections
import com.obsatro.sdk.routing.route.section.lane.Direction
import com.obsatro.sdk.routing.route.section.lane.LaneSeparator
import com.obsatro.sdk.routing.route.section.traffic.MagnitudeOfDelay
import com.obsatro.sdk.routing.route.section.traffic.SimpleCategory

/**
 * Converts a navigation resume snapshot and everything nested in it into protobuf messages. Every
 * enum-like mapping ends in an else that throws IllegalArgumentException, so one unmapped value
 * anywhere fails the whole conversion rather than dropping that item. Lists are copied in their
 * input order.
 */
internal object NavigationResumeSnapshotMapper {
    /**
     * Entry point. Every call builds a new message. The route progress map becomes a repeated list
     * of key/value entries, ordered as the map iterates. The language is written as a language tag
     * string.
     */
    fun toNavigationResumeSnapshot(
        navigationResumeSnapshot: NavigationResumeSnapshot,
    ): NavigationResumeSnapshotOuterClass.NavigationResumeSnapshot =
        NavigationResumeSnapshotOuterClass.NavigationResumeSnapshot
            .newBuilder()
            .setDate(navigationResumeSnapshot.date)
            .setRoutePlan(navigationResumeSnapshot.routePlan.toProto())
            .addAllRouteProgress(
                navigationResumeSnapshot.routeProgress.map {
                    // Each map entry stores the key's value, not the key object.
                    NavigationResumeSnapshotOuterClass.RouteProgressEntry
                        .newBuilder()
                        .setKey(it.key.value)
                        .setValue(
                            it.value.toProto(),
                        ).build()
                },
            ).setUnitSystem(navigationResumeSnapshot.unitSystem.toProto())
            .setLanguage(navigationResumeSnapshot.language.toLanguageTag())
            .addAllWaypointStatusHistory(
                navigationResumeSnapshot.waypointStatusHistory.map {
                    // The status history keeps its input order.
                    it.toProto()
                },
            ).build()

    private fun RoutePlan.toProto(): NavigationResumeSnapshotOuterClass.RoutePlan =
        NavigationResumeSnapshotOuterClass.RoutePlan.newBuilder().run {
            setRoute(route.toProto())
            // This setter must stay the last statement in the run block, because run returns its
            // result (the builder) and build() is then called on that value.
            setRoutePlanningOptions(
                RoutePlanningOptionsMapper.run {
                    // The mapper's toProto extensions are members of RoutePlanningOptionsMapper,
                    // so they resolve only inside its run scope.
                    routePlanningOptions.toProto()
                },
            )
        }.build()

    /**
     * Durations are written as whole seconds, truncated toward zero: 125.9 s is stored as 125.
     * Distances are written in meters.
     */
    private fun RouteProgress.toProto(): NavigationResumeSnapshotOuterClass.RouteProgress =
        NavigationResumeSnapshotOuterClass.RouteProgress
            .newBuilder()
            .setDistanceAlongRoute(distanceAlongRoute.inMeters())
            .addAllRemainingRouteStopsProgress(
                remainingRouteStopsProgress.map {
                    NavigationResumeSnapshotOuterClass.RouteStopProgress
                        .newBuilder()
                        .setRouteStopId(it.routeStopId.value.toString())
                        .setRemainingTime(it.remainingTime.inWholeSeconds)
                        .setRemainingDistance(it.remainingDistance.inMeters())
                        .setRemainingTrafficDelay(it.remainingTrafficDelay.inWholeSeconds)
                        .build()
                },
            ).build()

    /**
     * Both fields are always set. The type records whether the choice is Fixed or Dynamic, and
     * unitSystem records the concrete system. Any other subtype or unit system throws.
     */
    private fun UnitSystemType.toProto(): NavigationResumeSnapshotOuterClass.UnitSystemType =
        NavigationResumeSnapshotOuterClass.UnitSystemType
            .newBuilder()
            .setType(
                when (this) {
                    is UnitSystemType.Fixed -> {
                        NavigationResumeSnapshotOuterClass.UnitSystemType.Type.kFixed
                    }

                    is UnitSystemType.Dynamic -> {
                        NavigationResumeSnapshotOuterClass.UnitSystemType.Type.kDynamic
                    }

                    else -> throw IllegalArgumentException("Unknown UnitSystemType")
                },
            ).setUnitSystem(
                when (unitSystem) {
                    UnitSystem.Metric -> NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.kMetric
                    UnitSystem.US -> NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.kUs
                    UnitSystem.UK -> NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.kUk
                    else -> throw IllegalArgumentException("Unknown UnitSystem")
                },
            ).build()

    /**
     * The state maps to one of three values and anything else throws. The waypoint itself goes
     * through RoutePlanningOptionsMapper.
     */
    private fun WaypointStatus.toProto(): NavigationResumeSnapshotOuterClass.WaypointStatus =
        NavigationResumeSnapshotOuterClass.WaypointStatus
            .newBuilder()
            .setState(
                when (state) {
                    WaypointState.Arrived -> NavigationResumeSnapshotOuterClass.WaypointStatus.WaypointState.kArrived
                    WaypointState.Departed -> NavigationResumeSnapshotOuterClass.WaypointStatus.WaypointState.kDeparted
                    WaypointState.Pending -> NavigationResumeSnapshotOuterClass.WaypointStatus.WaypointState.kPending
                    else -> throw IllegalArgumentException("Unknown WaypointState")
                },
            ).setWaypoint(
                RoutePlanningOptionsMapper.run {
                    waypoint.toProto()
                },
            ).build()

    /**
     * Only these three view types map. Any other value throws.
     */
    private fun JunctionViewType.toProto(): NavigationResumeSnapshotOuterClass.JunctionViewType =
        when (this) {
            JunctionViewType.Junction -> NavigationResumeSnapshotOuterClass.JunctionViewType.kJunction
            JunctionViewType.Signboard -> NavigationResumeSnapshotOuterClass.JunctionViewType.kSignboard
            JunctionViewType.ElectronicTollCollection -> NavigationResumeSnapshotOuterClass.JunctionViewType.kElectronicTollCollection
            else -> throw IllegalArgumentException("Unknown JunctionViewType value")
        }

    /**
     * Only Day, Night and Any map. Any other value throws.
     */
    private fun JunctionViewTimeOfDayType.toProto(): NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType =
        when (this) {
            JunctionViewTimeOfDayType.Day -> NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType.kDay
            JunctionViewTimeOfDayType.Night -> NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType.kNight
            JunctionViewTimeOfDayType.Any -> NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType.kAny
            else -> throw IllegalArgumentException("Unknown JunctionViewTimeOfDayType value")
        }

    /**
     * Required fields are always set. The optional ones (remaining budget, plannedWith,
     * guidanceProgress) are set only when non-null. Protobuf setters reject null, so the null
     * checks must stay in place.
     */
    private fun Route.toProto(): NavigationResumeSnapshotOuterClass.NavigationRoute =
        NavigationResumeSnapshotOuterClass.NavigationRoute
            .newBuilder()
            .setId(id.value)
            .setSummary(summary.toProto())
            .addAllLegs(legs.map { it.toProto() })
            .addAllRouteStops(
                routeStops.map {
                    // Route stops share the waypoint mapping from RoutePlanningOptionsMapper.
                    RoutePlanningOptionsMapper.run { it.toProto() }
                },
            ).setSections(sections.toProto())
            .setModificationHistory(modificationHistory.toProto())
            .addAllForkPoints(
                forkPoints.map {
                    // The fork point index is copied as-is. The location uses the shared
                    // coordinate mapping.
                    NavigationResumeSnapshotOuterClass.ForkPoint
                        .newBuilder()
                        .setForkingRouteId(it.forkingRouteId.value)
                        .setLocation(it.location.toProto())
                        .setIndex(it.index)
                        .build()
                },
            ).setGuidanceProgressOffset(guidanceProgressOffset.inMeters())
            .setComputedAs(computedAs.toProto())
            .addAllRoutePoints(
                routePoints.map {
                    // Travel time is truncated to whole seconds and the route offset is in meters.
                    NavigationResumeSnapshotOuterClass.RoutePoint
                        .newBuilder()
                        .setCoordinate(it.coordinate.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setTravelTime(it.travelTime.inWholeSeconds)
                        .apply {
                            // With no remaining budget the field is left unset, so a reader can
                            // tell "absent" apart from a default value.
                            if (it.remainingBudget != null) {
                                setRemainingBudget(it.remainingBudget!!.toProto())
                            }
                        }.build()
                },
            ).setPlanningReason(planningReason.toProto())
            .addAllJunctionViews(
                junctionViews.map {
                    // Both the start and end offsets are written in meters. The type and the time
                    // of day go through the throwing enum mappings below.
                    NavigationResumeSnapshotOuterClass.JunctionViewInformation
                        .newBuilder()
                        .setId(it.id.value)
                        .setType(it.type.toProto())
                        .setTimeOfDayType(it.timeOfDayType.toProto())
                        .setStartRouteOffset(it.startRouteOffset.inMeters())
                        .setEndRouteOffset(it.endRouteOffset.inMeters())
                        .build()
                },
            ).setComputationSource(computationSource.toProto())
            .apply {
                // When plannedWith is null the field stays unset. When present it is mapped
                // through RoutePlanningOptionsMapper, which is why it needs that run scope.
                if (plannedWith != null) {
                    setPlannedWith(
                        RoutePlanningOptionsMapper.run {
                            plannedWith!!.toProto()
                        },
                    )
                }
            }.apply {
                // When guidanceProgress is null the field stays unset.
                if (guidanceProgress != null) {
                    setGuidanceProgress(guidanceProgress!!.toProto())
                }
            }.build()

    /**
     * Every section kind writes its section location, route offset and length in meters, then any
     * fields specific to that kind. Each list keeps its input order, and an empty list becomes an
     * empty repeated field.
     */
    private fun Sections.toProto(): SectionsOuterClass.Sections =
        SectionsOuterClass.Sections
            .newBuilder()
            .addAllLaneSections(
                laneSections.map {
                    SectionsOuterClass.LaneSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .addAllLanes(
                            it.lanes.map { lane ->
                                SectionsOuterClass.Lane
                                    .newBuilder()
                                    .addAllDirections(
                                        lane.directions.map { direction ->
                                            when (direction) {
                                                // Each lane direction maps one to one. Any direction
                                                // not listed throws.
                                                Direction.STRAIGHT -> SectionsOuterClass.Direction.kDirStraight
                                                Direction.SLIGHT_RIGHT -> SectionsOuterClass.Direction.kDirSlightRight
                                                Direction.RIGHT -> SectionsOuterClass.Direction.kDirRight
                                                Direction.SHARP_RIGHT -> SectionsOuterClass.Direction.kDirSharpRight
                                                Direction.RIGHT_U_TURN -> SectionsOuterClass.Direction.kDirRightUTurn
                                                Direction.SLIGHT_LEFT -> SectionsOuterClass.Direction.kDirSlightLeft
                                                Direction.LEFT -> SectionsOuterClass.Direction.kDirLeft
                                                Direction.SHARP_LEFT -> SectionsOuterClass.Direction.kDirSharpLeft
                                                Direction.LEFT_U_TURN -> SectionsOuterClass.Direction.kDirLeftUTurn
                                                else -> throw IllegalArgumentException("Unknown direction")
                                            }
                                        },
                                    ).apply {
                                        // The optional follow direction uses the same table as the
                                        // directions list above. Keep the two tables identical, or
                                        // a direction will encode differently in the two fields. A
                                        // null follow leaves the field unset.
                                        lane.follow?.let { direction ->
                                            setFollow(
                                                when (direction) {
                                                    Direction.STRAIGHT -> SectionsOuterClass.Direction.kDirStraight
                                                    Direction.SLIGHT_RIGHT -> SectionsOuterClass.Direction.kDirSlightRight
                                                    Direction.RIGHT -> SectionsOuterClass.Direction.kDirRight
                                                    Direction.SHARP_RIGHT -> SectionsOuterClass.Direction.kDirSharpRight
                                                    Direction.RIGHT_U_TURN -> SectionsOuterClass.Direction.kDirRightUTurn
                                                    Direction.SLIGHT_LEFT -> SectionsOuterClass.Direction.kDirSlightLeft
                                                    Direction.LEFT -> SectionsOuterClass.Direction.kDirLeft
                                                    Direction.SHARP_LEFT -> SectionsOuterClass.Direction.kDirSharpLeft
                                                    Direction.LEFT_U_TURN -> SectionsOuterClass.Direction.kDirLeftUTurn
                                                    else -> throw IllegalArgumentException("Unknown direction")
                                                },
                                            )
                                        }
                                    }.build()
                            },
                        ).addAllLaneSeparators(
                            it.laneSeparators.map { laneSeparator ->
                                when (laneSeparator) {
                                    // Every separator kind needs its own case. An unlisted value
                                    // throws and aborts the whole snapshot.
                                    LaneSeparator.NO_MARKING -> SectionsOuterClass.LaneSeparator.kNoMarking
                                    LaneSeparator.LONG_DASHED -> SectionsOuterClass.LaneSeparator.kLongDashed
                                    LaneSeparator.DOUBLE_SOLID -> SectionsOuterClass.LaneSeparator.kDoubleSolid
                                    LaneSeparator.SINGLE_SOLID -> SectionsOuterClass.LaneSeparator.kSingleSolid
                                    LaneSeparator.SOLID_DASHED -> SectionsOuterClass.LaneSeparator.kSolidDashed
                                    LaneSeparator.DASHED_SOLID -> SectionsOuterClass.LaneSeparator.kDashedSolid
                                    LaneSeparator.SHORT_DASHED -> SectionsOuterClass.LaneSeparator.kShortDashed
                                    LaneSeparator.SHADED_AREA_MARKING -> SectionsOuterClass.LaneSeparator.kShadedAreaMarking
                                    LaneSeparator.DASHED_BLOCKS -> SectionsOuterClass.LaneSeparator.kDashedBlocks
                                    LaneSeparator.DOUBLE_DASHED -> SectionsOuterClass.LaneSeparator.kDoubleDashed
                                    LaneSeparator.CROSSING_ALERT -> SectionsOuterClass.LaneSeparator.kCrossingAlert
                                    LaneSeparator.PHYSICAL_DIVIDER -> SectionsOuterClass.LaneSeparator.kPhysicalDivider
                                    else -> throw IllegalArgumentException("Unknown lane separator")
                                }
                            },
                        ).setIsManeuver(it.isManeuver)
                        .build()
                },
            ).addAllTrafficSections(
                trafficSections.map {
                    // Effective speed is written in whole km/h and delay in whole seconds,
                    // truncated, so 90.7 s becomes 90.
                    SectionsOuterClass.TrafficSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .setSimpleCategory(
                            when (it.simpleCategory) {
                                // Only these four categories map. Any other category throws.
                                SimpleCategory.JAM -> SectionsOuterClass.SimpleCategory.kJam
                                SimpleCategory.ROAD_WORK -> SectionsOuterClass.SimpleCategory.kRoadWork
                                SimpleCategory.ROAD_CLOSURE -> SectionsOuterClass.SimpleCategory.kRoadClosure
                                SimpleCategory.OTHER -> SectionsOuterClass.SimpleCategory.kOther
                                else -> throw IllegalArgumentException("Unknown simple category")
                            },
                        ).setEffectiveSpeed(it.effectiveSpeed.inWholeKilometersPerHour())
                        .setDelay(it.delay.inWholeSeconds)
                        .apply {
                            // This when has no else branch, so it must cover every
                            // MagnitudeOfDelay value. A new value breaks compilation here, while
                            // the other mappings in this object fail only at run time. An absent
                            // magnitude leaves the proto field unset.
                            if (it.magnitudeOfDelay != null) {
                                setMagnitudeOfDelay(
                                    when (it.magnitudeOfDelay!!) {
                                        MagnitudeOfDelay.MINOR -> SectionsOuterClass.TrafficSection.MagnitudeOfDelay.kMinor
                                        MagnitudeOfDelay.MODERATE -> SectionsOuterClass.TrafficSection.MagnitudeOfDelay.kModerate
                                        MagnitudeOfDelay.MAJOR -> SectionsOuterClass.TrafficSection.MagnitudeOfDelay.kMajor
                                        MagnitudeOfDelay.INDEFINITE -> SectionsOuterClass.TrafficSection.MagnitudeOfDelay.kIndefinite
                                    },
                                )
                            }
                        }.apply {
                            // The TEC block is optional. Its effect code is always written when
                            // the block is present, and each cause sets only the codes that are
                            // non-null.
                            if (it.tec != null) {
                                setTec(
                                    SectionsOuterClass.Tec
                                        .newBuilder()
                                        .setEffectCode(it.tec!!.effectCode)
                                        .addAllCauses(
                                            it.tec!!.causes.map { cause ->
                                                SectionsOuterClass.Cause
                                                    .newBuilder()
                                                    .apply {
                                                        // A missing main cause code leaves the field unset
                                                        // instead of writing a default.
                                                        if (cause.mainCauseCode != null) {
                                                            setMainCauseCode(cause.mainCauseCode!!)
                                                        }
                                                    }.apply {
                                                        // A missing sub cause code leaves the field unset as
                                                        // well.
                                                        if (cause.subCauseCode != null) {
                                                            setSubCauseCode(cause.subCauseCode!!)
                                                        }
                                                    }.build()
                                            },
                                        ).build(),
                                )
                            }
                        }.apply {
                            // A traffic section without an id leaves the id field unset.
                            if (it.id != null) {
                                setId(it.id!!)
                            }
                        }.build()
                },
            ).addAllVehicleRestrictedSections(
                vehicleRestrictedSections.map {
                    SectionsOuterClass.VehicleRestrictedSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .build()
                },
            ).addAllSpeedLimitSections(
                speedLimitSections.map {
                    // The speed limit is written in whole km/h.
                    SectionsOuterClass.SpeedLimitSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .setSpeedLimit(it.speedLimit.inWholeKilometersPerHour())
                        .build()
                },
            ).addAllCarpoolSections(
                carpoolSections.map {
                    SectionsOuterClass.CarpoolSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .build()
                },
            ).addAllCarTrainSections(
                carTrainSections.map {
                    SectionsOuterClass.CarTrainSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .build()
                },
            ).addAllCountrySections(
                countrySections.map {
                    SectionsOuterClass.CountrySection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .setCountryCode(it.countryCode)
                        .build()
                },
            ).addAllFerrySections(
                ferrySections.map {
                    SectionsOuterClass.FerrySection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .build()
                },
            ).addAllLowEmissionZoneSections(
                lowEmissionZoneSections.map {
                    SectionsOuterClass.LowEmissionZoneSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .build()
                },
            ).addAllMotorwaySections(
                motorwaySections.map {
                    SectionsOuterClass.MotorwaySection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .build()
                },
            ).addAllPedestrianSections(
                pedestrianSections.map {
                    SectionsOuterClass.PedestrianSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .build()
                },
            ).addAllRoadShieldSections(
                roadShieldSections.map {
                    SectionsOuterClass.RoadShieldSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .addAllRoadShieldReferences(
                            it.roadShieldReferences.map { roadShieldReference ->
                                SectionsOuterClass.RoadShieldReference
                                    .newBuilder()
                                    .setReference(roadShieldReference.reference)
                                    .addAllAffixes(roadShieldReference.affixes)
                                    .apply {
                                        // Shield content is optional. The reference and affixes
                                        // are always written, with affixes in their input order.
                                        if (roadShieldReference.shieldContent != null) {
                                            setShieldContent(roadShieldReference.shieldContent!!)
                                        }
                                    }.build()
                            },
                        ).build()
                },
            ).addAllTollSections(
                tollSections.map {
                    SectionsOuterClass.TollSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .build()
                },
            ).addAllTollVignetteSections(
                tollVignetteSections.map {
                    SectionsOuterClass.TollVignetteSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .setCountryCode(it.countryCode)
                        .build()
                },
            ).addAllTunnelSections(
                tunnelSections.map {
                    SectionsOuterClass.TunnelSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .build()
                },
            ).addAllUnpavedSections(
                unpavedSections.map {
                    SectionsOuterClass.UnpavedSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .build()
                },
            ).addAllUrbanSections(
                urbanSections.map {
                    SectionsOuterClass.UrbanSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .build()
                },
            ).build()

    /**
     * Creation and last update are both required and mapped the same way.
     */
    private fun RouteModificationHistory.toProto(): NavigationResumeSnapshotOuterClass.RouteModificationHistory =
        NavigationResumeSnapshotOuterClass.RouteModificationHistory
            .newBuilder()
            .setCreation(creation.toProto())
            .setLastUpdate(lastUpdate.toProto())
            .build()

    /**
     * Both the epoch milliseconds and the zoned time are stored, so both are required.
     */
    private fun RouteTimestamp.toProto(): NavigationResumeSnapshotOuterClass.RouteTimestamp =
        NavigationResumeSnapshotOuterClass.RouteTimestamp
            .newBuilder()
            .setTimestampInMillis(timestampInMillis)
            .setTimeWithZone(timeWithZone.toProto())
            .build()

    /**
     * Only Primary and PathAlternative map. Any other value throws, and the message includes that
     * value.
     */
    private fun ComputedAs.toProto(): NavigationResumeSnapshotOuterClass.ComputedAs =
        when (this) {
            ComputedAs.Primary -> NavigationResumeSnapshotOuterClass.ComputedAs.kPrimary
            ComputedAs.PathAlternative -> NavigationResumeSnapshotOuterClass.ComputedAs.kPathAlternative
            else -> throw IllegalArgumentException("Invalid value for ComputedAs: $this")
        }

    /**
     * Subtypes are matched with is checks, so any instance of these classes maps. Other sources
     * throw.
     */
    private fun ComputationSource.toProto(): NavigationResumeSnapshotOuterClass.ComputationSource =
        when (this) {
            is ComputationSource.Online -> NavigationResumeSnapshotOuterClass.ComputationSource.kOnline
            is ComputationSource.Cache -> NavigationResumeSnapshotOuterClass.ComputationSource.kCache
            is ComputationSource.Offline -> NavigationResumeSnapshotOuterClass.ComputationSource.kOffline
            else -> throw IllegalArgumentException("Unknown PlanningSource value")
        }

    /**
     * Values are matched by equality rather than by type. A reason outside these four throws, and
     * the message includes the value.
     */
    private fun PlanningReason.toProto(): NavigationResumeSnapshotOuterClass.PlanningReason =
        when {
            this == PlanningReason.Requested -> NavigationResumeSnapshotOuterClass.PlanningReason.kRequested
            this == PlanningReason.Blockage -> NavigationResumeSnapshotOuterClass.PlanningReason.kBlockage
            this == PlanningReason.BetterProposal -> NavigationResumeSnapshotOuterClass.PlanningReason.kBetterProposal
            this == PlanningReason.OutOfRange -> NavigationResumeSnapshotOuterClass.PlanningReason.kOutOfRange
            else -> throw IllegalArgumentException("Invalid PlanningReason: $this")
        }

    /**
     * The offset is always written in meters. The token bytes are copied into a ByteString only
     * when a token is present; otherwise the field stays unset.
     */
    private fun GuidanceProgress.toProto(): NavigationResumeSnapshotOuterClass.GuidanceProgress =
        NavigationResumeSnapshotOuterClass.GuidanceProgress
            .newBuilder()
            .setOffset(offset.inMeters())
            .apply {
                if (token != null) {
                    setToken(token!!.data.toByteString())
                }
            }.build()
}
