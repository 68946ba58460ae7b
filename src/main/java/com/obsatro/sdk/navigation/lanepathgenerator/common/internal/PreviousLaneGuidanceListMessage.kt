/*
 * Builds a log message showing the lane guidance list held in the service state, which is read
 * when the message is invoked, not when it is constructed.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.sdk.navigation.lanepathgenerator.common.application.LanePathGeneratorService

internal class PreviousLaneGuidanceListMessage(
    private val service: LanePathGeneratorService,
) : () -> String {

    override fun invoke() =
        "Previously generated lane guidance list: ${service.serviceState.laneGuidanceList}"
}
