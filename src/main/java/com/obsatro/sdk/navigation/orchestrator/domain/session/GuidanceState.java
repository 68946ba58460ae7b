package com.obsatro.sdk.navigation.orchestrator.domain.session;

import com.obsatro.quantity.Distance;
import com.obsatro.sdk.common.UniqueId;
import com.obsatro.sdk.navigation.guidance.FullLaneGuidanceData;
import com.obsatro.sdk.navigation.guidance.Guidance;
import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement;
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList;
import com.obsatro.sdk.routing.route.RouteId;

import kotlin.Pair;

/**
 * Maintains the state of the navigation guidance process.
 *
 * This class tracks the current guidance announcement, announcement status, lane guidance
 * and the LLN telemetry state.
 */
public final class GuidanceState {
    /**
     * Every field starts null. Readers must handle an unset route or instruction id, announcement and
     * lane data.
     */
    public RouteId lastRouteId;
    public UniqueId lastInstructionId;
    /**
     * The distance to the next maneuver last published, or `null`.
     */
    public Distance lastDistance;
    /**
     * A cached pair for the announcement status.
     */
    public Pair<Long, Guidance> lastAnnouncementPair;
    public GuidanceAnnouncement lastAnnouncement;
    /**
     * `true` if the last announcement was to be played, `false` otherwise.
     */
    public Boolean lastShouldPlay;
    public LaneGuidanceList laneGuidance;
    public FullLaneGuidanceData fullLaneGuidance;
    /**
     * The current context for LLN telemetry.
     */
    public LlnTelemetryInfo llnTelemetryInfo;
}
