package com.obsatro.sdk.navigation.lanepathgenerator.common.domain

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.guidance.LaneLevelGuidanceOffsetProvider
import com.obsatro.sdk.navigation.routeprojection.ProjectedRouteSection
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.routeEndOffset

/**
 * Keeps track of the state of the Lane Path Generator service.
 */
class LanePathGeneratorServiceState {

    /**
     * LaneGuidanceList associated with the last recommendation.
     */
    var laneGuidanceList: LaneGuidanceList? = null
        private set

    /**
     * Instruction list associated with the last recommendation.
     */
    private var instructions: List<Instruction>? = null

    /**
     * Route sections associated with the last recommendation.
     */
    private var sections: List<ProjectedRouteSection>? = null

    /**
     * Saves the values associated with a specific recommendation.
     */
    fun saveRecommendation(
        laneGuidanceList: LaneGuidanceList,
        instructions: List<Instruction>,
        sections: List<ProjectedRouteSection>,
    ) {
        // Only saveRecommendation and reset write these three fields, and each writes all three.
        // So the fields always describe the same recommendation, or are all null.
        this.laneGuidanceList = laneGuidanceList
        this.instructions = instructions
        this.sections = sections
    }

    /**
     * Removes all stored instances of the previous recommendation.
     */
    fun reset() {
        laneGuidanceList = null
        instructions = null
        sections = null
    }

    /**
     * Returns true if the distance specified is within the window available for
     * display.
     */
    fun distanceIsWithinGuidance(distance: Distance): Boolean {
        // Returns false when nothing is saved. Both bounds are inclusive.
        val localLaneGuidanceList = laneGuidanceList ?: return false
        return (distance in localLaneGuidanceList.startOffset..localLaneGuidanceList.endOffset)
    }

    /**
     * Performs a series of checks in order to assess whether a recommendation generated for the same set of sections can be satisfied based on the
     * Lane Path Generator service's current status.
     */
    fun recommendationAlreadyGenerated(instructions: List<Instruction>): Boolean {
        val localLaneGuidanceList = laneGuidanceList ?: return false
        val range = localLaneGuidanceList.startOffset..localLaneGuidanceList.endOffset

        // Every instruction must lie inside the saved window and have been saved before. With
        // guidance [500 m, 2000 m], an instruction ending at 2100 m fails. An empty list falls
        // back to zero for both offsets and passes containsAll, so it matches only if the window
        // contains zero.
        return range.contains(instructions.firstOrNull()?.routeOffset ?: Distance.ZERO) &&
            range.contains(instructions.lastOrNull()?.routeEndOffset ?: Distance.ZERO) &&
            this.instructions?.containsAll(instructions) ?: false
    }

    /**
     * Returns true if the distanceAlongRoute provided is bigger than the last
     * instruction's session end offset, meaning that it is behind.
     */
    fun isLastInstructionBehind(distanceAlongRoute: Distance): Boolean {
        // Returns false when nothing is saved or the saved list is empty.
        val localInstructions = instructions ?: return false
        val lastInstruction = localInstructions.lastOrNull() ?: return false
        return distanceAlongRoute > LaneLevelGuidanceOffsetProvider.sessionEndOffset(lastInstruction)
    }

    /**
     * Returns true if all the ProjectedRouteSections provided were already used in the latest Lane Path Generator generation.
     */
    fun generatedSectionsMatch(sections: List<ProjectedRouteSection>): Boolean =
        this.sections?.containsAll(sections) ?: false
}
