package com.obsatro.sdk.navigation.guidance.utils

import com.obsatro.quantity.Distance
import com.obsatro.sdk.routing.route.instruction.Instruction
import com.obsatro.sdk.routing.route.instruction.routeEndOffset
import com.obsatro.sdk.routing.route.section.lane.LaneSection

/**
 * Utility class used for finding lane sections.
 */
object LaneSectionFinder {
    /**
     * Finds the first [LaneSection] that is applicable for the given [instruction].
     *
     * @param sections The list of lane sections to choose the lane section from.
     * @param maxRouteOffset The route offset that the lane section must extend beyond.
     * @param instruction The instruction used to find the lane section.
     * @return The first lane section or `null` if none is found.
     */
    fun findLaneSection(sections: List<LaneSection>, maxRouteOffset: Distance, instruction: Instruction): LaneSection? {
        // Picks by list order, so when several sections qualify the earliest listed one wins, not
        // the nearest.
        return sections.firstOrNull { section ->
            with(section) {
                // Section must reach strictly past maxRouteOffset (offset 100 m, length 50 m fails
                // at 150 m), have over one lane, a followed lane, and lanes not all identical.
                maxRouteOffset <= (instruction.routeEndOffset) &&
                    instruction.routeEndOffset >= routeOffset &&
                    routeOffset + length > maxRouteOffset &&
                    isManeuver &&
                    lanes.size > 1 &&
                    lanes.any { it.directions.isNotEmpty() && it.follow != null } &&
                    !lanes.zipWithNext().all { it.first == it.second }
            }
        }
    }
}
