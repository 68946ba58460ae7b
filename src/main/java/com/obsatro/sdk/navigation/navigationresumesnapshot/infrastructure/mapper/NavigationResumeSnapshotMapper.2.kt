package com.obsatro.sdk.navigation.navigationresumesnapshot.infrastructure.mapper

import com.obsatro.quantity.Angle
import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.Instructions
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.NavigationResumeSnapshotOuterClass
import com.obsatro.sdk.routing.route.RouteLeg
import com.obsatro.sdk.routing.route.TollgatePaymentType
import com.obsatro.sdk.routing.route.instruction.autotransport.AutoTransportType
import com.obsatro.sdk.routing.route.instruction.autotransport.EnterAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.autotransport.ExitAutoTransportInstruction
import com.obsatro.sdk.routing.route.instruction.common.BorderCrossing
import com.obsatro.sdk.routing.route.instruction.common.Country
import com.obsatro.sdk.routing.route.instruction.common.ExitDirection
import com.obsatro.sdk.routing.route.instruction.common.ItineraryPointRelativePosition
import com.obsatro.sdk.routing.route.instruction.common.TurnDirection
import com.obsatro.sdk.routing.route.instruction.highway.SwitchHighwayInstruction
import com.obsatro.sdk.routing.route.instruction.merge.MergeInstruction
import com.obsatro.sdk.routing.route.instruction.merge.MergeSide
import com.obsatro.sdk.routing.route.instruction.roundabout.ExitRoundaboutInstruction
import com.obsatro.sdk.routing.route.instruction.roundabout.RoundaboutInstruction
import com.obsatro.sdk.routing.route.instruction.tollgate.TollgateInstruction
import com.obsatro.sdk.routing.route.instruction.turn.TurnInstruction
import com.obsatro.sdk.routing.route.instruction.turnaroundwhenpossible.TurnAroundWhenPossibleInstruction
import com.obsatro.sdk.routing.route.instruction.waypoint.WaypointInstruction

/**
 * Stateless mapper from the snapshot's protobuf route leg to the routing RouteLeg model. Every
 * unrecognised enum or oneof value throws IllegalArgumentException; nothing is silently dropped or
 * defaulted.
 */
internal object NavigationResumeSnapshotMapper {
    /**
     * Converts a protobuf route leg into a [RouteLeg], mapping its points, instructions,
     * summary and map references.
     */
    fun fromProto(
        proto: NavigationResumeSnapshotOuterClass.RouteLeg,
    ): RouteLeg {
        // Points are converted in order, and the leg geometry keeps the stored sequence. An empty
        // list gives a leg with no points and does not raise an error.
        val points = proto.pointsList.map { point -> CommonMapper.fromProto(point) }

        // Instructions are mapped one at a time in source order, so the resulting list keeps the
        // order stored in the snapshot. Dispatch is on the protobuf oneof case. A case not listed
        // here, including an instruction with no type set, reaches the final else and throws, and
        // that aborts the whole leg instead of skipping the instruction.
        val instructions = proto.instructionsList.map { instruction ->
            when (instruction.instructionTypeCase) {
                // These instruction types have a dedicated InstructionMapper overload that takes
                // the oneof member directly. Only the types without one are assembled inline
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

                // Auto-transport instructions are built inline rather than through
                // InstructionMapper. Only car train and ship or hovercraft are accepted; any other
                // enum constant throws and fails the leg.
                Instructions.Instruction.InstructionTypeCase.ENTER_AUTO_TRANSPORT_INSTRUCTION -> {
                    with(instruction.enterAutoTransportInstruction) {
                        // routeOffset, maneuverPoint, drivingSide, combineWithNext and id have no
                        // presence check. An unset routeOffset becomes 0 m, and an unset boolean
                        // becomes false. routeOffset is stored as a plain number of meters: 1250
                        // becomes a Distance of 1250 m.
                        EnterAutoTransportInstruction(
                            autoTransportType = when (autoTransportType) {
                                Instructions.AutoTransportType.kCarTrain -> AutoTransportType.carTrain
                                Instructions.AutoTransportType.kShipOrHovercraft -> AutoTransportType.shipOrHovercraft
                                else -> throw IllegalArgumentException("Unknown AutoTransportTypeProto value")
                            },
                            borderCrossing = if (hasBorderCrossing()) {
                                // The border crossing is built only when the field is present.
                                // Otherwise from/to countries would be read from default instances
                                // and would carry empty codes. Country names go through the same
                                // name mapping as other instructions.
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
                                // An unset message field reads back as its default instance, not
                                // null. Each optional sub-message is therefore guarded by its has
                                // check, so absence becomes null instead of an empty road object.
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
                                // Protobuf reads an unset scalar back as zero. The presence check
                                // is what keeps "no side street" (null) apart from a side street
                                // at 0 m; without it every instruction would carry a 0 m offset.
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

                // Built from the same fields and rules as the enter auto-transport case above, so
                // the two branches must be kept in step when fields are added.
                Instructions.Instruction.InstructionTypeCase.EXIT_AUTO_TRANSPORT_INSTRUCTION -> {
                    with(instruction.exitAutoTransportInstruction) {
                        ExitAutoTransportInstruction(
                            autoTransportType = when (autoTransportType) {
                                Instructions.AutoTransportType.kCarTrain -> AutoTransportType.carTrain
                                Instructions.AutoTransportType.kShipOrHovercraft -> AutoTransportType.shipOrHovercraft
                                else -> throw IllegalArgumentException("Unknown AutoTransportTypeProto value")
                            },
                            borderCrossing = if (hasBorderCrossing()) {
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

                Instructions.Instruction.InstructionTypeCase.EXIT_ROUNDABOUT_INSTRUCTION -> {
                    with(instruction.exitRoundaboutInstruction) {
                        // Exit-roundabout and roundabout instructions carry a raw turn angle in
                        // degrees (for example -45 becomes an Angle of -45°). They also carry a
                        // quantized angle mapped separately, and the exit number passed through
                        // unchanged, so an unset exit number arrives as 0.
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

                Instructions.Instruction.InstructionTypeCase.MERGE_INSTRUCTION -> {
                    with(instruction.mergeInstruction) {
                        MergeInstruction(
                            mergeSide = if (hasMergeSide()) {
                                // The merge side is optional: absence gives null, but a present
                                // value must be left or right lane, or the mapping throws.
                                when (mergeSide) {
                                    Instructions.MergeSide.kToLeftLane -> MergeSide.TO_LEFT_LANE
                                    Instructions.MergeSide.kToRightLane -> MergeSide.TO_RIGHT_LANE
                                    else -> throw IllegalArgumentException(
                                        "Unknown Instructions.MergeSide value",
                                    )
                                }
                            } else {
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

                Instructions.Instruction.InstructionTypeCase.ROUNDABOUT_INSTRUCTION -> {
                    with(instruction.roundaboutInstruction) {
                        // Same field set as the exit-roundabout case, including the exit number
                        // that is passed through without a presence check.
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

                // The exit direction has no presence check and must be exactly left or right; any
                // other constant, including the enum's default when unset if that is neither,
                // throws.
                Instructions.Instruction.InstructionTypeCase.SWITCH_HIGHWAY_INSTRUCTION -> {
                    with(instruction.switchHighwayInstruction) {
                        SwitchHighwayInstruction(
                            exitDirection = when (exitDirection) {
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

                // Each payment type is mapped on its own, and any constant outside the eleven
                // listed throws. The mapped list is then collapsed with toSet, so a repeated entry
                // is kept once: [kCreditCard, kEtc, kCreditCard] becomes {creditCard, etc}. An
                // empty list gives an empty set.
                Instructions.Instruction.InstructionTypeCase.TOLLGATE_INSTRUCTION -> {
                    with(instruction.tollgateInstruction) {
                        TollgateInstruction(
                            paymentTypes = paymentTypesList.map { paymentType ->
                                when (paymentType) {
                                    Instructions.TollgatePaymentType.kCashCoinsAndBills -> TollgatePaymentType.cashCoinsAndBills
                                    Instructions.TollgatePaymentType.kCashBillsOnly -> TollgatePaymentType.cashBillsOnly
                                    Instructions.TollgatePaymentType.kCashCoinsOnly -> TollgatePaymentType.cashCoinsOnly
                                    Instructions.TollgatePaymentType.kCashExactChange -> TollgatePaymentType.cashExactChange
                                    Instructions.TollgatePaymentType.kCreditCard -> TollgatePaymentType.creditCard
                                    Instructions.TollgatePaymentType.kDebitCard -> TollgatePaymentType.debitCard
                                    Instructions.TollgatePaymentType.kTravelCard -> TollgatePaymentType.travelCard
                                    Instructions.TollgatePaymentType.kEtc -> TollgatePaymentType.etc
                                    Instructions.TollgatePaymentType.kEtcTransponder -> TollgatePaymentType.etcTransponder
                                    Instructions.TollgatePaymentType.kEtcVideoCamera -> TollgatePaymentType.etcVideoCamera
                                    Instructions.TollgatePaymentType.kSubscription -> TollgatePaymentType.subscription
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
                                InstructionMapper.fromProto(tollgateName)
                            } else {
                                null
                            },
                            id = UniqueId(id),
                        )
                    }
                }

                // This instruction type has no type-specific fields; only the common instruction
                // fields are mapped.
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

                // Exactly six turn directions are accepted. Any other constant throws. turnAngle
                // is taken as degrees, so 90 becomes an Angle of 90°.
                Instructions.Instruction.InstructionTypeCase.TURN_INSTRUCTION -> {
                    with(instruction.turnInstruction) {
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

                // The waypoint side is required. Undetermined is an accepted value rather than an
                // error; only constants outside the four listed throw.
                Instructions.Instruction.InstructionTypeCase.WAYPOINT_INSTRUCTION -> {
                    with(instruction.waypointInstruction) {
                        WaypointInstruction(
                            waypointSide = when (waypointSide) {
                                Instructions.ItineraryPointRelativePosition.kPositionUndetermined -> ItineraryPointRelativePosition.undetermined
                                Instructions.ItineraryPointRelativePosition.kPositionLeft -> ItineraryPointRelativePosition.left
                                Instructions.ItineraryPointRelativePosition.kPositionRight -> ItineraryPointRelativePosition.right
                                Instructions.ItineraryPointRelativePosition.kPositionAhead -> ItineraryPointRelativePosition.ahead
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

        // The summary has no presence check and is always mapped, while map references become null
        // when absent. The points and instructions lists come from the steps above and are already
        // fully converted, so a failure there stops before a leg is created.
        return RouteLeg(
            points = points,
            instructions = instructions,
            summary = fromProto(proto.summary),
            mapReferences = if (proto.hasMapReferences()) fromProto(proto.mapReferences) else null,
        )
    }

}
