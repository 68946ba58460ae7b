/*
 * Guidance snapshot at a timestamp: the current instruction, the distance to its maneuver and an
 * optional announcement.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.quantity.Distance
import com.obsatro.sdk.telemetry.navigation.guidance.GuidanceAnnouncementInfo
import com.obsatro.sdk.telemetry.navigation.guidance.instruction.GuidanceInstructionInfo

/**
 * The announcement defaults to null, so callers can omit it.
 */
public data class GuidanceInfo(
    val timestamp: Long,
    val instruction: GuidanceInstructionInfo,
    val distanceToManeuver: Distance,
    val announcement: GuidanceAnnouncementInfo? = null
)
