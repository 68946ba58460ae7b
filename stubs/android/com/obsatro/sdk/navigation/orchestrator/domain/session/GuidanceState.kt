// Source form of the compiler-lowered GuidanceState.java (kept out of the build): the guidance state of a session.
package com.obsatro.sdk.navigation.orchestrator.domain.session

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.UniqueId
import com.obsatro.sdk.navigation.guidance.FullLaneGuidanceData
import com.obsatro.sdk.navigation.guidance.Guidance
import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.routing.route.RouteId

/**
 * Maintains the state of the navigation guidance process.
 *
 * This class tracks the current guidance announcement, announcement status, lane guidance
 * and the LLN telemetry state. Every field starts null.
 */
internal class GuidanceState {
    /** The route whose first instruction was last reported. */
    var lastRouteId: RouteId? = null

    /** The id of the first instruction last published. */
    var lastInstructionId: UniqueId? = null

    /** The distance to the next maneuver last published, or `null`. */
    var lastDistance: Distance? = null

    /** When the last announcement was published, with the guidance that produced it. */
    var announcementPair: Pair<Long, Guidance>? = null
    var lastAnnouncement: GuidanceAnnouncement? = null

    /** Whether the last announcement was to be played. */
    var lastShouldPlay: Boolean? = null
    var laneGuidance: LaneGuidanceList? = null
    var fullLaneGuidance: FullLaneGuidanceData? = null

    /** The current context for LLN telemetry. */
    var llnTelemetryInfo: LlnTelemetryInfo? = null
}
