// Stand-in for a missing part of the SDK: the lanes to recommend to the map matcher per arc.
package com.obsatro.sdk.navigation.mapmatching

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList

/**
 * Collects the lane groups and tracks of the lane-level paths, keyed by the link they lie on.
 */
internal object LaneIdentifiersFactory {
    fun create(laneGuidanceList: LaneGuidanceList, fromOffset: Distance, toOffset: Distance): Map<UniqueId, List<LaneIdentifier>> =
        laneGuidanceList.routes
            .flatMap { it.steps }
            .filter { it.endOffset > fromOffset && it.startOffset < toOffset }
            .groupBy { it.reference.linkId }
            .mapValues { (_, steps) ->
                steps.groupBy { it.reference.laneGroupId }.map { (laneGroupId, groupSteps) ->
                    LaneIdentifier(laneGroupId.value, groupSteps.map { it.reference.trackId }.distinct())
                }
            }
}
