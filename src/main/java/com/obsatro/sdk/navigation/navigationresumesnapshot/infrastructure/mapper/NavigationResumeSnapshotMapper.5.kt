package com.obsatro.sdk.navigation.navigationresumesnapshot.infrastructure.mapper

import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.Instructions as ProtoInstructions
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.NavigationResumeSnapshotOuterClass
import com.obsatro.sdk.routing.route.RouteLeg
import com.obsatro.sdk.routing.route.instruction.arrival.ArrivalInstruction
import com.obsatro.sdk.routing.route.instruction.autotransport.AutoTransportType
import com.obsatro.sdk.routing.route.instruction.autotransport.EnterAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.autotransport.ExitAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.bordercrossing.BorderCrossingInstruction
import com.obsatro.sdk.routing.route.instruction.carpoollane.CarpoolLaneDirection
import com.obsatro.sdk.routing.route.instruction.carpoollane.EnterCarpoolLaneInstruction
import com.obsatro.sdk.routing.route.instruction.carpoollane.ExitCarpoolLaneInstruction
import com.obsatro.sdk.routing.route.instruction.common.ExitDirection
import com.obsatro.sdk.routing.route.instruction.common.ItineraryPointRelativePosition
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

object NavigationResumeSnapshotMapper {
    // Converts a route leg, with its points, instructions, summary and map references, into its protobuf form.
    @JvmStatic
    fun routeLegToProto(leg: RouteLeg): NavigationResumeSnapshotOuterClass.RouteLeg {
        // Filling order here is points, then instructions, then summary, then map references.
        // Protobuf encodes by field number, so reordering these calls does not change the message.
        // The summary is always written, while map references are written only when non-null.
        val protoLeg = NavigationResumeSnapshotOuterClass.RouteLeg.newBuilder()
        // Points are converted in list order, and an empty list gives an empty repeated field
        // rather than an error.
        protoLeg.addAllPoints(leg.points.map { it.toProto() })
        // Instructions keep their leg order, so index i in the proto list is leg.instructions[i].
        // The first instruction whose type or enum value has no mapping throws
        // IllegalArgumentException. That aborts the whole leg, and no partial message is returned.
        return protoLeg.addAllInstructions(leg.instructions.map { instruction ->
            val protoInstruction = ProtoInstructions.Instruction.newBuilder()
            // Branches are tested top to bottom and the first matching `is` check wins. If one of
            // these instruction classes ever extends another, the subtype's branch must stay above
            // its parent's, or the instruction is stored under the parent's field. Each branch
            // sets exactly one typed field on the wrapper. The inline branches write the same
            // shared fields. The route offset and the side street and traffic light offsets are
            // stored as meter counts, so 1.5 km becomes 1500. Nullable members are written only
            // when non-null, and a null leaves the proto field unset rather than writing a
            // default.
            when (instruction) {
                is ArrivalInstruction ->
                    protoInstruction.setArrivalInstruction(
                        ProtoInstructions.ArrivalInstruction.newBuilder()
                            .setArrivalSide(when (instruction.arrivalSide) {
                                    // Arrival sides map one to one by name. Undetermined is
                                    // written explicitly as kPositionUndetermined, the same as the
                                    // other three, so a reader sees it as a set value. Any value
                                    // not listed throws rather than falling back to a default.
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
                            .setId(instruction.id)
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
                            .setId(instruction.id)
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
                            .setId(instruction.id)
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
                                    // The four carpool directions map one to one by name. A new
                                    // CarpoolLaneDirection value must be added here and in the
                                    // exit branch, or both instruction types throw.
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
                            .setId(instruction.id)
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
                                    // This uses the same four-way table as the enter branch, and
                                    // the direction is copied without checking. An exit
                                    // instruction carrying an Enter* direction is stored as that
                                    // Enter* value.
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
                            .setId(instruction.id)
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
                                    // Only LEFT and RIGHT have proto counterparts. Any other exit
                                    // direction throws and stops the whole leg from serializing.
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
                            .setId(instruction.id)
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
                                    // Only Left and Right forks are representable. Any other value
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
                            .setId(instruction.id)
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
                            .setId(instruction.id)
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
                                    // Car trains and ships or hovercraft are the only transport
                                    // types with a proto counterpart. Keep this table in step with
                                    // the exit auto transport branch.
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
                            .setId(instruction.id)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .apply {
                                // Here the border crossing is optional, unlike
                                // BorderCrossingInstruction where it is always written. A null
                                // leaves the field unset, and a reader must treat that as no
                                // crossing rather than an empty one.
                                instruction.borderCrossing?.let {
                                    // This builds the same Country pairs, code plus converted
                                    // name, as the BorderCrossingInstruction branch and the exit
                                    // auto transport branch. A change to how a country is stored
                                    // must be made in all three places, or readers will see two
                                    // shapes for the same data.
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
                                    // This is the same table as the enter auto transport branch. A
                                    // new AutoTransportType needs a branch in both places.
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
                            .setId(instruction.id)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .apply {
                                // This has the same optional handling as the enter auto transport
                                // branch. A null crossing leaves the field unset.
                                instruction.borderCrossing?.let {
                                    // This must stay identical to the other two BorderCrossing
                                    // builders, so that enter, exit and plain crossing
                                    // instructions decode the same way.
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
                            .setId(instruction.id)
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
                            .setId(instruction.id)
                            .apply { instruction.previousSignificantRoad?.let { setPreviousSignificantRoad(it.toProto()) } }
                            .apply { instruction.nextSignificantRoad?.let { setNextSignificantRoad(it.toProto()) } }
                            .apply { instruction.intersectionName?.let { setIntersectionName(it.toProto()) } }
                            .apply { instruction.signpost?.let { setSignpost(it.toProto()) } }
                            .apply { instruction.landmark?.let { setLandmark(it.toProto()) } }
                            .apply { instruction.sideStreetOffset?.let { setSideStreetOffset(it.inMeters()) } }
                            .apply { instruction.trafficLightOffset?.let { setTrafficLightOffset(it.inMeters()) } }
                            .apply {
                                // The merge side is optional, and the enum mapping runs only
                                // inside let. A null never reaches the throwing branch and simply
                                // leaves the field unset. A non-null value without a mapping still
                                // fails the whole leg.
                                instruction.mergeSide?.let {
                                    setMergeSide(
                                        when (it) {
                                            // The two merge sides map one to one by name. A new
                                            // MergeSide value needs its own branch, or else
                                            // throws.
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
                            .setId(instruction.id)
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
            // Each instruction gets its own fresh wrapper builder inside the lambda. Nothing set
            // for one instruction can leak into the next.
            protoInstruction.build()
        })
            .setSummary(leg.summary.toProto())
            .apply { leg.mapReferences?.let { setMapReferences(it.toProto()) } }
            .build()
    }
}
