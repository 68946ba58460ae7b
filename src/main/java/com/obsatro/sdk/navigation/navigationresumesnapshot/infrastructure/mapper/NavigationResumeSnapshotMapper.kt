/*
 * Converts a navigation resume snapshot between the domain model and its protobuf messages, in
 * both directions, so a snapshot can be stored as protobuf and rebuilt later. Writing starts at
 * toNavigationResumeSnapshot, which passes the route plan, per-route progress, unit system,
 * language and waypoint history through private toProto extensions, routeLegToProto and the
 * map-references builder. Reading starts at fromProto for the snapshot, which rebuilds the same
 * tree inline and calls the leg, summary and toMapReferences readers. Both directions use the same
 * units: meters for distances, whole seconds for durations, whole kilometers per hour for speeds
 * and degrees for angles. Optional values are written only when non-null and read back as null
 * when the matching has-check is false, and most enum mappings end in an else branch that throws
 * IllegalArgumentException.
 */
package com.obsatro.sdk.navigation.navigationresumesnapshot.infrastructure.mapper

import com.google.protobuf.kotlin.toByteString
import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.quantity.Speed
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.common.measures.UnitSystem
import com.obsatro.sdk.mapreferences.MapReferences
import com.obsatro.sdk.mapreferences.nds.NdsArcInfo
import com.obsatro.sdk.mapreferences.nds.NdsArcKey
import com.obsatro.sdk.mapreferences.nds.NdsMapId
import com.obsatro.sdk.mapreferences.nds.NdsMapReferences
import com.obsatro.sdk.mapreferences.nds.NdsRegionId
import com.obsatro.sdk.mapreferences.unified.GlobalMapVersionId
import com.obsatro.sdk.mapreferences.unified.UnifiedMapReference
import com.obsatro.sdk.mapreferences.unified.UnifiedMapReferences
import com.obsatro.sdk.mapreferences.unified.VersionedFeatureReference
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.UnitSystemType
import com.obsatro.sdk.navigation.arrival.WaypointState
import com.obsatro.sdk.navigation.arrival.WaypointStatus
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.Instructions
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.Instructions as ProtoInstructions
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.NavigationResumeSnapshotOuterClass
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.NavigationResumeSnapshotOuterClass.Summary as ProtoSummary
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
import com.obsatro.sdk.routing.route.RouteLeg
import com.obsatro.sdk.routing.route.RouteModificationHistory
import com.obsatro.sdk.routing.route.RoutePoint
import com.obsatro.sdk.routing.route.RouteStopId
import com.obsatro.sdk.routing.route.RouteTimestamp
import com.obsatro.sdk.routing.route.Summary
import com.obsatro.sdk.routing.route.TollgatePaymentType
import com.obsatro.sdk.routing.route.instruction.arrival.ArrivalInstruction
import com.obsatro.sdk.routing.route.instruction.autotransport.AutoTransportType
import com.obsatro.sdk.routing.route.instruction.autotransport.EnterAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.autotransport.ExitAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.bordercrossing.BorderCrossingInstruction
import com.obsatro.sdk.routing.route.instruction.carpoollane.CarpoolLaneDirection
import com.obsatro.sdk.routing.route.instruction.carpoollane.EnterCarpoolLaneInstruction
import com.obsatro.sdk.routing.route.instruction.carpoollane.ExitCarpoolLaneInstruction
import com.obsatro.sdk.routing.route.instruction.common.BorderCrossing
import com.obsatro.sdk.routing.route.instruction.common.Country
import com.obsatro.sdk.routing.route.instruction.common.ExitDirection
import com.obsatro.sdk.routing.route.instruction.common.ItineraryPointRelativePosition
import com.obsatro.sdk.routing.route.instruction.common.TurnDirection
import com.obsatro.sdk.routing.route.instruction.departure.DepartureInstruction
import com.obsatro.sdk.routing.route.instruction.fork.ForkDirection
import com.obsatro.sdk.routing.route.instruction.fork.ForkInstruction
import com.obsatro.sdk.routing.route.instruction.highway.ExitHighwayInstruction
import com.obsatro.sdk.routing.route.instruction.highway.SwitchHighwayInstruction
import com.obsatro.sdk.routing.route.instruction.mandatoryturn.MandatoryTurnInstruction
import com.obsatro.sdk.routing.route.instruction.merge.MergeInstruction
import com.obsatro.sdk.routing.route.instruction.merge.MergeSide
import com.obsatro.sdk.routing.route.instruction.roundabout.ExitRoundaboutInstruction
import com.obsatro.sdk.routing.route.instruction.roundabout.RoundaboutInstruction
import com.obsatro.sdk.routing.route.instruction.tollgate.TollgateInstruction
import com.obsatro.sdk.routing.route.instruction.turn.TurnInstruction
import com.obsatro.sdk.routing.route.instruction.turnaroundwhenpossible.TurnAroundWhenPossibleInstruction
import com.obsatro.sdk.routing.route.instruction.waypoint.WaypointInstruction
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
 * A singleton with no fields. Each conversion depends only on its argument, except that
 * Calendar.getInstance contributes the current time and the default time zone when calendars are
 * rebuilt on reading. Because every helper is a member of this object, the member extensions such
 * as Summary.toProto can only be called where this object is in scope as a receiver.
 */
internal object NavigationResumeSnapshotMapper {
    /**
     * Entry point for writing. The whole top-level message is built in one builder chain, so an
     * exception from any nested mapper, such as an unknown enum value, aborts the call and no
     * partial message is returned. The date is copied as is, and the language is written as a BCP
     * 47 tag with Locale.toLanguageTag, which fromProto turns back into a Locale with
     * Locale.forLanguageTag. The waypoint status history keeps its list order.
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
                    // The route progress map becomes a repeated list of key/value entries. The key
                    // is the raw value unwrapped from RouteId and then UniqueId, and fromProto
                    // wraps it again in the same two types. Because the source is a Map, each key
                    // appears here only once, and entries follow the map's iteration order.
                    NavigationResumeSnapshotOuterClass.RouteProgressEntry
                        .newBuilder()
                        .setKey(it.key.value.value)
                        .setValue(
                            it.value.toProto(),
                        ).build()
                },
            ).setUnitSystem(navigationResumeSnapshot.unitSystem.toProto())
            .setLanguage(navigationResumeSnapshot.language.toLanguageTag())
            .addAllWaypointStatusHistory(
                navigationResumeSnapshot.waypointStatusHistory.map {
                    // Each status goes through WaypointStatus.toProto below. A state other than
                    // Arrived, Departed or Pending throws there and aborts the whole snapshot.
                    it.toProto()
                },
            ).build()

    /**
     * Writes the route and its planning options. Inside run the receiver is the builder, which has
     * its own route and routePlanningOptions getters. An unlabeled name would therefore read the
     * builder's empty values, so this@toProto is needed to reach the domain RoutePlan's
     * properties.
     */
    private fun RoutePlan.toProto(): NavigationResumeSnapshotOuterClass.RoutePlan =
        NavigationResumeSnapshotOuterClass.RoutePlan.newBuilder().run {
            // The route goes through Route.toProto below, which also writes every leg, section and
            // optional field of the route.
            setRoute(this@toProto.route.toProto())
            setRoutePlanningOptions(
                RoutePlanningOptionsMapper.run {
                    // run makes RoutePlanningOptionsMapper the innermost receiver, so the toProto
                    // called here resolves against that object. The label is still needed because
                    // the builder, also in scope, has a routePlanningOptions getter of its own.
                    this@toProto.routePlanningOptions.toProto()
                },
            )
        }.build()

    /**
     * Writes one route's progress: the distance along the route in meters, plus one entry per
     * remaining route stop in list order. Times are stored with inWholeSeconds, which drops any
     * fraction toward zero. For example, a remaining time of 95.8 s is written as 95 and fromProto
     * reads it back as exactly 95 s.
     */
    private fun RouteProgress.toProto(): NavigationResumeSnapshotOuterClass.RouteProgress =
        NavigationResumeSnapshotOuterClass.RouteProgress
            .newBuilder()
            .setDistanceAlongRoute(distanceAlongRoute.inMeters())
            .addAllRemainingRouteStopsProgress(
                remainingRouteStopsProgress.map {
                    // The stop id's value is written with toString. fromProto parses it with
                    // UUID.fromString, so the text must be a UUID string for reading to succeed.
                    // Traffic delay is cut to whole seconds like remaining time, so a delay of 0.4
                    // s is stored as 0 and read back as zero.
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
     * Writes the unit setting as two independent enums: whether it is Fixed or Dynamic, and which
     * unit system it holds. Subtypes are matched with is, so a UnitSystemType that is neither
     * Fixed nor Dynamic throws before the builder is finished. The reader checks the same two
     * pieces but resolves the unit system first.
     */
    private fun UnitSystemType.toProto(): NavigationResumeSnapshotOuterClass.UnitSystemType =
        NavigationResumeSnapshotOuterClass.UnitSystemType
            .newBuilder()
            .setType(
                when (this) {
                    is UnitSystemType.Fixed -> {
                        // Fixed and Dynamic are stored only as an enum tag. Both read back into a
                        // new wrapper holding the same unit system, so only the kind and the unit
                        // system survive the round trip.
                        NavigationResumeSnapshotOuterClass.UnitSystemType.Type.kFixed
                    }

                    is UnitSystemType.Dynamic -> {
                        NavigationResumeSnapshotOuterClass.UnitSystemType.Type.kDynamic
                    }

                    else -> throw IllegalArgumentException("Unknown UnitSystemType")
                },
            ).setUnitSystem(
                when (unitSystem) {
                    // The three known systems, Metric, US and UK, map one to one. The reader in
                    // fromProto uses the same three values, so adding a unit system means changing
                    // both whens, or reading will throw "Unknown UnitSystem".
                    UnitSystem.Metric -> NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.kMetric
                    UnitSystem.US -> NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.kUs
                    UnitSystem.UK -> NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.kUk
                    else -> throw IllegalArgumentException("Unknown UnitSystem")
                },
            ).build()

    /**
     * Writes a waypoint's state and the waypoint itself. The waypoint is converted inside
     * RoutePlanningOptionsMapper.run, so its toProto resolves against that object. No label is
     * needed here: the builder is only a call chain, not a receiver, so waypoint resolves to this
     * WaypointStatus's property.
     */
    private fun WaypointStatus.toProto(): NavigationResumeSnapshotOuterClass.WaypointStatus =
        NavigationResumeSnapshotOuterClass.WaypointStatus
            .newBuilder()
            .setState(
                when (state) {
                    // Arrived, Departed and Pending are the only states written, and the reader
                    // maps the same three back. Any other state throws, which aborts writing the
                    // whole snapshot.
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
     * Maps the three junction-view kinds by equality. Any other value throws and aborts writing
     * the whole route. The reverse table sits inside the junctionViews mapping of the snapshot's
     * fromProto.
     */
    private fun JunctionViewType.toProto(): NavigationResumeSnapshotOuterClass.JunctionViewType =
        when (this) {
            JunctionViewType.Junction -> NavigationResumeSnapshotOuterClass.JunctionViewType.kJunction
            JunctionViewType.Signboard -> NavigationResumeSnapshotOuterClass.JunctionViewType.kSignboard
            JunctionViewType.ElectronicTollCollection -> NavigationResumeSnapshotOuterClass.JunctionViewType.kElectronicTollCollection
            else -> throw IllegalArgumentException("Unknown JunctionViewType value")
        }

    /**
     * Day, Night and Any map one to one to kDay, kNight and kAny. Any other value throws, which
     * stops the route from being written.
     */
    private fun JunctionViewTimeOfDayType.toProto(): NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType =
        when (this) {
            JunctionViewTimeOfDayType.Day -> NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType.kDay
            JunctionViewTimeOfDayType.Night -> NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType.kNight
            JunctionViewTimeOfDayType.Any -> NavigationResumeSnapshotOuterClass.JunctionViewTimeOfDayType.kAny
            else -> throw IllegalArgumentException("Unknown JunctionViewTimeOfDayType value")
        }

    /**
     * Writes a whole route. Legs go through routeLegToProto. Route stops and plannedWith go
     * through RoutePlanningOptionsMapper, and the sections and modification history go through
     * their own toProto extensions. Every list is mapped in order, so fromProto rebuilds lists
     * with the same element order. The two optional fields, plannedWith and guidanceProgress, are
     * set last and only when non-null.
     */
    private fun Route.toProto(): NavigationResumeSnapshotOuterClass.NavigationRoute =
        NavigationResumeSnapshotOuterClass.NavigationRoute
            .newBuilder()
            .setId(id.value.value)
            .setSummary(summary.toProto())
            .addAllLegs(legs.map { routeLegToProto(it) })
            .addAllRouteStops(
                routeStops.map {
                    // Each route stop is converted inside RoutePlanningOptionsMapper.run, so the
                    // toProto applied to it resolves against that object.
                    RoutePlanningOptionsMapper.run { it.toProto() }
                },
            ).setSections(sections.toProto())
            .setModificationHistory(modificationHistory.toProto())
            .addAllForkPoints(
                forkPoints.map {
                    // Each fork point stores the forking route's id, unwrapped from RouteId and
                    // UniqueId. Its coordinate goes in the location field, and its index is stored
                    // unchanged. fromProto wraps the id again and reads location back into
                    // coordinate.
                    NavigationResumeSnapshotOuterClass.ForkPoint
                        .newBuilder()
                        .setForkingRouteId(it.forkingRouteId.value.value)
                        .setLocation(it.coordinate.toProto())
                        .setIndex(it.index)
                        .build()
                },
            ).setGuidanceProgressOffset(guidanceProgressOffset.inMeters())
            .setComputedAs(computedAs.toProto())
            .addAllRoutePoints(
                routePoints.map {
                    // Route points store the offset in meters and the travel time in whole
                    // seconds. For example, a travel time of 12.9 s is stored as 12 and read back
                    // as 12 s.
                    NavigationResumeSnapshotOuterClass.RoutePoint
                        .newBuilder()
                        .setCoordinate(it.coordinate.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setTravelTime(it.travelTime.inWholeSeconds)
                        .apply {
                            // remainingBudget is optional. When it is null no field is set, so
                            // hasRemainingBudget is false on reading and the domain value comes
                            // back as null rather than a default budget.
                            if (it.remainingBudget != null) {
                                setRemainingBudget(it.remainingBudget!!.toProto())
                            }
                        }.build()
                },
            ).setPlanningReason(planningReason.toProto())
            .addAllJunctionViews(
                junctionViews.map {
                    // Junction views store the raw value of their id, both enums through the
                    // private mappers above, and the start and end offsets in meters. The reader
                    // wraps the id again in JunctionViewId.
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
                // Inside apply the receiver is the builder, whose plannedWith getter would shadow
                // the route's property, so this@toProto names the Route. When plannedWith is null
                // the field stays unset, and the reader's hasPlannedWith check then returns null.
                if (this@toProto.plannedWith != null) {
                    setPlannedWith(
                        RoutePlanningOptionsMapper.run {
                            // The mapper becomes the innermost receiver here. The label is needed
                            // again, because the builder is still in scope and has its own
                            // plannedWith getter.
                            this@toProto.plannedWith!!.toProto()
                        },
                    )
                }
            }.apply {
                // The same labeled lookup is used for guidanceProgress. Its own toProto below
                // writes the offset and, when present, the token.
                if (this@toProto.guidanceProgress != null) {
                    setGuidanceProgress(this@toProto.guidanceProgress!!.toProto())
                }
            }.build()

    /**
     * Writes every section list of the route. Each list is mapped in order, and every section type
     * stores the same three base fields: its location, its route offset and its length in meters.
     * Only lane, traffic, speed-limit, country, road-shield and toll-vignette sections add fields
     * of their own. The snapshot's fromProto reads each list back with matching code, so a field
     * added here must also be read there.
     */
    private fun Sections.toProto(): SectionsOuterClass.Sections =
        SectionsOuterClass.Sections
            .newBuilder()
            .addAllLaneSections(
                laneSections.map {
                    // A lane section holds its lanes, the separators between them and the
                    // isManeuver flag. Lanes and separators are written as two separate lists, and
                    // each keeps its positions exactly as given.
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
                                                // Lane directions map one to one onto the nine proto
                                                // directions. The same table appears again for
                                                // follow below and in both tables of the reader, so
                                                // a new direction needs all four changed. A
                                                // direction outside the table throws "Unknown
                                                // direction".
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
                                        // follow is optional. setFollow runs only for a non-null
                                        // value, so the reader's hasFollow check gives back null
                                        // for a lane without one, rather than a default direction.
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
                                    // Twelve separator styles map one to one onto proto values.
                                    // The reverse table is in the laneSeparators mapping of the
                                    // snapshot's fromProto, and any style outside it throws
                                    // "Unknown lane separator".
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
                    // Traffic sections add a category, an effective speed in whole km/h and a
                    // delay in whole seconds. They also have three optional parts: magnitude of
                    // delay, a Tec block and an id. Each optional part is set only when non-null.
                    SectionsOuterClass.TrafficSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .setSimpleCategory(
                            when (it.simpleCategory) {
                                // Four categories, jam, road work, road closure and other, map one
                                // to one. Any other value throws and aborts writing the route.
                                SimpleCategory.JAM -> SectionsOuterClass.SimpleCategory.kJam
                                SimpleCategory.ROAD_WORK -> SectionsOuterClass.SimpleCategory.kRoadWork
                                SimpleCategory.ROAD_CLOSURE -> SectionsOuterClass.SimpleCategory.kRoadClosure
                                SimpleCategory.OTHER -> SectionsOuterClass.SimpleCategory.kOther
                                else -> throw IllegalArgumentException("Unknown simple category")
                            },
                        ).setEffectiveSpeed(it.effectiveSpeed.inWholeKilometersPerHour())
                        .setDelay(it.delay.inWholeSeconds)
                        .apply {
                            // magnitudeOfDelay is optional. The when below lists all four values
                            // and has no else branch, so it compiles only while those four cover
                            // every MagnitudeOfDelay value.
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
                            if (it.tec != null) {
                                // The Tec block is written only when present. A null effect code
                                // is stored as 0, because the setter needs a non-null value. Each
                                // cause then becomes its own message, in list order.
                                setTec(
                                    SectionsOuterClass.Tec
                                        .newBuilder()
                                        .setEffectCode(it.tec!!.effectCode ?: 0)
                                        .addAllCauses(
                                            it.tec!!.causes.map { cause ->
                                                SectionsOuterClass.Cause
                                                    .newBuilder()
                                                    .apply {
                                                        // Both cause codes are optional and checked one at a
                                                        // time, so the reader's hasMainCauseCode and
                                                        // hasSubCauseCode keep them separate. A cause with
                                                        // only a sub code reads back with mainCauseCode
                                                        // null, and a cause with neither becomes an empty
                                                        // message.
                                                        if (cause.mainCauseCode != null) {
                                                            setMainCauseCode(cause.mainCauseCode!!)
                                                        }
                                                    }.apply {
                                                        if (cause.subCauseCode != null) {
                                                            setSubCauseCode(cause.subCauseCode!!)
                                                        }
                                                    }.build()
                                            },
                                        ).build(),
                                )
                            }
                        }.apply {
                            // The traffic section id is written only when non-null. The reader
                            // uses hasId to turn a missing id back into null.
                            if (it.id != null) {
                                setId(it.id!!)
                            }
                        }.build()
                },
            ).addAllVehicleRestrictedSections(
                vehicleRestrictedSections.map {
                    // This section and the carpool, car train, ferry, low-emission-zone, motorway,
                    // pedestrian, toll, tunnel, unpaved and urban sections below carry only the
                    // three base fields. They differ only in the builder type, and each list reads
                    // back into the domain class of the same name.
                    SectionsOuterClass.VehicleRestrictedSection
                        .newBuilder()
                        .setSectionLocation(it.sectionLocation.toProto())
                        .setRouteOffset(it.routeOffset.inMeters())
                        .setLength(it.length.inMeters())
                        .build()
                },
            ).addAllSpeedLimitSections(
                speedLimitSections.map {
                    // Speed limits are written with inWholeKilometersPerHour and read back with
                    // Speed.kilometersPerHour, so the value is kept as a whole number of km/h.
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
                    // Country sections add a country code, passed through unchanged in both
                    // directions.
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
                    // Road shield sections add a list of references. Each reference keeps its
                    // text, its affixes list in order and an optional shield content.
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
                                        // shieldContent is optional. When it is null nothing is
                                        // set, and the reader's hasShieldContent check gives null
                                        // back.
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
                    // Toll vignette sections add a country code, just like country sections, and
                    // it is stored without change.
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
     * Writes the creation and last-update timestamps. Both are always set, and fromProto reads
     * both without a has-check.
     */
    private fun RouteModificationHistory.toProto(): NavigationResumeSnapshotOuterClass.RouteModificationHistory =
        NavigationResumeSnapshotOuterClass.RouteModificationHistory
            .newBuilder()
            .setCreation(creation.toProto())
            .setLastUpdate(lastUpdate.toProto())
            .build()

    /**
     * A timestamp is stored twice: as epoch milliseconds, and as a calendar converted by its own
     * toProto. The reader restores the two separately, so neither is recomputed from the other,
     * and they only agree if they agreed when written.
     */
    private fun RouteTimestamp.toProto(): NavigationResumeSnapshotOuterClass.RouteTimestamp =
        NavigationResumeSnapshotOuterClass.RouteTimestamp
            .newBuilder()
            .setTimestampInMillis(timestampInMillis)
            .setTimeWithZone(timeWithZone.toProto())
            .build()

    /**
     * Only Primary and PathAlternative are written. Any other value throws, with the value in the
     * message text.
     */
    private fun ComputedAs.toProto(): NavigationResumeSnapshotOuterClass.ComputedAs =
        when (this) {
            ComputedAs.Primary -> NavigationResumeSnapshotOuterClass.ComputedAs.kPrimary
            ComputedAs.PathAlternative -> NavigationResumeSnapshotOuterClass.ComputedAs.kPathAlternative
            else -> throw IllegalArgumentException("Invalid value for ComputedAs: $this")
        }

    /**
     * ComputationSource values are matched by type with is, so only the kind is stored. The reader
     * creates fresh Online, Cache or Offline objects for it. A subtype outside these three throws
     * with a message that names PlanningSource.
     */
    private fun ComputationSource.toProto(): NavigationResumeSnapshotOuterClass.ComputationSource =
        when (this) {
            is ComputationSource.Online -> NavigationResumeSnapshotOuterClass.ComputationSource.kOnline
            is ComputationSource.Cache -> NavigationResumeSnapshotOuterClass.ComputationSource.kCache
            is ComputationSource.Offline -> NavigationResumeSnapshotOuterClass.ComputationSource.kOffline
            else -> throw IllegalArgumentException("Unknown PlanningSource value")
        }

    /**
     * PlanningReason is compared with == against four known values, unlike ComputationSource,
     * which is matched by type. A value equal to none of Requested, Blockage, BetterProposal or
     * OutOfRange throws.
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
     * Writes the guidance offset in meters and, only when present, the token bytes as a
     * ByteString. Inside apply the builder has its own token getter, so this@toProto is needed to
     * read the domain token.
     */
    private fun GuidanceProgress.toProto(): NavigationResumeSnapshotOuterClass.GuidanceProgress =
        NavigationResumeSnapshotOuterClass.GuidanceProgress
            .newBuilder()
            .setOffset(offset.inMeters())
            .apply {
                if (this@toProto.token != null) {
                    // toByteString wraps the token's data array. The reader turns it back into a
                    // byte array with toByteArray, so the bytes round-trip unchanged, and a
                    // missing token stays null.
                    setToken(this@toProto.token!!.data.toByteString())
                }
            }.build()

    /**
     * Converts a protobuf route leg into a [RouteLeg], mapping its points, instructions,
     * summary and map references.
     */
    fun fromProto(
        proto: NavigationResumeSnapshotOuterClass.RouteLeg,
    ): RouteLeg {
        // Points keep their order, and each one is converted by CommonMapper.fromProto.
        val points = proto.pointsList.map { point -> CommonMapper.fromProto(point) }

        // Each instruction message has exactly one case of a oneof set, and instructionTypeCase
        // says which one, so only the matching getter is read. An unset case, or a case not
        // listed, reaches the final else and throws with the whole message in the text. One such
        // instruction therefore fails the whole leg.
        val instructions = proto.instructionsList.map { instruction ->
            when (instruction.instructionTypeCase) {
                // Arrival, border-crossing, departure, enter and exit carpool-lane, exit-highway,
                // fork and mandatory-turn instructions are passed to InstructionMapper.fromProto
                // overloads, chosen by the message type. The remaining kinds are built inline
                // below.
                Instructions.Instruction.InstructionTypeCase.ARRIVAL_INSTRUCTION -> {
                    InstructionMapper.fromProto(instruction.arrivalInstruction)
                }

                Instructions.Instruction.InstructionTypeCase.BORDER_CROSSING_INSTRUCTION -> {
                    InstructionMapper.fromProto(instruction.borderCrossingInstruction)
                }

                Instructions.Instruction.InstructionTypeCase.DEPARTURE_INSTRUCTION -> {
                    InstructionMapper.fromProto(instruction.departureInstruction)
                }

                Instructions.Instruction.InstructionTypeCase.ENTER_CARPOOL_LANE_INSTRUCTION -> {
                    InstructionMapper.fromProto(instruction.enterCarpoolLaneInstruction)
                }

                Instructions.Instruction.InstructionTypeCase.EXIT_CARPOOL_LANE_INSTRUCTION -> {
                    InstructionMapper.fromProto(instruction.exitCarpoolLaneInstruction)
                }

                Instructions.Instruction.InstructionTypeCase.EXIT_HIGHWAY_INSTRUCTION -> {
                    InstructionMapper.fromProto(instruction.exitHighwayInstruction)
                }

                Instructions.Instruction.InstructionTypeCase.FORK_INSTRUCTION -> {
                    InstructionMapper.fromProto(instruction.forkInstruction)
                }

                Instructions.Instruction.InstructionTypeCase.MANDATORY_TURN_INSTRUCTION -> {
                    InstructionMapper.fromProto(instruction.mandatoryTurnInstruction)
                }

                // Built inline. with makes the enter-auto-transport message the receiver, so bare
                // names such as routeOffset and hasSignpost read its fields. The transport type
                // must be car train or ship/hovercraft; any other value throws
                // IllegalArgumentException.
                Instructions.Instruction.InstructionTypeCase.ENTER_AUTO_TRANSPORT_INSTRUCTION -> {
                    with(instruction.enterAutoTransportInstruction) {
                        EnterAutoTransportInstruction(
                            autoTransportType = when (autoTransportType) {
                                // kCarTrain and kShipOrHovercraft are the only transport types
                                // accepted. The writer in routeLegToProto uses the same two-entry
                                // table in reverse.
                                Instructions.AutoTransportType.kCarTrain -> AutoTransportType.CarTrain
                                Instructions.AutoTransportType.kShipOrHovercraft -> AutoTransportType.ShipOrHovercraft
                                else -> throw IllegalArgumentException("Unknown AutoTransportTypeProto value")
                            },
                            borderCrossing = if (hasBorderCrossing()) {
                                // The border crossing is optional and is read only when
                                // hasBorderCrossing is true. Each country keeps its code as
                                // stored, and its name is converted through InstructionMapper.
                                BorderCrossing(
                                    fromCountry = Country(
                                        code = borderCrossing.fromCountry.code,
                                        name = InstructionMapper.fromProto(borderCrossing.fromCountry.name),
                                    ),
                                    toCountry = Country(
                                        code = borderCrossing.toCountry.code,
                                        name = InstructionMapper.fromProto(borderCrossing.toCountry.name),
                                    ),
                                )
                            } else {
                                // A missing border crossing becomes null. This matches the writer,
                                // which sets the field only for a non-null value.
                                null
                            },
                            routeOffset = Distance.meters(routeOffset),
                            maneuverPoint = CommonMapper.fromProto(maneuverPoint),
                            drivingSide = InstructionMapper.fromProto(drivingSide),
                            combineWithNext = combineWithNext,
                            announcements = announcementsList.map { announcement ->
                                InstructionMapper.fromProto(
                                    announcement,
                                )
                            },
                            previousSignificantRoad = if (hasPreviousSignificantRoad()) {
                                // Optional road and name fields all follow one rule: the proto
                                // getter is read only when its has-check is true, and otherwise
                                // the domain field is null. Reading the getter without the check
                                // would return a default message instead of null.
                                InstructionMapper.fromProto(previousSignificantRoad)
                            } else {
                                null
                            },
                            nextSignificantRoad = if (hasNextSignificantRoad()) {
                                // nextSignificantRoad follows the same has-check rule and uses the
                                // same InstructionMapper overload as previousSignificantRoad.
                                InstructionMapper.fromProto(nextSignificantRoad)
                            } else {
                                null
                            },
                            routePath = routePathList.map { routePath ->
                                InstructionMapper.fromProto(
                                    routePath,
                                )
                            },
                            intersectionName = if (hasIntersectionName()) {
                                // intersectionName, signpost and landmark are each converted by
                                // InstructionMapper only when present, and each becomes null on
                                // its own when absent.
                                InstructionMapper.fromProto(intersectionName)
                            } else {
                                null
                            },
                            signpost = if (hasSignpost()) {
                                InstructionMapper.fromProto(signpost)
                            } else {
                                null
                            },
                            landmark = if (hasLandmark()) {
                                InstructionMapper.fromProto(landmark)
                            } else {
                                null
                            },
                            sideStreetOffset = if (hasSideStreetOffset()) {
                                // The side-street and traffic-light offsets are optional distances
                                // in meters. An absent field gives null rather than a zero
                                // distance, because presence is decided by the has-check, not by
                                // the stored number.
                                Distance.meters(sideStreetOffset)
                            } else {
                                null
                            },
                            trafficLightOffset = if (hasTrafficLightOffset()) {
                                // A stored traffic-light offset of 0 is still read as 0 m, because
                                // hasTrafficLightOffset, not the value, decides whether the field
                                // is present.
                                Distance.meters(trafficLightOffset)
                            } else {
                                null
                            },
                            id = UniqueId(id),
                        )
                    }
                }

                // Same layout as the enter case, read from the exit-auto-transport message. The
                // two transport-type tables here and the two in routeLegToProto must stay
                // identical, or one direction will reject what the other writes.
                Instructions.Instruction.InstructionTypeCase.EXIT_AUTO_TRANSPORT_INSTRUCTION -> {
                    with(instruction.exitAutoTransportInstruction) {
                        ExitAutoTransportInstruction(
                            autoTransportType = when (autoTransportType) {
                                Instructions.AutoTransportType.kCarTrain -> AutoTransportType.CarTrain
                                Instructions.AutoTransportType.kShipOrHovercraft -> AutoTransportType.ShipOrHovercraft
                                else -> throw IllegalArgumentException("Unknown AutoTransportTypeProto value")
                            },
                            borderCrossing = if (hasBorderCrossing()) {
                                // Read only under hasBorderCrossing. The writer for exit auto
                                // transport likewise adds the border crossing last, and only when
                                // the domain value is non-null.
                                BorderCrossing(
                                    fromCountry = Country(
                                        code = borderCrossing.fromCountry.code,
                                        name = InstructionMapper.fromProto(borderCrossing.fromCountry.name),
                                    ),
                                    toCountry = Country(
                                        code = borderCrossing.toCountry.code,
                                        name = InstructionMapper.fromProto(borderCrossing.toCountry.name),
                                    ),
                                )
                            } else {
                                null
                            },
                            routeOffset = Distance.meters(routeOffset),
                            maneuverPoint = CommonMapper.fromProto(maneuverPoint),
                            drivingSide = InstructionMapper.fromProto(drivingSide),
                            combineWithNext = combineWithNext,
                            announcements = announcementsList.map { announcement ->
                                InstructionMapper.fromProto(
                                    announcement,
                                )
                            },
                            previousSignificantRoad = if (hasPreviousSignificantRoad()) {
                                InstructionMapper.fromProto(previousSignificantRoad)
                            } else {
                                null
                            },
                            nextSignificantRoad = if (hasNextSignificantRoad()) {
                                InstructionMapper.fromProto(nextSignificantRoad)
                            } else {
                                null
                            },
                            routePath = routePathList.map { routePath ->
                                InstructionMapper.fromProto(
                                    routePath,
                                )
                            },
                            intersectionName = if (hasIntersectionName()) {
                                InstructionMapper.fromProto(intersectionName)
                            } else {
                                null
                            },
                            signpost = if (hasSignpost()) {
                                InstructionMapper.fromProto(signpost)
                            } else {
                                null
                            },
                            landmark = if (hasLandmark()) {
                                InstructionMapper.fromProto(landmark)
                            } else {
                                null
                            },
                            sideStreetOffset = if (hasSideStreetOffset()) {
                                Distance.meters(sideStreetOffset)
                            } else {
                                null
                            },
                            trafficLightOffset = if (hasTrafficLightOffset()) {
                                Distance.meters(trafficLightOffset)
                            } else {
                                null
                            },
                            id = UniqueId(id),
                        )
                    }
                }

                // Exit-roundabout instructions add a turn angle in degrees, a quantized turn angle
                // converted by InstructionMapper, and an exit number, on top of the fields every
                // instruction carries.
                Instructions.Instruction.InstructionTypeCase.EXIT_ROUNDABOUT_INSTRUCTION -> {
                    with(instruction.exitRoundaboutInstruction) {
                        // turnAngle is read with Angle.degrees, and the writer stores it with
                        // inDegrees. The stored number is the angle in degrees, for example 90 for
                        // a right angle.
                        ExitRoundaboutInstruction(
                            turnAngle = Angle.degrees(turnAngle),
                            quantizedTurnAngle = InstructionMapper.fromProto(quantizedTurnAngle),
                            routeOffset = Distance.meters(routeOffset),
                            maneuverPoint = CommonMapper.fromProto(maneuverPoint),
                            drivingSide = InstructionMapper.fromProto(drivingSide),
                            combineWithNext = combineWithNext,
                            announcements = announcementsList.map { announcement ->
                                InstructionMapper.fromProto(
                                    announcement,
                                )
                            },
                            previousSignificantRoad = if (hasPreviousSignificantRoad()) {
                                InstructionMapper.fromProto(previousSignificantRoad)
                            } else {
                                null
                            },
                            nextSignificantRoad = if (hasNextSignificantRoad()) {
                                InstructionMapper.fromProto(nextSignificantRoad)
                            } else {
                                null
                            },
                            routePath = routePathList.map { routePath ->
                                InstructionMapper.fromProto(
                                    routePath,
                                )
                            },
                            intersectionName = if (hasIntersectionName()) {
                                InstructionMapper.fromProto(intersectionName)
                            } else {
                                null
                            },
                            signpost = if (hasSignpost()) {
                                InstructionMapper.fromProto(signpost)
                            } else {
                                null
                            },
                            landmark = if (hasLandmark()) {
                                InstructionMapper.fromProto(landmark)
                            } else {
                                null
                            },
                            sideStreetOffset = if (hasSideStreetOffset()) {
                                // sideStreetOffset becomes a Distance in meters only when present;
                                // otherwise it is null.
                                Distance.meters(sideStreetOffset)
                            } else {
                                null
                            },
                            trafficLightOffset = if (hasTrafficLightOffset()) {
                                Distance.meters(trafficLightOffset)
                            } else {
                                null
                            },
                            exitNumber = exitNumber,
                            id = UniqueId(id),
                        )
                    }
                }

                // Merge instructions add an optional merge side. It is read only under
                // hasMergeSide and must then be the left or right lane; any other value throws
                // IllegalArgumentException.
                Instructions.Instruction.InstructionTypeCase.MERGE_INSTRUCTION -> {
                    with(instruction.mergeInstruction) {
                        MergeInstruction(
                            mergeSide = if (hasMergeSide()) {
                                when (mergeSide) {
                                    // kToLeftLane and kToRightLane are the only two merge sides.
                                    // The writer's table in routeLegToProto maps the same pair
                                    // back.
                                    Instructions.MergeSide.kToLeftLane -> MergeSide.TO_LEFT_LANE
                                    Instructions.MergeSide.kToRightLane -> MergeSide.TO_RIGHT_LANE
                                    else -> throw IllegalArgumentException(
                                        "Unknown Instructions.MergeSide value",
                                    )
                                }
                            } else {
                                // When no merge side is stored the result is null. The writer sets
                                // mergeSide only when the domain value is non-null, so the two
                                // directions agree.
                                null
                            },
                            routeOffset = Distance.meters(routeOffset),
                            maneuverPoint = CommonMapper.fromProto(maneuverPoint),
                            drivingSide = InstructionMapper.fromProto(drivingSide),
                            combineWithNext = combineWithNext,
                            announcements = announcementsList.map { announcement ->
                                InstructionMapper.fromProto(announcement)
                            },
                            previousSignificantRoad = if (hasPreviousSignificantRoad()) {
                                InstructionMapper.fromProto(previousSignificantRoad)
                            } else {
                                null
                            },
                            nextSignificantRoad = if (hasNextSignificantRoad()) {
                                InstructionMapper.fromProto(nextSignificantRoad)
                            } else {
                                null
                            },
                            routePath = routePathList.map { routePath ->
                                InstructionMapper.fromProto(
                                    routePath,
                                )
                            },
                            intersectionName = if (hasIntersectionName()) {
                                InstructionMapper.fromProto(intersectionName)
                            } else {
                                null
                            },
                            signpost = if (hasSignpost()) {
                                InstructionMapper.fromProto(signpost)
                            } else {
                                null
                            },
                            landmark = if (hasLandmark()) {
                                InstructionMapper.fromProto(landmark)
                            } else {
                                null
                            },
                            sideStreetOffset = if (hasSideStreetOffset()) {
                                Distance.meters(sideStreetOffset)
                            } else {
                                null
                            },
                            trafficLightOffset = if (hasTrafficLightOffset()) {
                                Distance.meters(trafficLightOffset)
                            } else {
                                null
                            },
                            id = UniqueId(id),
                        )
                    }
                }

                // Roundabout instructions carry the same extra fields as exit-roundabout ones: a
                // turn angle in degrees, a quantized turn angle and an exit number. They are read
                // from the roundabout message instead.
                Instructions.Instruction.InstructionTypeCase.ROUNDABOUT_INSTRUCTION -> {
                    with(instruction.roundaboutInstruction) {
                        RoundaboutInstruction(
                            turnAngle = Angle.degrees(turnAngle),
                            quantizedTurnAngle = InstructionMapper.fromProto(quantizedTurnAngle),
                            routeOffset = Distance.meters(routeOffset),
                            maneuverPoint = CommonMapper.fromProto(maneuverPoint),
                            drivingSide = InstructionMapper.fromProto(drivingSide),
                            combineWithNext = combineWithNext,
                            announcements = announcementsList.map { announcement ->
                                InstructionMapper.fromProto(
                                    announcement,
                                )
                            },
                            previousSignificantRoad = if (hasPreviousSignificantRoad()) {
                                InstructionMapper.fromProto(previousSignificantRoad)
                            } else {
                                null
                            },
                            nextSignificantRoad = if (hasNextSignificantRoad()) {
                                InstructionMapper.fromProto(nextSignificantRoad)
                            } else {
                                null
                            },
                            routePath = routePathList.map { routePath ->
                                InstructionMapper.fromProto(
                                    routePath,
                                )
                            },
                            intersectionName = if (hasIntersectionName()) {
                                InstructionMapper.fromProto(intersectionName)
                            } else {
                                null
                            },
                            signpost = if (hasSignpost()) {
                                InstructionMapper.fromProto(signpost)
                            } else {
                                null
                            },
                            landmark = if (hasLandmark()) {
                                InstructionMapper.fromProto(landmark)
                            } else {
                                null
                            },
                            sideStreetOffset = if (hasSideStreetOffset()) {
                                Distance.meters(sideStreetOffset)
                            } else {
                                null
                            },
                            trafficLightOffset = if (hasTrafficLightOffset()) {
                                Distance.meters(trafficLightOffset)
                            } else {
                                null
                            },
                            exitNumber = exitNumber,
                            id = UniqueId(id),
                        )
                    }
                }

                // Switch-highway instructions add an exit direction, which must be left or right;
                // any other value throws. The writer for this type goes through the instruction's
                // own toProto, not an inline builder in routeLegToProto.
                Instructions.Instruction.InstructionTypeCase.SWITCH_HIGHWAY_INSTRUCTION -> {
                    with(instruction.switchHighwayInstruction) {
                        SwitchHighwayInstruction(
                            exitDirection = when (exitDirection) {
                                // kExitLeft and kExitRight map to ExitDirection.LEFT and RIGHT.
                                // routeLegToProto uses the same table in reverse for exit-highway
                                // instructions.
                                Instructions.ExitDirection.kExitLeft -> ExitDirection.LEFT
                                Instructions.ExitDirection.kExitRight -> ExitDirection.RIGHT
                                else -> throw IllegalArgumentException(
                                    "Unknown ExitSectionsProtos.Direction value",
                                )
                            },
                            routeOffset = Distance.meters(routeOffset),
                            maneuverPoint = CommonMapper.fromProto(maneuverPoint),
                            drivingSide = InstructionMapper.fromProto(drivingSide),
                            combineWithNext = combineWithNext,
                            announcements = announcementsList.map { announcement ->
                                InstructionMapper.fromProto(
                                    announcement,
                                )
                            },
                            previousSignificantRoad = if (hasPreviousSignificantRoad()) {
                                InstructionMapper.fromProto(previousSignificantRoad)
                            } else {
                                null
                            },
                            nextSignificantRoad = if (hasNextSignificantRoad()) {
                                InstructionMapper.fromProto(nextSignificantRoad)
                            } else {
                                null
                            },
                            routePath = routePathList.map { routePath ->
                                InstructionMapper.fromProto(
                                    routePath,
                                )
                            },
                            intersectionName = if (hasIntersectionName()) {
                                InstructionMapper.fromProto(intersectionName)
                            } else {
                                null
                            },
                            signpost = if (hasSignpost()) {
                                InstructionMapper.fromProto(signpost)
                            } else {
                                null
                            },
                            landmark = if (hasLandmark()) {
                                InstructionMapper.fromProto(landmark)
                            } else {
                                null
                            },
                            sideStreetOffset = if (hasSideStreetOffset()) {
                                Distance.meters(sideStreetOffset)
                            } else {
                                null
                            },
                            trafficLightOffset = if (hasTrafficLightOffset()) {
                                Distance.meters(trafficLightOffset)
                            } else {
                                null
                            },
                            id = UniqueId(id),
                        )
                    }
                }

                // Tollgate instructions add a set of payment types and an optional name. The
                // repeated payment types are mapped in order and then turned into a Set, which
                // drops repeats but keeps the first-seen order. For example, kCreditCard, kEtc,
                // kCreditCard becomes CreditCard, Etc.
                Instructions.Instruction.InstructionTypeCase.TOLLGATE_INSTRUCTION -> {
                    with(instruction.tollgateInstruction) {
                        TollgateInstruction(
                            paymentTypes = paymentTypesList.map { paymentType ->
                                when (paymentType) {
                                    // Eleven payment kinds map one to one. Any other value throws
                                    // and aborts reading the whole leg.
                                    Instructions.TollgatePaymentType.kCashCoinsAndBills -> TollgatePaymentType.CashCoinsAndBills
                                    Instructions.TollgatePaymentType.kCashBillsOnly -> TollgatePaymentType.CashBillsOnly
                                    Instructions.TollgatePaymentType.kCashCoinsOnly -> TollgatePaymentType.CashCoinsOnly
                                    Instructions.TollgatePaymentType.kCashExactChange -> TollgatePaymentType.CashExactChange
                                    Instructions.TollgatePaymentType.kCreditCard -> TollgatePaymentType.CreditCard
                                    Instructions.TollgatePaymentType.kDebitCard -> TollgatePaymentType.DebitCard
                                    Instructions.TollgatePaymentType.kTravelCard -> TollgatePaymentType.TravelCard
                                    Instructions.TollgatePaymentType.kEtc -> TollgatePaymentType.Etc
                                    Instructions.TollgatePaymentType.kEtcTransponder -> TollgatePaymentType.EtcTransponder
                                    Instructions.TollgatePaymentType.kEtcVideoCamera -> TollgatePaymentType.EtcVideoCamera
                                    Instructions.TollgatePaymentType.kSubscription -> TollgatePaymentType.Subscription
                                    else -> throw IllegalArgumentException(
                                        "Unknown Instructions.TollgatePaymentType value",
                                    )
                                }
                            }.toSet(),
                            routeOffset = Distance.meters(routeOffset),
                            maneuverPoint = CommonMapper.fromProto(maneuverPoint),
                            drivingSide = InstructionMapper.fromProto(drivingSide),
                            combineWithNext = combineWithNext,
                            announcements = announcementsList.map { announcement ->
                                InstructionMapper.fromProto(
                                    announcement,
                                )
                            },
                            previousSignificantRoad = if (hasPreviousSignificantRoad()) {
                                InstructionMapper.fromProto(previousSignificantRoad)
                            } else {
                                null
                            },
                            nextSignificantRoad = if (hasNextSignificantRoad()) {
                                InstructionMapper.fromProto(nextSignificantRoad)
                            } else {
                                null
                            },
                            routePath = routePathList.map { routePath ->
                                InstructionMapper.fromProto(
                                    routePath,
                                )
                            },
                            intersectionName = if (hasIntersectionName()) {
                                InstructionMapper.fromProto(intersectionName)
                            } else {
                                null
                            },
                            signpost = if (hasSignpost()) {
                                InstructionMapper.fromProto(signpost)
                            } else {
                                null
                            },
                            landmark = if (hasLandmark()) {
                                InstructionMapper.fromProto(landmark)
                            } else {
                                null
                            },
                            sideStreetOffset = if (hasSideStreetOffset()) {
                                Distance.meters(sideStreetOffset)
                            } else {
                                null
                            },
                            trafficLightOffset = if (hasTrafficLightOffset()) {
                                Distance.meters(trafficLightOffset)
                            } else {
                                null
                            },
                            tollgateName = if (hasTollgateName()) {
                                // tollgateName is optional. It is read through InstructionMapper
                                // only under hasTollgateName, and otherwise it is null.
                                InstructionMapper.fromProto(tollgateName)
                            } else {
                                null
                            },
                            id = UniqueId(id),
                        )
                    }
                }

                // Turn-around-when-possible instructions carry only the fields that every
                // instruction has, with no type-specific data.
                Instructions.Instruction.InstructionTypeCase.TURN_AROUND_WHEN_POSSIBLE_INSTRUCTION -> {
                    with(instruction.turnAroundWhenPossibleInstruction) {
                        TurnAroundWhenPossibleInstruction(
                            routeOffset = Distance.meters(routeOffset),
                            maneuverPoint = CommonMapper.fromProto(maneuverPoint),
                            drivingSide = InstructionMapper.fromProto(drivingSide),
                            combineWithNext = combineWithNext,
                            announcements = announcementsList.map { announcement ->
                                InstructionMapper.fromProto(
                                    announcement,
                                )
                            },
                            previousSignificantRoad = if (hasPreviousSignificantRoad()) {
                                InstructionMapper.fromProto(previousSignificantRoad)
                            } else {
                                null
                            },
                            nextSignificantRoad = if (hasNextSignificantRoad()) {
                                InstructionMapper.fromProto(nextSignificantRoad)
                            } else {
                                null
                            },
                            routePath = routePathList.map { routePath ->
                                InstructionMapper.fromProto(
                                    routePath,
                                )
                            },
                            intersectionName = if (hasIntersectionName()) {
                                InstructionMapper.fromProto(intersectionName)
                            } else {
                                null
                            },
                            signpost = if (hasSignpost()) {
                                InstructionMapper.fromProto(signpost)
                            } else {
                                null
                            },
                            landmark = if (hasLandmark()) {
                                InstructionMapper.fromProto(landmark)
                            } else {
                                null
                            },
                            sideStreetOffset = if (hasSideStreetOffset()) {
                                Distance.meters(sideStreetOffset)
                            } else {
                                null
                            },
                            trafficLightOffset = if (hasTrafficLightOffset()) {
                                Distance.meters(trafficLightOffset)
                            } else {
                                null
                            },
                            id = UniqueId(id),
                        )
                    }
                }

                // Turn instructions add a turn angle in degrees and one of six turn directions.
                // Any other direction throws.
                Instructions.Instruction.InstructionTypeCase.TURN_INSTRUCTION -> {
                    with(instruction.turnInstruction) {
                        // turnAngle and turnDirection are stored separately, so reading never
                        // derives the direction from the angle. Each keeps the value that was
                        // written.
                        TurnInstruction(
                            turnAngle = Angle.degrees(turnAngle),
                            turnDirection = when (turnDirection) {
                                Instructions.TurnDirection.kTurnLeft -> TurnDirection.turnLeft
                                Instructions.TurnDirection.kTurnRight -> TurnDirection.turnRight
                                Instructions.TurnDirection.kGoStraight -> TurnDirection.goStraight
                                Instructions.TurnDirection.kTurnAround -> TurnDirection.turnAround
                                Instructions.TurnDirection.kSharpLeft -> TurnDirection.sharpLeft
                                Instructions.TurnDirection.kSharpRight -> TurnDirection.sharpRight
                                else -> throw IllegalArgumentException("Unknown TurnSectionsProtos.Direction value")
                            },
                            routeOffset = Distance.meters(routeOffset),
                            maneuverPoint = CommonMapper.fromProto(maneuverPoint),
                            drivingSide = InstructionMapper.fromProto(drivingSide),
                            combineWithNext = combineWithNext,
                            announcements = announcementsList.map { announcement ->
                                InstructionMapper.fromProto(
                                    announcement,
                                )
                            },
                            previousSignificantRoad = if (hasPreviousSignificantRoad()) {
                                InstructionMapper.fromProto(previousSignificantRoad)
                            } else {
                                null
                            },
                            nextSignificantRoad = if (hasNextSignificantRoad()) {
                                InstructionMapper.fromProto(nextSignificantRoad)
                            } else {
                                null
                            },
                            routePath = routePathList.map { routePath ->
                                InstructionMapper.fromProto(
                                    routePath,
                                )
                            },
                            intersectionName = if (hasIntersectionName()) {
                                InstructionMapper.fromProto(intersectionName)
                            } else {
                                null
                            },
                            signpost = if (hasSignpost()) {
                                InstructionMapper.fromProto(signpost)
                            } else {
                                null
                            },
                            landmark = if (hasLandmark()) {
                                InstructionMapper.fromProto(landmark)
                            } else {
                                null
                            },
                            sideStreetOffset = if (hasSideStreetOffset()) {
                                Distance.meters(sideStreetOffset)
                            } else {
                                null
                            },
                            trafficLightOffset = if (hasTrafficLightOffset()) {
                                Distance.meters(trafficLightOffset)
                            } else {
                                null
                            },
                            id = UniqueId(id),
                        )
                    }
                }

                // Waypoint instructions add the side on which the waypoint lies: one of four
                // positions, including Undetermined. Any other value throws.
                Instructions.Instruction.InstructionTypeCase.WAYPOINT_INSTRUCTION -> {
                    with(instruction.waypointInstruction) {
                        WaypointInstruction(
                            waypointSide = when (waypointSide) {
                                // This four-value position table is the reverse of the one
                                // routeLegToProto uses for the arrival side of arrival
                                // instructions.
                                Instructions.ItineraryPointRelativePosition.kPositionUndetermined -> ItineraryPointRelativePosition.Undetermined
                                Instructions.ItineraryPointRelativePosition.kPositionLeft -> ItineraryPointRelativePosition.Left
                                Instructions.ItineraryPointRelativePosition.kPositionRight -> ItineraryPointRelativePosition.Right
                                Instructions.ItineraryPointRelativePosition.kPositionAhead -> ItineraryPointRelativePosition.Ahead
                                else -> throw IllegalArgumentException("Unknown ItineraryPointRelativePositionProto value")
                            },
                            routeOffset = Distance.meters(routeOffset),
                            maneuverPoint = CommonMapper.fromProto(maneuverPoint),
                            drivingSide = InstructionMapper.fromProto(drivingSide),
                            combineWithNext = combineWithNext,
                            announcements = announcementsList.map { announcement ->
                                InstructionMapper.fromProto(
                                    announcement,
                                )
                            },
                            previousSignificantRoad = if (hasPreviousSignificantRoad()) {
                                InstructionMapper.fromProto(previousSignificantRoad)
                            } else {
                                null
                            },
                            nextSignificantRoad = if (hasNextSignificantRoad()) {
                                InstructionMapper.fromProto(nextSignificantRoad)
                            } else {
                                null
                            },
                            routePath = routePathList.map { routePath ->
                                InstructionMapper.fromProto(
                                    routePath,
                                )
                            },
                            intersectionName = if (hasIntersectionName()) {
                                InstructionMapper.fromProto(intersectionName)
                            } else {
                                null
                            },
                            signpost = if (hasSignpost()) {
                                InstructionMapper.fromProto(signpost)
                            } else {
                                null
                            },
                            landmark = if (hasLandmark()) {
                                InstructionMapper.fromProto(landmark)
                            } else {
                                null
                            },
                            sideStreetOffset = if (hasSideStreetOffset()) {
                                Distance.meters(sideStreetOffset)
                            } else {
                                null
                            },
                            trafficLightOffset = if (hasTrafficLightOffset()) {
                                Distance.meters(trafficLightOffset)
                            } else {
                                null
                            },
                            id = UniqueId(id),
                        )
                    }
                }

                else -> throw IllegalArgumentException("Unknown proto instruction type : $instruction")
            }
        }

        // The leg is assembled only after every instruction has been converted, so an error in any
        // of them leaves no partial leg. The summary goes through fromProto(ProtoSummary). Map
        // references are optional: they become null when hasMapReferences is false, and otherwise
        // toMapReferences picks the NDS or unified form.
        return RouteLeg(
            points = points,
            instructions = instructions,
            summary = fromProto(proto.summary),
            mapReferences = if (proto.hasMapReferences()) proto.mapReferences.toMapReferences() else null,
        )
    }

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
                                                            // This is the reverse of the writer's direction
                                                            // table: nine proto directions map back one to one.
                                                            // Any value not listed throws "Unknown direction".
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
                                                    },
                                                    follow = if (lane.hasFollow()) {
                                                        // follow is read only when hasFollow is true, using
                                                        // the same nine-entry table as the directions list.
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
                                                        // When no follow is stored the result is null,
                                                        // matching a writer that skips a null follow.
                                                        null
                                                    },
                                                )
                                            },
                                            laneSeparators = laneSection.laneSeparatorsList.map { laneSeparator ->
                                                when (laneSeparator) {
                                                    // This is the reverse of the twelve-entry separator
                                                    // table in Sections.toProto. The separators keep the
                                                    // order in which they were stored.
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
                                                // Four traffic categories map back one to one. The
                                                // effective speed and delay are read just after, as
                                                // whole km/h and whole seconds, the same units in
                                                // which they were written.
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
                                                // Magnitude of delay is read only under
                                                // hasMagnitudeOfDelay. This when has an else branch
                                                // that throws for any value other than the four
                                                // listed.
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
                                                // When no magnitude is stored the result is null, so
                                                // a section without one stays distinct from a minor
                                                // delay.
                                                null
                                            },
                                            tec = if (trafficSection.hasTec()) {
                                                // The Tec block is rebuilt with its effect code
                                                // taken as stored. Each cause's codes are read only
                                                // under their has-checks, so an unset cause code
                                                // comes back as null.
                                                trafficSection.tec.let { tec ->
                                                    Tec(
                                                        effectCode = tec.effectCode,
                                                        causes = tec.causesList.map { cause ->
                                                            Cause(
                                                                mainCauseCode = if (cause.hasMainCauseCode()) cause.mainCauseCode else null,
                                                                subCauseCode = if (cause.hasSubCauseCode()) cause.subCauseCode else null,
                                                            )
                                                        },
                                                    )
                                                }
                                            } else {
                                                null
                                            },
                                            id = if (trafficSection.hasId()) {
                                                // The traffic section id is read only when hasId is
                                                // true; otherwise it is null.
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
                                                    shieldContent = if (roadShieldReference.hasShieldContent()) {
                                                        // shieldContent is read only under hasShieldContent.
                                                        // The affixes take affixesList as returned, in
                                                        // stored order.
                                                        roadShieldReference.shieldContent
                                                    } else {
                                                        null
                                                    },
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
                                                // With nested receivers, the bare names year, month
                                                // and so on inside the inner apply read the stored
                                                // calendar message, while set reaches the outer
                                                // Calendar. The stored month is passed to Calendar
                                                // unchanged, so it must use Calendar's zero-based
                                                // numbering, in which 0 is January. MILLISECOND is
                                                // set explicitly, so nothing of the current time
                                                // from getInstance remains in the listed fields.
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
                                                // lastUpdate is rebuilt the same way. The lambda
                                                // parameter is named creation, but here it holds the
                                                // last-update timestamp.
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
                                // computedAs accepts only kPrimary and kPathAlternative. The error
                                // text includes the stored value, so a failure shows which value
                                // was rejected.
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
                                        // remainingBudget goes through CommonMapper.fromProto only
                                        // when present. The writer sets it only for a non-null
                                        // budget, so null survives the round trip.
                                        CommonMapper.fromProto(routePoint.remainingBudget)
                                    } else {
                                        null
                                    },
                                )
                            },
                            planningReason = when (route.planningReason) {
                                // Four planning reasons map back to the same four domain values
                                // that the writer compares against. Any other stored value throws,
                                // and the value appears in the message.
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
                                // plannedWith is optional and is rebuilt by
                                // RoutePlanningOptionsMapper only when hasPlannedWith is true.
                                RoutePlanningOptionsMapper.fromProto(route.plannedWith)
                            } else {
                                null
                            },
                            junctionViews = route.junctionViewsList.map { junctionViewInformation ->
                                JunctionViewInformation(
                                    id = JunctionViewId(junctionViewInformation.id),
                                    type = when (junctionViewInformation.type) {
                                        // The junction-view type and time of day are read with
                                        // tables that reverse JunctionViewType.toProto and
                                        // JunctionViewTimeOfDayType.toProto. Both throw on any
                                        // value outside their three entries.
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
                                // Guidance progress is rebuilt only when present. Inside it the
                                // token is optional again, so a progress can come back with an
                                // offset but a null token.
                                route.guidanceProgress.let { guidanceProgress ->
                                    GuidanceProgress(
                                        token = if (guidanceProgress.hasToken()) {
                                            // toByteArray gives the token bytes as a plain array
                                            // for GuidanceProgressToken, matching the toByteString
                                            // used when writing.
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
                                // A fresh Online, Cache or Offline object is built for the stored
                                // kind, since only the kind was written. Any other value throws
                                // with a message that names PlanningSource.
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
                                // Each stop id is parsed with UUID.fromString, which throws
                                // IllegalArgumentException for text that is not a UUID. Times are
                                // whole seconds and distances are meters, as written. If two
                                // stored entries share a route key, associate keeps the later one.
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
            unitSystem = navigationResumeSnapshot.unitSystem.let {
                // The unit system is resolved before the type, so an unknown unit system is reported first.
                val unitSystem = when (it.unitSystem) {
                    // This is the reverse of the writer's three-system table. Metric, US and UK
                    // are the only values accepted.
                    NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.kMetric -> UnitSystem.Metric
                    NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.kUs -> UnitSystem.US
                    NavigationResumeSnapshotOuterClass.UnitSystemType.UnitSystem.kUk -> UnitSystem.UK
                    else -> throw IllegalArgumentException("Unknown UnitSystem")
                }
                // The type decides which wrapper holds the unit system already resolved above.
                // Fixed and Dynamic both take it unchanged, and any other type throws.
                when (it.type) {
                    NavigationResumeSnapshotOuterClass.UnitSystemType.Type.kFixed
                    -> UnitSystemType.Fixed(
                        unitSystem = unitSystem,
                    )
                    NavigationResumeSnapshotOuterClass.UnitSystemType.Type.kDynamic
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
                        // Waypoint states map back from the three values the writer produces. Each
                        // waypoint is rebuilt by RoutePlanningOptionsMapper, and the history keeps
                        // its stored order.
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

    // region Summary
    fun fromProto(proto: ProtoSummary): Summary {
        // Summary fields are read in the same units the writer uses: meters for length and traffic
        // length, and whole seconds for travel time and traffic delay.
        val length = Distance.meters(proto.length)
        // For example, a stored travel time of 3600 becomes exactly one hour. Any sub-second part
        // was already dropped when the value was written.
        val travelTime = proto.travelTime.toDuration(DurationUnit.SECONDS)
        val trafficDelay = proto.trafficDelay.toDuration(DurationUnit.SECONDS)
        val trafficLength = Distance.meters(proto.trafficLength)

        // Rebuild the calendars field by field from the stored protobuf calendars.
        val departure = proto.departureTimeWithZone
        // Calendar.getInstance starts at the current time in the default time zone. The
        // six-argument set below then overwrites year through second, so the result is read in
        // that default zone.
        val departureCalendar = Calendar.getInstance()
        // The stored month is passed straight to Calendar, whose months start at 0, so a stored 0
        // means January and 11 means December.
        departureCalendar.set(
            departure.year, departure.month, departure.dayOfMonth,
            departure.hourOfDay, departure.minute, departure.second
        )
        // The six-argument set leaves MILLISECOND untouched. Without this line the calendar would
        // keep the milliseconds of the moment getInstance ran.
        departureCalendar.set(Calendar.MILLISECOND, departure.millisecond)

        // Arrival is rebuilt exactly like departure, with its own fresh Calendar, so the two
        // calendars share no state.
        val arrival = proto.arrivalTimeWithZone
        val arrivalCalendar = Calendar.getInstance()
        arrivalCalendar.set(
            arrival.year, arrival.month, arrival.dayOfMonth,
            arrival.hourOfDay, arrival.minute, arrival.second
        )
        // The millisecond step is needed here for the same reason as for departure.
        arrivalCalendar.set(Calendar.MILLISECOND, arrival.millisecond)

        // The optional consumption and budget values and the reachable offset are read only under
        // their has-checks. A stored reachable offset of 0 m therefore stays 0 m and is not turned
        // into null.
        return Summary(
            length = length,
            travelTime = travelTime,
            trafficDelay = trafficDelay,
            trafficLength = trafficLength,
            departureTimeWithZone = departureCalendar,
            arrivalTimeWithZone = arrivalCalendar,
            consumptionForWholeLength = if (proto.hasConsumptionForWholeLength()) proto.consumptionForWholeLength.toDomainType() else null,
            consumptionUpToReachableOffset = if (proto.hasConsumptionUpToReachableOffset()) proto.consumptionUpToReachableOffset.toDomainType() else null,
            remainingBudget = if (proto.hasRemainingBudget()) proto.remainingBudget.toDomainType() else null,
            reachableOffset = if (proto.hasReachableOffset()) Distance.meters(proto.reachableOffset) else null,
        )
    }

    /**
     * Writes a summary; this is the counterpart of fromProto(ProtoSummary). As a member extension
     * it can be called only where this object is a receiver, which is the case inside the object,
     * for example in routeLegToProto.
     */
    fun Summary.toProto(): ProtoSummary {
        // The four required fields and both calendars go first, in one chain. The durations use
        // inWholeSeconds, so a traffic delay of 59.9 s is written as 59.
        val builder = ProtoSummary.newBuilder()
            .setLength(length.inMeters())
            .setTravelTime(travelTime.inWholeSeconds)
            .setTrafficDelay(trafficDelay.inWholeSeconds)
            .setTrafficLength(trafficLength.inMeters())
            .setDepartureTimeWithZone(departureTimeWithZone.toProto())
            .setArrivalTimeWithZone(arrivalTimeWithZone.toProto())
        // The optional fields are then set one by one on the same builder, and only when non-null,
        // so the reader's has-checks can tell an absent value from zero.
        consumptionForWholeLength?.let { builder.setConsumptionForWholeLength(it.toProto()) }
        consumptionUpToReachableOffset?.let { builder.setConsumptionUpToReachableOffset(it.toProto()) }
        remainingBudget?.let { builder.setRemainingBudget(it.toProto()) }
        reachableOffset?.let { builder.setReachableOffset(it.inMeters()) }
        return builder.build()
    }
    // endregion

    // Converts a route leg, with its points, instructions, summary and map references, into its protobuf form.
    @JvmStatic
    fun routeLegToProto(leg: RouteLeg): NavigationResumeSnapshotOuterClass.RouteLeg {
        // The leg is built in a fixed order: points, then instructions, then the summary and the
        // optional map references. Points are converted by their own toProto and kept in order.
        val protoLeg = NavigationResumeSnapshotOuterClass.RouteLeg.newBuilder()
        protoLeg.addAllPoints(leg.points.map { it.toProto() })
        // Each instruction becomes one Instructions.Instruction with exactly one oneof case set,
        // chosen by its runtime type. ProtoInstructions is an import alias for the same
        // Instructions class the reader uses. The when is used only for its effect on
        // protoInstruction.
        return protoLeg.addAllInstructions(leg.instructions.map { instruction ->
            val protoInstruction = ProtoInstructions.Instruction.newBuilder()
            // Branches are tried from top to bottom with is checks. A subtype listed after a
            // supertype it extends would never be reached, and a type that matches no branch
            // throws.
            when (instruction) {
                is ArrivalInstruction ->
                    protoInstruction.setArrivalInstruction(
                        ProtoInstructions.ArrivalInstruction.newBuilder()
                            .setArrivalSide(when (instruction.arrivalSide) {
                                    // Arrival instructions add only an arrival side. The common
                                    // fields that follow are set in the same order in every inline
                                    // branch, and the optional ones are added through apply only
                                    // when non-null.
                                    ItineraryPointRelativePosition.Undetermined -> ProtoInstructions.ItineraryPointRelativePosition.kPositionUndetermined
                                    ItineraryPointRelativePosition.Left -> ProtoInstructions.ItineraryPointRelativePosition.kPositionLeft
                                    ItineraryPointRelativePosition.Right -> ProtoInstructions.ItineraryPointRelativePosition.kPositionRight
                                    ItineraryPointRelativePosition.Ahead -> ProtoInstructions.ItineraryPointRelativePosition.kPositionAhead
                                    else -> throw IllegalArgumentException("Unknown ItineraryPointRelativePosition value")
                                })
                            .setRouteOffset(instruction.routeOffset.inMeters())
                            .setManeuverPoint(instruction.maneuverPoint.toProto())
                            .setDrivingSide(instruction.drivingSide.toProto())
                            .setCombineWithNext(instruction.combineWithNext)
                            .addAllAnnouncements(instruction.announcements.map { it.toProto() })
                            .addAllRoutePath(instruction.routePath.map { it.toProto() })
                            .setId(instruction.id.value)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .build()
                    )

                is BorderCrossingInstruction ->
                    protoInstruction.setBorderCrossingInstruction(
                        ProtoInstructions.BorderCrossingInstruction.newBuilder()
                            .setBorderCrossing(
                                ProtoInstructions.BorderCrossing.newBuilder()
                                    .setFromCountry(
                                        ProtoInstructions.Country.newBuilder()
                                            .setCode(instruction.borderCrossing.fromCountry.code)
                                            .setName(instruction.borderCrossing.fromCountry.name.toProto())
                                            .build()
                                    )
                                    .setToCountry(
                                        ProtoInstructions.Country.newBuilder()
                                            .setCode(instruction.borderCrossing.toCountry.code)
                                            .setName(instruction.borderCrossing.toCountry.name.toProto())
                                            .build()
                                    )
                                    .build()
                            )
                            .setRouteOffset(instruction.routeOffset.inMeters())
                            .setManeuverPoint(instruction.maneuverPoint.toProto())
                            .setDrivingSide(instruction.drivingSide.toProto())
                            .setCombineWithNext(instruction.combineWithNext)
                            .addAllAnnouncements(instruction.announcements.map { it.toProto() })
                            .addAllRoutePath(instruction.routePath.map { it.toProto() })
                            .setId(instruction.id.value)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .build()
                    )

                is DepartureInstruction ->
                    protoInstruction.setDepartureInstruction(
                        ProtoInstructions.DepartureInstruction.newBuilder()
                            .setRouteOffset(instruction.routeOffset.inMeters())
                            .setManeuverPoint(instruction.maneuverPoint.toProto())
                            .setDrivingSide(instruction.drivingSide.toProto())
                            .setCombineWithNext(instruction.combineWithNext)
                            .addAllAnnouncements(instruction.announcements.map { it.toProto() })
                            .addAllRoutePath(instruction.routePath.map { it.toProto() })
                            .setId(instruction.id.value)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .build()
                    )

                is EnterCarpoolLaneInstruction ->
                    protoInstruction.setEnterCarpoolLaneInstruction(
                        ProtoInstructions.EnterCarpoolLaneInstruction.newBuilder()
                            .setCarpoolLaneDirection(when (instruction.carpoolLaneDirection) {
                                    // Enter-carpool and exit-carpool instructions share one
                                    // four-value direction table. Either instruction type accepts
                                    // both the enter and the exit values.
                                    CarpoolLaneDirection.EnterOnLeft -> ProtoInstructions.CarpoolLaneDirection.kEnterOnLeft
                                    CarpoolLaneDirection.EnterOnRight -> ProtoInstructions.CarpoolLaneDirection.kEnterOnRight
                                    CarpoolLaneDirection.ExitOnLeft -> ProtoInstructions.CarpoolLaneDirection.kExitOnLeft
                                    CarpoolLaneDirection.ExitOnRight -> ProtoInstructions.CarpoolLaneDirection.kExitOnRight
                                    else -> throw IllegalArgumentException("Unknown CarpoolLaneDirection value")
                                })
                            .setRouteOffset(instruction.routeOffset.inMeters())
                            .setManeuverPoint(instruction.maneuverPoint.toProto())
                            .setDrivingSide(instruction.drivingSide.toProto())
                            .setCombineWithNext(instruction.combineWithNext)
                            .addAllAnnouncements(instruction.announcements.map { it.toProto() })
                            .addAllRoutePath(instruction.routePath.map { it.toProto() })
                            .setId(instruction.id.value)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .build()
                    )

                is ExitCarpoolLaneInstruction ->
                    protoInstruction.setExitCarpoolLaneInstruction(
                        ProtoInstructions.ExitCarpoolLaneInstruction.newBuilder()
                            .setCarpoolLaneDirection(when (instruction.carpoolLaneDirection) {
                                    // This is the same table as in the enter-carpool branch. Any
                                    // other direction throws.
                                    CarpoolLaneDirection.EnterOnLeft -> ProtoInstructions.CarpoolLaneDirection.kEnterOnLeft
                                    CarpoolLaneDirection.EnterOnRight -> ProtoInstructions.CarpoolLaneDirection.kEnterOnRight
                                    CarpoolLaneDirection.ExitOnLeft -> ProtoInstructions.CarpoolLaneDirection.kExitOnLeft
                                    CarpoolLaneDirection.ExitOnRight -> ProtoInstructions.CarpoolLaneDirection.kExitOnRight
                                    else -> throw IllegalArgumentException("Unknown CarpoolLaneDirection value")
                                })
                            .setRouteOffset(instruction.routeOffset.inMeters())
                            .setManeuverPoint(instruction.maneuverPoint.toProto())
                            .setDrivingSide(instruction.drivingSide.toProto())
                            .setCombineWithNext(instruction.combineWithNext)
                            .addAllAnnouncements(instruction.announcements.map { it.toProto() })
                            .addAllRoutePath(instruction.routePath.map { it.toProto() })
                            .setId(instruction.id.value)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .build()
                    )

                is ExitHighwayInstruction ->
                    protoInstruction.setExitHighwayInstruction(
                        ProtoInstructions.ExitHighwayInstruction.newBuilder()
                            .setExitDirection(when (instruction.exitDirection) {
                                    // The exit-highway direction allows only left and right. The
                                    // reader applies the reverse table to switch-highway
                                    // instructions.
                                    ExitDirection.LEFT -> ProtoInstructions.ExitDirection.kExitLeft
                                    ExitDirection.RIGHT -> ProtoInstructions.ExitDirection.kExitRight
                                    else -> throw IllegalArgumentException("Unknown ExitDirection value")
                                })
                            .setRouteOffset(instruction.routeOffset.inMeters())
                            .setManeuverPoint(instruction.maneuverPoint.toProto())
                            .setDrivingSide(instruction.drivingSide.toProto())
                            .setCombineWithNext(instruction.combineWithNext)
                            .addAllAnnouncements(instruction.announcements.map { it.toProto() })
                            .addAllRoutePath(instruction.routePath.map { it.toProto() })
                            .setId(instruction.id.value)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .build()
                    )

                is ForkInstruction ->
                    protoInstruction.setForkInstruction(
                        ProtoInstructions.ForkInstruction.newBuilder()
                            .setForkDirection(when (instruction.forkDirection) {
                                    // The fork direction allows only Left and Right; anything else
                                    // throws.
                                    ForkDirection.Left -> ProtoInstructions.ForkDirection.kForkLeft
                                    ForkDirection.Right -> ProtoInstructions.ForkDirection.kForkRight
                                    else -> throw IllegalArgumentException("Unknown ForkDirection value")
                                })
                            .setRouteOffset(instruction.routeOffset.inMeters())
                            .setManeuverPoint(instruction.maneuverPoint.toProto())
                            .setDrivingSide(instruction.drivingSide.toProto())
                            .setCombineWithNext(instruction.combineWithNext)
                            .addAllAnnouncements(instruction.announcements.map { it.toProto() })
                            .addAllRoutePath(instruction.routePath.map { it.toProto() })
                            .setId(instruction.id.value)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .build()
                    )

                is MandatoryTurnInstruction ->
                    protoInstruction.setMandatoryTurnInstruction(
                        ProtoInstructions.MandatoryTurnInstruction.newBuilder()
                            .setTurnAngle(instruction.turnAngle.inDegrees())
                            .setTurnDirection(instruction.turnDirection.toProto())
                            .setRouteOffset(instruction.routeOffset.inMeters())
                            .setManeuverPoint(instruction.maneuverPoint.toProto())
                            .setDrivingSide(instruction.drivingSide.toProto())
                            .setCombineWithNext(instruction.combineWithNext)
                            .addAllAnnouncements(instruction.announcements.map { it.toProto() })
                            .addAllRoutePath(instruction.routePath.map { it.toProto() })
                            .setId(instruction.id.value)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .build()
                    )

                is EnterAutoTransportInstruction ->
                    protoInstruction.setEnterAutoTransportInstruction(
                        ProtoInstructions.EnterAutoTransportInstruction.newBuilder()
                            .setAutoTransportType(when (instruction.autoTransportType) {
                                    // Enter auto transport writes its transport type from two
                                    // values. The optional border crossing is added last, after
                                    // the common fields.
                                    AutoTransportType.CarTrain -> ProtoInstructions.AutoTransportType.kCarTrain
                                    AutoTransportType.ShipOrHovercraft -> ProtoInstructions.AutoTransportType.kShipOrHovercraft
                                    else -> throw IllegalArgumentException("Unknown AutoTransportType value")
                                })
                            .setRouteOffset(instruction.routeOffset.inMeters())
                            .setManeuverPoint(instruction.maneuverPoint.toProto())
                            .setDrivingSide(instruction.drivingSide.toProto())
                            .setCombineWithNext(instruction.combineWithNext)
                            .addAllAnnouncements(instruction.announcements.map { it.toProto() })
                            .addAllRoutePath(instruction.routePath.map { it.toProto() })
                            .setId(instruction.id.value)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .apply {
                                // The border crossing is written only when non-null, with each
                                // country's code and name. When it is absent, the reader's
                                // hasBorderCrossing is false and the field comes back as null.
                                instruction.borderCrossing?.let {
                                    setBorderCrossing(
                                        ProtoInstructions.BorderCrossing.newBuilder()
                                            .setFromCountry(
                                                ProtoInstructions.Country.newBuilder()
                                                    .setCode(it.fromCountry.code)
                                                    .setName(it.fromCountry.name.toProto())
                                                    .build()
                                            )
                                            .setToCountry(
                                                ProtoInstructions.Country.newBuilder()
                                                    .setCode(it.toCountry.code)
                                                    .setName(it.toCountry.name.toProto())
                                                    .build()
                                            )
                                            .build()
                                    )
                                }
                            }
                            .build()
                    )

                is ExitAutoTransportInstruction ->
                    protoInstruction.setExitAutoTransportInstruction(
                        ProtoInstructions.ExitAutoTransportInstruction.newBuilder()
                            .setAutoTransportType(when (instruction.autoTransportType) {
                                    // Exit auto transport uses the same two-value transport table
                                    // as the enter branch, so the reader can map both with the
                                    // same entries.
                                    AutoTransportType.CarTrain -> ProtoInstructions.AutoTransportType.kCarTrain
                                    AutoTransportType.ShipOrHovercraft -> ProtoInstructions.AutoTransportType.kShipOrHovercraft
                                    else -> throw IllegalArgumentException("Unknown AutoTransportType value")
                                })
                            .setRouteOffset(instruction.routeOffset.inMeters())
                            .setManeuverPoint(instruction.maneuverPoint.toProto())
                            .setDrivingSide(instruction.drivingSide.toProto())
                            .setCombineWithNext(instruction.combineWithNext)
                            .addAllAnnouncements(instruction.announcements.map { it.toProto() })
                            .addAllRoutePath(instruction.routePath.map { it.toProto() })
                            .setId(instruction.id.value)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .apply {
                                // This border crossing is written exactly like the one in the
                                // enter branch, and only when non-null.
                                instruction.borderCrossing?.let {
                                    setBorderCrossing(
                                        ProtoInstructions.BorderCrossing.newBuilder()
                                            .setFromCountry(
                                                ProtoInstructions.Country.newBuilder()
                                                    .setCode(it.fromCountry.code)
                                                    .setName(it.fromCountry.name.toProto())
                                                    .build()
                                            )
                                            .setToCountry(
                                                ProtoInstructions.Country.newBuilder()
                                                    .setCode(it.toCountry.code)
                                                    .setName(it.toCountry.name.toProto())
                                                    .build()
                                            )
                                            .build()
                                    )
                                }
                            }
                            .build()
                    )

                is ExitRoundaboutInstruction ->
                    protoInstruction.setExitRoundaboutInstruction(
                        ProtoInstructions.ExitRoundaboutInstruction.newBuilder()
                            .setTurnAngle(instruction.turnAngle.inDegrees())
                            .setQuantizedTurnAngle(instruction.quantizedTurnAngle.toProto())
                            .setRouteOffset(instruction.routeOffset.inMeters())
                            .setManeuverPoint(instruction.maneuverPoint.toProto())
                            .setDrivingSide(instruction.drivingSide.toProto())
                            .setCombineWithNext(instruction.combineWithNext)
                            .addAllAnnouncements(instruction.announcements.map { it.toProto() })
                            .addAllRoutePath(instruction.routePath.map { it.toProto() })
                            .setId(instruction.id.value)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .apply { instruction.exitNumber?.let { setExitNumber(it) } }
                            .build()
                    )

                is MergeInstruction ->
                    protoInstruction.setMergeInstruction(
                        ProtoInstructions.MergeInstruction.newBuilder()
                            .setRouteOffset(instruction.routeOffset.inMeters())
                            .setManeuverPoint(instruction.maneuverPoint.toProto())
                            .setDrivingSide(instruction.drivingSide.toProto())
                            .setCombineWithNext(instruction.combineWithNext)
                            .addAllAnnouncements(instruction.announcements.map { it.toProto() })
                            .addAllRoutePath(instruction.routePath.map { it.toProto() })
                            .setId(instruction.id.value)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .apply {
                                // mergeSide is optional. Only the two lane sides are accepted, and
                                // any other value throws.
                                instruction.mergeSide?.let {
                                    setMergeSide(
                                        when (it) {
                                            MergeSide.TO_LEFT_LANE -> ProtoInstructions.MergeSide.kToLeftLane
                                            MergeSide.TO_RIGHT_LANE -> ProtoInstructions.MergeSide.kToRightLane
                                            else -> throw IllegalArgumentException("Unknown MergeSide value")
                                        }
                                    )
                                }
                            }
                            .build()
                    )

                is RoundaboutInstruction ->
                    protoInstruction.setRoundaboutInstruction(
                        ProtoInstructions.RoundaboutInstruction.newBuilder()
                            .setTurnAngle(instruction.turnAngle.inDegrees())
                            .setQuantizedTurnAngle(instruction.quantizedTurnAngle.toProto())
                            .setRouteOffset(instruction.routeOffset.inMeters())
                            .setManeuverPoint(instruction.maneuverPoint.toProto())
                            .setDrivingSide(instruction.drivingSide.toProto())
                            .setCombineWithNext(instruction.combineWithNext)
                            .addAllAnnouncements(instruction.announcements.map { it.toProto() })
                            .addAllRoutePath(instruction.routePath.map { it.toProto() })
                            .setId(instruction.id.value)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .apply { instruction.exitNumber?.let { setExitNumber(it) } }
                            .build()
                    )

                is SwitchHighwayInstruction -> protoInstruction.setSwitchHighwayInstruction(instruction.toProto())
                is TollgateInstruction -> protoInstruction.setTollgateInstruction(instruction.toProto())
                is TurnAroundWhenPossibleInstruction -> protoInstruction.setTurnAroundWhenPossibleInstruction(instruction.toProto())
                is TurnInstruction -> protoInstruction.setTurnInstruction(instruction.toProto())
                is WaypointInstruction -> protoInstruction.setWaypointInstruction(instruction.toProto())
                else -> throw IllegalArgumentException("Unknown instruction type : $instruction")
            }
            // build runs after the when has set one case, so each instruction message is complete
            // before it is added to the leg.
            protoInstruction.build()
        })
            .setSummary(leg.summary.toProto())
            .apply { leg.mapReferences?.let { setMapReferences(fromProto(it)) } }
            .build()
    }

    // Converts map references between the domain model and the protobuf model.

    @JvmStatic
    fun fromProto(navigationResumeSnapshotMapReferences: MapReferences): NavigationResumeSnapshotOuterClass.MapReferences =
        NavigationResumeSnapshotOuterClass.MapReferences.newBuilder()
            .apply {
                // The matching branch sets its oneof field through the Kotlin property setter on
                // the builder. A value that matches neither type leaves the oneof unset, and
                // toMapReferences then rejects that message on reading.
                when (navigationResumeSnapshotMapReferences) {
                    is NdsMapReferences -> {
                        // NDS references store the three parts of the map id. For each arc they
                        // store the key, length, tail and head offsets, travel distance and
                        // region.
                        ndsMapReferences = NavigationResumeSnapshotOuterClass.NdsMapReferences.newBuilder()
                            .setMapId(
                                NavigationResumeSnapshotOuterClass.NdsMapId.newBuilder()
                                    .setProductId(navigationResumeSnapshotMapReferences.mapId.productId)
                                    .setBaselineId(navigationResumeSnapshotMapReferences.mapId.baselineId)
                                    .setSupplierId(navigationResumeSnapshotMapReferences.mapId.supplierId)
                                    .build(),
                            )
                            .addAllArcInfos(
                                navigationResumeSnapshotMapReferences.arcInfos.map {
                                    // The unsigned arcKey is stored with toLong, which keeps the
                                    // bits. For example, 2^63 as a ULong becomes Long.MIN_VALUE
                                    // here, and toULong turns it back into 2^63 on reading.
                                    // arcTailSegmentIndex is optional and is written with toInt
                                    // only when non-null.
                                    NavigationResumeSnapshotOuterClass.NdsArcInfo.newBuilder()
                                        .setArcKey(it.arcKey.value.toLong())
                                        .setArcLength(it.arcLength.inMeters())
                                        .setArcTailOffset(it.arcTailOffset.inMeters())
                                        .setArcHeadOffset(it.arcHeadOffset.inMeters())
                                        .setTravelDistance(it.travelDistance.inMeters())
                                        .setRegionId(
                                            NavigationResumeSnapshotOuterClass.NdsRegionId.newBuilder()
                                                .setRegionId(it.regionId.regionId)
                                                .setVersionId(it.regionId.versionId)
                                                .build(),
                                        )
                                        .apply { it.arcTailSegmentIndex?.let { setArcTailSegmentIndex(it.toInt()) } }
                                        .build()
                                },
                            )
                            .build()
                    }
                    is UnifiedMapReferences -> {
                        // Unified references store the global version id, and for each feature its
                        // id, version, length, offsets and travel distance. The unsigned ids go
                        // through toLong, just as NDS arc keys do.
                        unifiedMapReferences = NavigationResumeSnapshotOuterClass.UnifiedMapReferences.newBuilder()
                            .setVersionId(navigationResumeSnapshotMapReferences.versionId.value.toLong())
                            .addAllReferences(
                                navigationResumeSnapshotMapReferences.references.map {
                                    NavigationResumeSnapshotOuterClass.UnifiedMapReference.newBuilder()
                                        .setFeatureReference(
                                            NavigationResumeSnapshotOuterClass.VersionedFeatureReference.newBuilder()
                                                .setFeatureId(it.featureReference.featureId.toLong())
                                                .setFeatureVersion(it.featureReference.featureVersion.toLong())
                                                .build(),
                                        )
                                        .setLength(it.length.inMeters())
                                        .setHeadOffset(it.headOffset.inMeters())
                                        .setTailOffset(it.tailOffset.inMeters())
                                        .setTravelDistance(it.travelDistance.inMeters())
                                        .build()
                                },
                            )
                            .build()
                    }
                }
            }
            .build()

    /**
     * Reads map references by their oneof case. An unset or unlisted case falls through to else
     * and throws, so a message written without either form cannot be read back.
     */
    @JvmStatic
    fun NavigationResumeSnapshotOuterClass.MapReferences.toMapReferences(): MapReferences =
        when (mapReferencesTypeCase) {
            // NDS form: the map id is rebuilt, and for each arc the signed key is converted back
            // with toULong. The tail segment index is read only when present.
            NavigationResumeSnapshotOuterClass.MapReferences.MapReferencesTypeCase.NDS_MAP_REFERENCES ->
                ndsMapReferences.let { mapReferences ->
                    NdsMapReferences(
                        mapId = mapReferences.mapId.let {
                            NdsMapId(
                                productId = it.productId,
                                baselineId = it.baselineId,
                                supplierId = it.supplierId,
                            )
                        },
                        arcInfos = mapReferences.arcInfosList.map {
                            NdsArcInfo(
                                arcKey = NdsArcKey(it.arcKey.toULong()),
                                arcLength = Distance.meters(it.arcLength),
                                arcTailOffset = Distance.meters(it.arcTailOffset),
                                arcHeadOffset = Distance.meters(it.arcHeadOffset),
                                travelDistance = Distance.meters(it.travelDistance),
                                regionId = it.regionId.let { arcInfo ->
                                    NdsRegionId(
                                        regionId = arcInfo.regionId,
                                        versionId = arcInfo.versionId,
                                    )
                                },
                                arcTailSegmentIndex = if (it.hasArcTailSegmentIndex()) it.arcTailSegmentIndex else null,
                            )
                        },
                    )
                }

            // Unified form: the version id and each feature's id and version are turned back into
            // unsigned values with toULong. The lengths and offsets are read as meters.
            NavigationResumeSnapshotOuterClass.MapReferences.MapReferencesTypeCase.UNIFIED_MAP_REFERENCES ->
                unifiedMapReferences.let { mapReferences ->
                    UnifiedMapReferences(
                        versionId =
                            GlobalMapVersionId(
                                mapReferences.versionId.toULong(),
                            ),
                        references = mapReferences.referencesList.map {
                            UnifiedMapReference(
                                featureReference =
                                    VersionedFeatureReference(
                                        it.featureReference.featureId.toULong(),
                                        it.featureReference.featureVersion.toULong(),
                                    ),
                                length = Distance.meters(it.length),
                                headOffset = Distance.meters(it.headOffset),
                                tailOffset = Distance.meters(it.tailOffset),
                                travelDistance = Distance.meters(it.travelDistance),
                            )
                        },
                    )
                }

            else -> throw IllegalArgumentException("Unknown map references type")
        }
}
