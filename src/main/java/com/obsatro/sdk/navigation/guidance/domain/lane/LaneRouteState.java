/*
 * Mutable holder pairing a route identifier with its lane guidance; both fields start null.
 */
package com.obsatro.sdk.navigation.guidance.domain.lane;

import com.obsatro.sdk.navigation.guidance.LaneGuidance;
import com.obsatro.sdk.routing.route.RouteId;

public final class LaneRouteState {

    public RouteId routeId;

    public LaneGuidance laneGuidance;
}
