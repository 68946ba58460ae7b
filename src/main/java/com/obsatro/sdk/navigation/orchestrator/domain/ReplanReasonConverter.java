/*
 * Maps a route replanning reason, passed as a raw int, to a newly created RouteAddedReason. It
 * tests the int against each RouteReplanningReason constant in turn. Six reasons are accepted, and
 * any other value raises IllegalArgumentException.
 */
package com.obsatro.sdk.navigation.orchestrator.domain;

import com.obsatro.sdk.navigation.RouteAddedReason;
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason;

public abstract class ReplanReasonConverter {
    public static final RouteAddedReason toRouteAddedReason(int routeReplanningReason) {
        RouteReplanningReason.Companion companion = RouteReplanningReason.Companion;
        RouteAddedReason reason;
        if (RouteReplanningReason.equals_impl0(routeReplanningReason, companion.getBlockage_zhOP49w())) {
            reason = new RouteAddedReason.AvoidBlockage();
        } else if (RouteReplanningReason.equals_impl0(routeReplanningReason, companion.getBetterFound_zhOP49w())) {
            reason = new RouteAddedReason.BetterRouteProposed();
        } else if (RouteReplanningReason.equals_impl0(routeReplanningReason, companion.getDeviation_zhOP49w())) {
            reason = new RouteAddedReason.Deviated();
        } else if (RouteReplanningReason.equals_impl0(routeReplanningReason, companion.getOutOfRange_zhOP49w())) {
            reason = new RouteAddedReason.WithinRange();
        } else if (RouteReplanningReason.equals_impl0(routeReplanningReason, companion.getLanguageChange_zhOP49w())) {
            reason = new RouteAddedReason.LanguageChanged();
        } else {
            // Invalidated is the last valid case, checked inside the else. An unmatched value
            // therefore throws here rather than leaving reason unassigned.
            if (!RouteReplanningReason.equals_impl0(routeReplanningReason, companion.getInvalidated_zhOP49w())) {
                throw new IllegalArgumentException("RouteReplanningReason "
                        + RouteReplanningReason.toString_impl(routeReplanningReason)
                        + " cannot be converted to RouteAddedReason.");
            }
            reason = new RouteAddedReason.Invalidated();
        }
        // Each call builds a fresh RouteAddedReason instance, so callers never share one object.
        return reason;
    }
}
