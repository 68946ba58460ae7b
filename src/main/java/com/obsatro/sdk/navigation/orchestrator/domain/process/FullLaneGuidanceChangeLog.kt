/*
 * Builds, on demand, a log message saying that full lane guidance changed, including the update
 * type of the wrapped data.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.navigation.guidance.FullLaneGuidanceData

internal class FullLaneGuidanceChangeLog(val laneGuidanceData: FullLaneGuidanceData) : () -> String {
    override fun invoke(): String {
        return "handleFullLaneGuidanceUpdate(): full lane guidance changed ${laneGuidanceData.laneUpdateType}"
    }
}
