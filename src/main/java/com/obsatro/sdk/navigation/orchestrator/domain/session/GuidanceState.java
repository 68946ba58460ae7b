package com.obsatro.sdk.navigation.orchestrator.domain.session;

import com.obsatro.quantity.Distance;
import com.obsatro.sdk.common.UniqueId;
import com.obsatro.sdk.navigation.guidance.FullLaneGuidanceData;
import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement;
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList;

import kotlin.Pair;

/**
 * Maintains the state of the navigation guidance process.
 *
 * This class tracks the current guidance announcement, announcement status, lane guidance
 * and the LLN telemetry state.
 */
public final class GuidanceState {
    /**
     * Every field starts null. Readers must handle an unset route or plan id, announcement and
     * lane data.
     */
    public UniqueId routeUid;
    public UniqueId planUid;
    /**
     * The distance to the next guidance announcement, or `null`.
     */
    public Distance distanceToAnnouncement;
    /**
     * A cached pair for the announcement status.
     */
    public Pair announcementPairCache;
    public GuidanceAnnouncement guidanceAnnouncement;
    /**
     * `true` if the current instruction has already been announced, `false` otherwise.
     */
    public Boolean isAnnounced;
    public LaneGuidanceList laneGuidance;
    public FullLaneGuidanceData fullLaneGuidance;
    /**
     * The current context for LLN telemetry.
     */
    public LlnTelemetryInfo guidanceContext;
}
