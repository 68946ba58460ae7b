package com.obsatro.sdk.navigation.navigationresumesnapshot.infrastructure.mapper

import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.common.measures.UnitSystem
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.UnitSystemType
import com.obsatro.sdk.navigation.arrival.WaypointState
import com.obsatro.sdk.navigation.arrival.WaypointStatus
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.NavigationResumeSnapshotOuterClass
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.SectionsOuterClass
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.progress.RouteStopProgress
import com.obsatro.sdk.routing.ComputationSource
import com.obsatro.sdk.routing.route.ComputedAs
import com.obsatro.sdk.routing.route.ForkPoint
import com.obsatro.sdk.routing.route.GuidanceProgress
import com.obsatro.sdk.routing.route.GuidanceProgressToken
import com.obsatro.sdk.routing.route.PlanningReason
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteId
import com.obsatro.sdk.routing.route.RouteModificationHistory
import com.obsatro.sdk.routing.route.RoutePoint
import com.obsatro.sdk.routing.route.RouteStopId
import com.obsatro.sdk.routing.route.RouteTimestamp
import com.obsatro.sdk.routing.route.junctionview.JunctionViewId
import com.obsatro.sdk.routing.route.junctionview.JunctionViewInformation
import com.obsatro.sdk.routing.route.junctionview.JunctionViewTimeOfDayType
import com.obsatro.sdk.routing.route.junctionview.JunctionViewType
import com.obsatro.sdk.routing.route.section.Sections
import com.obsatro.sdk.routing.route.section.carpool.CarpoolSection
import com.obsatro.sdk.routing.route.section.cartrain.CarTrainSection
import com.obsatro.sdk.routing.route.section.country.CountrySection
import com.obsatro.sdk.routing.route.section.ferry.FerrySection
import com.obsatro.sdk.routing.route.section.lane.Direction
import com.obsatro.sdk.routing.route.section.lane.Lane
import com.obsatro.sdk.routing.route.section.lane.LaneSection
import com.obsatro.sdk.routing.route.section.lane.LaneSeparator
import com.obsatro.sdk.routing.route.section.lowemissionzone.LowEmissionZoneSection
import com.obsatro.sdk.routing.route.section.motorway.MotorwaySection
import com.obsatro.sdk.routing.route.section.pedestrian.PedestrianSection
import com.obsatro.sdk.routing.route.section.roadshield.RoadShieldReference
import com.obsatro.sdk.routing.route.section.roadshield.RoadShieldSection
import com.obsatro.sdk.routing.route.section.speedlimit.SpeedLimitSection
import com.obsatro.sdk.routing.route.section.toll.TollSection
import com.obsatro.sdk.routing.route.section.tollvignette.TollVignetteSection
import com.obsatro.sdk.routing.route.section.traffic.Cause
import com.obsatro.sdk.routing.route.section.traffic.MagnitudeOfDelay
import com.obsatro.sdk.routing.route.section.traffic.SimpleCategory
import com.obsatro.sdk.routing.route.section.traffic.Tec
import com.obsatro.sdk.routing.route.section.traffic.TrafficSection
import com.obsatro.sdk.routing.route.section.tunnel.TunnelSection
import com.obsatro.sdk.routing.route.section.unpaved.UnpavedSection
import com.obsatro.sdk.routing.route.section.urban.UrbanSection
import com.obsatro.sdk.routing.route.section.vehiclerestricted.VehicleRestrictedSection
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Converts the protobuf form of a navigation resume snapshot into the domain model,
 * including the planned route with all its sections, the route progress per route,
 * the unit system, the language and the waypoint status history.
 */
fun fromProto(navigationResumeSnapshot: NavigationResumeSnapshotOuterClass.NavigationResumeSnapshot): NavigationResumeSnapshot =
    NavigationResumeSnapshot(
        date = navigationResumeSnapshot.date,
        routePlan = navigationResumeSnapshot.routePlan.let { routePlan ->
            RoutePlan(
                route = routePlan.route.let { route ->
                    Route(
                        id = RouteId(UniqueId(route.id)),
                        summary = fromProto(route.summary),
                        legs = route.legsList.map { fromProto(it) },
                        routeStops = route.routeStopsList.map { RoutePlanningOptionsMapper.fromProto(it) },
                        sections = route.sections.let { sections ->
                            Sections(
                                laneSections = sections.laneSectionsList.map { laneSection ->
                                    LaneSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            laneSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(laneSection.routeOffset),
                                        length = Distance.meters(laneSection.length),
                                        lanes = laneSection.lanesList.map { lane ->
                                            Lane(
                                                directions = lane.directionsList.map { direction ->
                                                    when (direction) {
                                                        // Every enum mapping in this file ends in a throwing
                                                        // else branch. That branch also catches the
                                                        // generated UNRECOGNIZED constant for numbers this
                                                        // build does not know. One unknown value anywhere
                                                        // therefore fails the whole conversion; no partially
                                                        // filled snapshot is returned.
                                                        SectionsOuterClass.Direction.kDirStraight
                                                        -> Direction.STRAIGHT
                                                        SectionsOuterClass.Direction.kDirSlightRight
                                                        -> Direction.SLIGHT_RIGHT
                                                        SectionsOuterClass.Direction.kDirRight -> Direction.RIGHT
                                                        // Directions are mapped entry by entry in stored
                                                        // order. A lane with an empty list gets an empty
                                                        // directions list, not an error.
                                                        SectionsOuterClass.Direction.kDirSharpRight
                                                        -> Direction.SHARP_RIGHT
                                                        SectionsOuterClass.Direction.kDirRightUTurn
                                                        -> Direction.RIGHT_U_TURN
                                                        SectionsOuterClass.Direction.kDirSlightLeft
                                                        -> Direction.SLIGHT_LEFT
                                                        SectionsOuterClass.Direction.kDirLeft -> Direction.LEFT
                                                        SectionsOuterClass.Direction.kDirSharpLeft
                                                        -> Direction.SHARP_LEFT
                                                        SectionsOuterClass.Direction.kDirLeftUTurn
                                                        -> Direction.LEFT_U_TURN
                                                        else -> throw IllegalArgumentException(
                                                            "Unknown direction",
                                                        )
                                                    }
                                                },
                                                follow = if (lane.hasFollow()) {
                                                    // Follow is only read when present. Without the
                                                    // hasFollow check an unset field would read as its
                                                    // default enum value and map to a real direction
                                                    // instead of null.
                                                    when (lane.follow) {
                                                        SectionsOuterClass.Direction.kDirStraight
                                                        -> Direction.STRAIGHT
                                                        SectionsOuterClass.Direction.kDirSlightRight
                                                        -> Direction.SLIGHT_RIGHT
                                                        SectionsOuterClass.Direction.kDirRight -> Direction.RIGHT
                                                        SectionsOuterClass.Direction.kDirSharpRight
                                                        -> Direction.SHARP_RIGHT
                                                        SectionsOuterClass.Direction.kDirRightUTurn
                                                        -> Direction.RIGHT_U_TURN
                                                        SectionsOuterClass.Direction.kDirSlightLeft
                                                        -> Direction.SLIGHT_LEFT
                                                        SectionsOuterClass.Direction.kDirLeft -> Direction.LEFT
                                                        SectionsOuterClass.Direction.kDirSharpLeft
                                                        -> Direction.SHARP_LEFT
                                                        SectionsOuterClass.Direction.kDirLeftUTurn
                                                        -> Direction.LEFT_U_TURN
                                                        else -> throw IllegalArgumentException(
                                                            "Unknown direction",
                                                        )
                                                    }
                                                } else {
                                                    null
                                                },
                                            )
                                        },
                                        laneSeparators = laneSection.laneSeparatorsList.map { laneSeparator ->
                                            when (laneSeparator) {
                                                // Lane separators are kept in stored order, one per
                                                // list entry. An unknown separator rejects the
                                                // snapshot like an unknown direction.
                                                SectionsOuterClass.LaneSeparator.kNoMarking
                                                -> LaneSeparator.NO_MARKING
                                                SectionsOuterClass.LaneSeparator.kLongDashed
                                                -> LaneSeparator.LONG_DASHED
                                                SectionsOuterClass.LaneSeparator.kDoubleSolid
                                                -> LaneSeparator.DOUBLE_SOLID
                                                SectionsOuterClass.LaneSeparator.kSingleSolid
                                                -> LaneSeparator.SINGLE_SOLID
                                                SectionsOuterClass.LaneSeparator.kSolidDashed
                                                -> LaneSeparator.SOLID_DASHED
                                                SectionsOuterClass.LaneSeparator.kDashedSolid
                                                -> LaneSeparator.DASHED_SOLID
                                                SectionsOuterClass.LaneSeparator.kShortDashed
                                                -> LaneSeparator.SHORT_DASHED
                                                SectionsOuterClass.LaneSeparator.kShadedAreaMarking
                                                -> LaneSeparator.SHADED_AREA_MARKING
                                                SectionsOuterClass.LaneSeparator.kDashedBlocks
                                                -> LaneSeparator.DASHED_BLOCKS
                                                SectionsOuterClass.LaneSeparator.kDoubleDashed
                                                -> LaneSeparator.DOUBLE_DASHED
                                                SectionsOuterClass.LaneSeparator.kCrossingAlert
                                                -> LaneSeparator.CROSSING_ALERT
                                                SectionsOuterClass.LaneSeparator.kPhysicalDivider
                                                -> LaneSeparator.PHYSICAL_DIVIDER
                                                else -> throw IllegalArgumentException(
                                                    "Unknown lane separator",
                                                )
                                            }
                                        },
                                        isManeuver = laneSection.isManeuver,
                                    )
                                },
                                trafficSections = sections.trafficSectionsList.map { trafficSection ->
                                    TrafficSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            trafficSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(trafficSection.routeOffset),
                                        length = Distance.meters(trafficSection.length),
                                        simpleCategory = when (trafficSection.simpleCategory) {
                                            // There is no presence check on the category, so an
                                            // unset field reads as its default enum value rather
                                            // than failing.
                                            SectionsOuterClass.SimpleCategory.kJam -> SimpleCategory.JAM
                                            SectionsOuterClass.SimpleCategory.kRoadWork
                                            -> SimpleCategory.ROAD_WORK
                                            SectionsOuterClass.SimpleCategory.kRoadClosure
                                            -> SimpleCategory.ROAD_CLOSURE
                                            SectionsOuterClass.SimpleCategory.kOther -> SimpleCategory.OTHER
                                            else -> throw IllegalArgumentException("Unknown simple category")
                                        },
                                        effectiveSpeed = Speed.kilometersPerHour(trafficSection.effectiveSpeed),
                                        delay = trafficSection.delay.toDuration(DurationUnit.SECONDS),
                                        magnitudeOfDelay = if (trafficSection.hasMagnitudeOfDelay()) {
                                            // Magnitude is optional. When absent it stays null
                                            // instead of taking the proto default.
                                            when (trafficSection.magnitudeOfDelay) {
                                                SectionsOuterClass.TrafficSection.MagnitudeOfDelay.kMinor
                                                -> MagnitudeOfDelay.MINOR
                                                SectionsOuterClass.TrafficSection.MagnitudeOfDelay.kModerate
                                                -> MagnitudeOfDelay.MODERATE
                                                SectionsOuterClass.TrafficSection.MagnitudeOfDelay.kMajor
                                                -> MagnitudeOfDelay.MAJOR
                                                SectionsOuterClass.TrafficSection.MagnitudeOfDelay.kIndefinite
                                                -> MagnitudeOfDelay.INDEFINITE
                                                else -> throw IllegalArgumentException(
                                                    "Unknown magnitude of delay",
                                                )
                                            }
                                        } else {
                                            null
                                        },
                                        tec = if (trafficSection.hasTec()) {
                                            // A Tec is only built when present. Its causes list
                                            // may be empty, and the codes are copied without range
                                            // checks.
                                            trafficSection.tec.let { tec ->
                                                Tec(
                                                    effectCode = tec.effectCode,
                                                    causes = tec.causesList.map { cause ->
                                                        Cause(
                                                            mainCauseCode = cause.mainCauseCode,
                                                            subCauseCode = cause.subCauseCode,
                                                        )
                                                    },
                                                )
                                            }
                                        } else {
                                            null
                                        },
                                        id = if (trafficSection.hasId()) {
                                            // The id presence check keeps an unset id as null
                                            // rather than the field's default value.
                                            trafficSection.id
                                        } else {
                                            null
                                        },
                                    )
                                },
                                vehicleRestrictedSections = sections.vehicleRestrictedSectionsList.map { vehicleRestrictedSection ->
                                    VehicleRestrictedSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            vehicleRestrictedSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(vehicleRestrictedSection.routeOffset),
                                        length = Distance.meters(vehicleRestrictedSection.length),
                                    )
                                },
                                speedLimitSections = sections.speedLimitSectionsList.map { speedLimitSection ->
                                    SpeedLimitSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            speedLimitSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(speedLimitSection.routeOffset),
                                        length = Distance.meters(speedLimitSection.length),
                                        speedLimit = Speed.kilometersPerHour(speedLimitSection.speedLimit),
                                    )
                                },
                                carpoolSections = sections.carpoolSectionsList.map { carpoolSection ->
                                    CarpoolSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            carpoolSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(carpoolSection.routeOffset),
                                        length = Distance.meters(carpoolSection.length),
                                    )
                                },
                                carTrainSections = sections.carTrainSectionsList.map { carTrainSection ->
                                    CarTrainSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            carTrainSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(carTrainSection.routeOffset),
                                        length = Distance.meters(carTrainSection.length),
                                    )
                                },
                                countrySections = sections.countrySectionsList.map { countrySection ->
                                    CountrySection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            countrySection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(countrySection.routeOffset),
                                        length = Distance.meters(countrySection.length),
                                        countryCode = countrySection.countryCode,
                                    )
                                },
                                ferrySections = sections.ferrySectionsList.map { ferrySection ->
                                    FerrySection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            ferrySection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(ferrySection.routeOffset),
                                        length = Distance.meters(ferrySection.length),
                                    )
                                },
                                lowEmissionZoneSections = sections.lowEmissionZoneSectionsList.map { lowEmissionZoneSection ->
                                    LowEmissionZoneSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            lowEmissionZoneSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(lowEmissionZoneSection.routeOffset),
                                        length = Distance.meters(lowEmissionZoneSection.length),
                                    )
                                },
                                motorwaySections = sections.motorwaySectionsList.map { motorwaySection ->
                                    MotorwaySection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            motorwaySection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(motorwaySection.routeOffset),
                                        length = Distance.meters(motorwaySection.length),
                                    )
                                },
                                pedestrianSections = sections.pedestrianSectionsList.map { pedestrianSection ->
                                    PedestrianSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            pedestrianSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(pedestrianSection.routeOffset),
                                        length = Distance.meters(pedestrianSection.length),
                                    )
                                },
                                roadShieldSections = sections.roadShieldSectionsList.map { roadShieldSection ->
                                    RoadShieldSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            roadShieldSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(roadShieldSection.routeOffset),
                                        length = Distance.meters(roadShieldSection.length),
                                        roadShieldReferences = roadShieldSection.roadShieldReferencesList.map { roadShieldReference ->
                                            RoadShieldReference(
                                                reference = roadShieldReference.reference,
                                                shieldContent = roadShieldReference.shieldContent,
                                                affixes = roadShieldReference.affixesList,
                                            )
                                        },
                                    )
                                },
                                tollSections = sections.tollSectionsList.map { tollSection ->
                                    TollSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            tollSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(tollSection.routeOffset),
                                        length = Distance.meters(tollSection.length),
                                    )
                                },
                                tollVignetteSections = sections.tollVignetteSectionsList.map { tollVignetteSection ->
                                    TollVignetteSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            tollVignetteSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(tollVignetteSection.routeOffset),
                                        length = Distance.meters(tollVignetteSection.length),
                                        countryCode = tollVignetteSection.countryCode,
                                    )
                                },
                                tunnelSections = sections.tunnelSectionsList.map { tunnelSection ->
                                    TunnelSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            tunnelSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(tunnelSection.routeOffset),
                                        length = Distance.meters(tunnelSection.length),
                                    )
                                },
                                unpavedSections = sections.unpavedSectionsList.map { unpavedSection ->
                                    UnpavedSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            unpavedSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(unpavedSection.routeOffset),
                                        length = Distance.meters(unpavedSection.length),
                                    )
                                },
                                urbanSections = sections.urbanSectionsList.map { urbanSection ->
                                    UrbanSection(
                                        sectionLocation = SectionLocationMapper.fromProto(
                                            urbanSection.sectionLocation,
                                        ),
                                        routeOffset = Distance.meters(urbanSection.routeOffset),
                                        length = Distance.meters(urbanSection.length),
                                    )
                                },
                            )
                        },
                        modificationHistory = route.modificationHistory.let { modificationHistory ->
                            RouteModificationHistory(
                                creation = modificationHistory.creation.let { creation ->
                                    RouteTimestamp(
                                        timestampInMillis = creation.timestampInMillis,
                                        timeWithZone = Calendar.getInstance().apply {
                                            // The calendar starts from the current instant in the
                                            // device's default time zone. Every field from year
                                            // down to millisecond is then overwritten, so only the
                                            // zone survives from "now". The zone is not restored
                                            // from the snapshot, so this calendar and
                                            // timestampInMillis can describe different instants
                                            // when the device zone differs from the one that
                                            // produced the snapshot. Month is passed through
                                            // unchanged, so it is read in Calendar's zero-based
                                            // convention: 0 is January and 11 is December. The
                                            // calendar is lenient by default, so an out-of-range
                                            // field rolls over instead of failing. For example,
                                            // month 12 with day 1 resolves to January 1 of the
                                            // following year.
                                            creation.timeWithZone.apply {
                                                set(Calendar.YEAR, year)
                                                set(Calendar.MONTH, month)
                                                set(Calendar.DAY_OF_MONTH, dayOfMonth)
                                                set(Calendar.HOUR_OF_DAY, hourOfDay)
                                                set(Calendar.MINUTE, minute)
                                                set(Calendar.SECOND, second)
                                                set(Calendar.MILLISECOND, millisecond)
                                            }
                                        },
                                    )
                                },
                                lastUpdate = modificationHistory.lastUpdate.let { creation ->
                                    RouteTimestamp(
                                        timestampInMillis = creation.timestampInMillis,
                                        timeWithZone = Calendar.getInstance().apply {
                                            // The lambda parameter is named creation but holds
                                            // lastUpdate. The conversion is the same as above,
                                            // with the same default-zone, zero-based-month and
                                            // lenient-rollover behaviour. Keep the two blocks in
                                            // step when changing either.
                                            creation.timeWithZone.apply {
                                                set(Calendar.YEAR, year)
                                                set(Calendar.MONTH, month)
                                                set(Calendar.DAY_OF_MONTH, dayOfMonth)
                                                set(Calendar.HOUR_OF_DAY, hourOfDay)
                                                set(Calendar.MINUTE, minute)
                                                set(Calendar.SECOND, second)
                                                set(Calendar.MILLISECOND, millisecond)
                                            }
                                        },
                                    )
                                },
                            )
                        },
                        forkPoints = route.forkPointsList.map { forkPoint ->
                            ForkPoint(
                                forkingRouteId = RouteId(UniqueId(forkPoint.forkingRouteId)),
                                coordinate = CommonMapper.fromProto(forkPoint.location),
                                index = forkPoint.index,
                            )
                        },
                        guidanceProgressOffset = Distance.meters(route.guidanceProgressOffset),
                        computedAs = when (route.computedAs) {
                            // Only the two listed values are accepted. Any other stored value,
                            // including the default of a snapshot written without this field,
                            // throws when it matches neither constant.
                            NavigationResumeSnapshotOuterClass.ComputedAs.kPrimary
                            -> ComputedAs.Primary
                            NavigationResumeSnapshotOuterClass.ComputedAs.kPathAlternative
                            -> ComputedAs.PathAlternative
                            else -> throw IllegalArgumentException(
                                "Invalid value for ComputedAs: ${route.computedAs}",
                            )
                        },
                        routePoints = route.routePointsList.map { routePoint ->
                            RoutePoint(
                                coordinate = CommonMapper.fromProto(routePoint.coordinate),
                                routeOffset = Distance.meters(routePoint.routeOffset),
                                travelTime = routePoint.travelTime.toDuration(DurationUnit.SECONDS),
                                remainingBudget = if (routePoint.hasRemainingBudget()) {
                                    // A route point without a stored budget keeps null rather than
                                    // a zero budget.
                                    CommonMapper.fromProto(routePoint.remainingBudget)
                                } else {
                                    null
                                },
                            )
                        },
                        planningReason = when (route.planningReason) {
                            // Planning reason follows the same strict rule: a value outside the
                            // four listed ones rejects the snapshot.
                            NavigationResumeSnapshotOuterClass.PlanningReason.kRequested
                            -> PlanningReason.Requested
                            NavigationResumeSnapshotOuterClass.PlanningReason.kBlockage
                            -> PlanningReason.Blockage
                            NavigationResumeSnapshotOuterClass.PlanningReason.kBetterProposal
                            -> PlanningReason.BetterProposal
                            NavigationResumeSnapshotOuterClass.PlanningReason.kOutOfRange
                            -> PlanningReason.OutOfRange
                            else -> throw IllegalArgumentException(
                                "Invalid PlanningReasonProto: ${route.planningReason}",
                            )
                        },
                        plannedWith = if (route.hasPlannedWith()) {
                            // plannedWith is optional. When absent, the route carries no planning
                            // options of its own; the plan's routePlanningOptions below are still
                            // always mapped.
                            RoutePlanningOptionsMapper.fromProto(route.plannedWith)
                        } else {
                            null
                        },
                        junctionViews = route.junctionViewsList.map { junctionViewInformation ->
                            JunctionViewInformation(
                                id = JunctionViewId(junctionViewInformation.id),
                                type = when (junctionViewInformation.type) {
                                    // Type and time of day are both required to be known values.
                                    // Start and end offsets are converted to meters without
                                    // checking that start does not exceed end.
                                    NavigationResumeSnapshotOuterClass.JunctionViewType.kJunction
                                    -> JunctionViewType.Junction
                                    NavigationResumeSnapshotOuterClass.JunctionViewType.kSignboard
                                    -> JunctionViewType.Signboard
                                    NavigationResumeSnapshotOuterClass.JunctionViewType.kElectronicTollCollection
                                    -> JunctionViewType.ElectronicTollCollection
                                    else -> throw IllegalArgumentException("Unknown Protos.JunctionViewType value")
                                },
                                timeOfDayType = when (junctionViewInformation.timeOfDayType) {
                                    NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType.kDay
                                    -> JunctionViewTimeOfDayType.Day
                                    NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType.kNight
                                    -> JunctionViewTimeOfDayType.Night
                                    NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType.kAny
                                    -> JunctionViewTimeOfDayType.Any
                                    else -> throw IllegalArgumentException(
                                        "Unknown Protos.JunctionViewTimeOfDayType value",
                                    )
                                },
                                startRouteOffset = Distance.meters(junctionViewInformation.startRouteOffset),
                                endRouteOffset = Distance.meters(junctionViewInformation.endRouteOffset),
                            )
                        },
                        guidanceProgress = if (route.hasGuidanceProgress()) {
                            // Guidance progress may exist without a token, in which case only the
                            // offset is restored.
                            route.guidanceProgress.let { guidanceProgress ->
                                GuidanceProgress(
                                    token = if (guidanceProgress.hasToken()) {
                                        // The token bytes come from the protobuf ByteString
                                        // through toByteArray, which returns a new array. The
                                        // domain token does not share storage with the message.
                                        GuidanceProgressToken(
                                            guidanceProgress.token.toByteArray(),
                                        )
                                    } else {
                                        null
                                    },
                                    offset = Distance.meters(guidanceProgress.offset),
                                )
                            }
                        } else {
                            null
                        },
                        computationSource = when (route.computationSource) {
                            // A fresh source object is created for each route. The three listed
                            // kinds are the only ones accepted.
                            NavigationResumeSnapshotOuterClass.ComputationSource.kOnline
                            -> ComputationSource.Online()
                            NavigationResumeSnapshotOuterClass.ComputationSource.kCache
                            -> ComputationSource.Cache()
                            NavigationResumeSnapshotOuterClass.ComputationSource.kOffline
                            -> ComputationSource.Offline()
                            else -> throw IllegalArgumentException("Unknown Protos.PlanningSource value")
                        },
                    )
                },
                routePlanningOptions = routePlan.routePlanningOptions.let { routePlanningOptions ->
                    RoutePlanningOptionsMapper.fromProto(routePlanningOptions)
                },
            )
        },
        routeProgress = navigationResumeSnapshot.routeProgressList.associate { routeProgress ->
            RouteId(
                UniqueId(
                    routeProgress.key,
                ),
            ) to routeProgress.value.let { routeProgressDomain ->
                RouteProgress(
                    distanceAlongRoute = Distance.meters(routeProgressDomain.distanceAlongRoute),
                    remainingRouteStopsProgress = routeProgressDomain.remainingRouteStopsProgressList.map {
                            // UUID.fromString throws IllegalArgumentException for a string that is
                            // not in UUID form, which aborts the whole snapshot conversion.
                            // Remaining times and delays are whole seconds; for example, a
                            // remainingTime of 125 becomes 2m 5s.
                            routeStopProgressDomain ->
                        RouteStopProgress(
                            routeStopId = RouteStopId(UUID.fromString(routeStopProgressDomain.routeStopId)),
                            remainingTime = routeStopProgressDomain.remainingTime.toDuration(
                                DurationUnit.SECONDS,
                            ),
                            remainingDistance = Distance.meters(routeStopProgressDomain.remainingDistance),
                            remainingTrafficDelay = routeStopProgressDomain.remainingTrafficDelay.toDuration(
                                DurationUnit.SECONDS,
                            ),
                        )
                    },
                )
            }
        },
        unitSystemType = navigationResumeSnapshot.unitSystem.let {
            // The unit system is resolved before the type, so an unknown unit system is reported first.
            val unitSystem = when (it.unitSystem) {
                // Only the three listed systems are accepted. The chosen system is then wrapped by
                // the fixed or dynamic type below.
                NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.METRIC -> UnitSystem.Metric
                NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.US -> UnitSystem.US
                NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.UK -> UnitSystem.UK
                else -> throw IllegalArgumentException("Unknown UnitSystem")
            }
            // Fixed and Dynamic carry the same resolved unit system and differ only in the wrapper
            // chosen here.
            when (it.type) {
                NavigationResumeSnapshotOuterClass.UnitSystemType.Type.FIXED
                -> UnitSystemType.Fixed(
                    unitSystem = unitSystem,
                )
                NavigationResumeSnapshotOuterClass.UnitSystemType.Type.DYNAMIC
                -> UnitSystemType.Dynamic(
                    unitSystem = unitSystem,
                )
                else -> throw IllegalArgumentException("Unknown Protos type")
            }
        },
        language = Locale.forLanguageTag(
            navigationResumeSnapshot.language,
        ),
        waypointStatusHistory = navigationResumeSnapshot.waypointStatusHistoryList.map { waypointStatus ->
            WaypointStatus(
                state = when (waypointStatus.state) {
                    // Entries are mapped in stored order, so the history keeps the sequence in
                    // which states were recorded. Any state outside the three listed ones rejects
                    // the snapshot.
                    NavigationResumeSnapshotOuterClass.WaypointStatus.WaypointState.kArrived
                    -> WaypointState.Arrived
                    NavigationResumeSnapshotOuterClass.WaypointStatus.WaypointState.kDeparted
                    -> WaypointState.Departed
                    NavigationResumeSnapshotOuterClass.WaypointStatus.WaypointState.kPending
                    -> WaypointState.Pending
                    else -> throw IllegalArgumentException("Unknown Protos WaypointState")
                },
                waypoint = RoutePlanningOptionsMapper.fromProto(
                    waypointStatus.waypoint,
                ),
            )
        },
    )
