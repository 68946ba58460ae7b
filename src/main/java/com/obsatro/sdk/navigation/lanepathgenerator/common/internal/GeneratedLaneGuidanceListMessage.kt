/*
 * Builds a log message about a generated lane guidance list, giving its id, start and end offsets
 * and number of routes; the text is formatted only when invoked.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.sdk.navigation.guidance.LaneGuidanceList

internal class GeneratedLaneGuidanceListMessage(
    private val laneGuidanceList: LaneGuidanceList,
) : () -> String {

    override fun invoke() =
        "Generated lane guidance list id=${laneGuidanceList.id} in range ${laneGuidanceList.startOffset} to " +
            "${laneGuidanceList.endOffset} m, has ${laneGuidanceList.routes.size} routes"
}
