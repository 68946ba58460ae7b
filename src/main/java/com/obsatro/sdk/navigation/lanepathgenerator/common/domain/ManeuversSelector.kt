/*
 * Picks the route instructions near the current position that lane guidance should be built for.
 * Both public methods first binary-search the instruction list by end offset to skip instructions
 * already passed. hasSupportedInstructionAhead then looks only within a fixed window ahead.
 * nextInstructions takes the first motorway maneuver on a motorway road and appends following
 * guiding instructions while each stays close enough to the last one picked. No state is kept
 * between calls.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.domain

import com.obsatro.quantity.Distance
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.RoadType
import com.obsatro.sdk.routing.route.instruction.arrival.ArrivalInstruction
import com.obsatro.sdk.routing.route.instruction.bordercrossing.BorderCrossingInstruction
import com.obsatro.sdk.routing.route.instruction.departure.DepartureInstruction
import com.obsatro.sdk.routing.route.instruction.fork.ForkInstruction
import com.obsatro.sdk.routing.route.instruction.highway.ExitHighwayInstruction
import com.obsatro.sdk.routing.route.instruction.highway.SwitchHighwayInstruction
import com.obsatro.sdk.routing.route.instruction.routeEndOffset
import com.obsatro.sdk.routing.route.instruction.waypoint.WaypointInstruction
import kotlin.math.abs

/**
 * Selects maneuvers to generate a [LaneGuidanceList][com.obsatro.sdk.navigation.guidance.LaneGuidanceList] for.
 */
internal class ManeuversSelector {
    /**
     * Determines whether there are supported instructions ahead in this route.
     *
     * Always returns `false` if [distanceAlongRoute] is greater than the
     * end offset of the last giving instruction.
     */
    fun hasSupportedInstructionAhead(instructions: List<Instruction>, distanceAlongRoute: Distance): Boolean {
        // For end offsets [100, 400, 900] m and distance 500 m, the index is 2; at exactly 400 m
        // it is 1, so an instruction ending here still counts as ahead.
        val startingIndex = findIndexOfInstructionAhead(distanceAlongRoute, instructions)
        return instructions.indices.dropWhile { it < startingIndex }.any { index ->
            instructions.getOrNull(index)?.let {
                // This return leaves the whole method, not just the lambda. Scanning stops at the
                // first instruction starting more than 1300 m past the position, e.g. at 2400 m
                // when the position is 1000 m.
                if (it.routeOffset > distanceAlongRoute + MOTORWAY_COMBINABLE_MANEUVER_THRESHOLD) {
                    return false
                }
                // An instruction counts only if it is of a motorway maneuver class and its
                // previous significant road includes a motorway type.
                isMotorwayInstruction(it) && roadTypeIsSupported(it)
            } ?: false
        }
    }

    /**
     * Returns a list of the closest instructions.
     *
     * The number of relevant instructions is limited to [MAX_NUMBER_OF_COMBINED_INSTRUCTIONS].
     * Not all instructions near [distanceAlongRoute] may be present.
     */
    fun nextInstructions(distanceAlongRoute: Distance, instructions: List<Instruction>): List<Instruction> {
        val startingIndex = findIndexOfInstructionAhead(distanceAlongRoute, instructions)
        val selectedInstructions = mutableListOf<Instruction>()

        for (index in instructions.indices) {
            if (index < startingIndex) continue
            // The size is checked before each candidate, so the result never holds more than
            // MAX_NUMBER_OF_COMBINED_INSTRUCTIONS entries.
            if (selectedInstructions.size >= MAX_NUMBER_OF_COMBINED_INSTRUCTIONS) return selectedInstructions

            instructions.getOrNull(index)?.let { currentInstruction ->
                if (selectedInstructions.isEmpty()) {
                    // Until the first match, instructions that do not qualify are skipped rather
                    // than ending the search, with no distance limit.
                    if (isMotorwayInstruction(currentInstruction) && roadTypeIsSupported(currentInstruction)) {
                        selectedInstructions.add(currentInstruction)
                    }
                } else { // Already have at least one instruction
                    val previousInstructionInList = selectedInstructions.last()
                    // After the first pick, the first instruction that is non-guiding or too far
                    // from the last picked one ends the list, so the result is an unbroken run.
                    if (isGuidingInstruction(currentInstruction) && isCombinableWith(currentInstruction, previousInstructionInList)) {
                        selectedInstructions.add(currentInstruction)
                    } else {
                        return selectedInstructions
                    }
                }
            }
        }

        return selectedInstructions
    }

    // The following method is only used when there is at least one instruction
    private fun isCombinableWith(instruction: Instruction, previousInstruction: Instruction): Boolean =
        (instruction.routeEndOffset - previousInstruction.routeEndOffset) <=
            when (previousInstruction.previousSignificantRoad?.types?.firstOrNull()) {
                // Only the first of the previous instruction's road types picks the limit. With a
                // previous end at 1000 m on a motorway, a next end at 2200 m gives a 1200 m gap,
                // which is combinable; the urban limit of 200 m would reject it.
                RoadType.Motorway -> MOTORWAY_COMBINABLE_MANEUVER_THRESHOLD
                RoadType.Urban -> URBAN_COMBINABLE_MANEUVER_THRESHOLD
                else -> DEFAULT_COMBINABLE_MANEUVER_THRESHOLD
            }

    private fun isMotorwayInstruction(instruction: Instruction): Boolean {
        // The exact runtime class is matched, so subclasses of the listed types do not count.
        val isMotorwayInstruction = MOTORWAY_INSTRUCTION_TYPES.contains(instruction::class)
        if (!isMotorwayInstruction) {
            Logger.d(TAG) { "Instruction ${instruction::class.simpleName} is not a motorway instruction." }
        }
        return isMotorwayInstruction
    }

    private fun isGuidingInstruction(instruction: Instruction): Boolean {
        val isNonGuidingInstruction = NON_GUIDING_INSTRUCTION_TYPES.contains(instruction::class)
        if (isNonGuidingInstruction) {
            Logger.d(TAG) { "Instruction ${instruction::class.simpleName} is not a guiding instruction." }
        }
        return !isNonGuidingInstruction
    }

    private fun roadTypeIsSupported(instruction: Instruction): Boolean {
        // A missing previous significant road gives an empty intersection, so the instruction is
        // rejected.
        val roadTypesInSetOfSupported = SUPPORTED_ROAD_TYPES.intersect(instruction.previousSignificantRoad?.types ?: setOf())
        val instructionRoadTypeIsSupported = roadTypesInSetOfSupported.isNotEmpty()
        if (!instructionRoadTypeIsSupported) {
            Logger.d(TAG) { "Road type of instruction ${instruction::class.simpleName} is not supported." }
        }
        return instructionRoadTypeIsSupported
    }

    /**
     * The binary search is only meaningful if instructions are sorted ascending by routeEndOffset.
     */
    private fun findIndexOfInstructionAhead(distanceAlongRoute: Distance, instructions: List<Instruction>): Int =
        normalizeIndex(instructions.binarySearch { it.routeEndOffset.compareTo(distanceAlongRoute) })

    /**
     * A miss returns -(insertion point) - 1, so -3 becomes 2. A position past every instruction
     * yields the list size, and nothing is found.
     */
    private fun normalizeIndex(index: Int): Int = index.takeIf { it >= 0 } ?: (abs(index) - 1)

    private companion object {
        val MOTORWAY_INSTRUCTION_TYPES = listOf(
            ExitHighwayInstruction::class,
            ForkInstruction::class,
            SwitchHighwayInstruction::class,
        )
        val NON_GUIDING_INSTRUCTION_TYPES = listOf(
            DepartureInstruction::class,
            ArrivalInstruction::class,
            WaypointInstruction::class,
            BorderCrossingInstruction::class,
        )
        val SUPPORTED_ROAD_TYPES = setOf(RoadType.Motorway)
        // Used both as the look-ahead window of hasSupportedInstructionAhead and as the gap limit
        // after a motorway instruction.
        val MOTORWAY_COMBINABLE_MANEUVER_THRESHOLD = Distance.meters(1300)
        val URBAN_COMBINABLE_MANEUVER_THRESHOLD = Distance.meters(200)
        val DEFAULT_COMBINABLE_MANEUVER_THRESHOLD = Distance.meters(500)
        val TAG = ManeuversSelector::class
        const val MAX_NUMBER_OF_COMBINED_INSTRUCTIONS = 3
    }
}
