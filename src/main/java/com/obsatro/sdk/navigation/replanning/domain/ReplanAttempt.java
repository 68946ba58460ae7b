/*
 * Value record of one replanning attempt: when it happened and which route was active then.
 * Equality, hashing and text cover both fields.
 */
package com.obsatro.sdk.navigation.replanning.domain;

import com.obsatro.sdk.routing.route.RouteId;

public final class ReplanAttempt {
    /**
     * A RouteId held as its raw long, so comparisons and hashing go through RouteId's helpers.
     */
    public final long activeRouteId;

    public final long timestampInMillis;

    /**
     * The arguments come in the order timestamp, then route id, which is the reverse of the field
     * declarations.
     */
    public ReplanAttempt(long timestampInMillis, long activeRouteId) {
        this.timestampInMillis = timestampInMillis;
        this.activeRouteId = activeRouteId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReplanAttempt)) {
            return false;
        } else {
            ReplanAttempt attempt = (ReplanAttempt) other;
            // The timestamp is compared first. A mismatch returns before the route ids are
            // checked.
            if (this.timestampInMillis != attempt.timestampInMillis) {
                return false;
            } else {
                return RouteId.equals_impl0(this.activeRouteId, attempt.activeRouteId);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.timestampInMillis);
        // For example, the hash is Long.hashCode(timestamp) * 31 plus the RouteId hash.
        result = result * 31 + RouteId.hashCode_impl(this.activeRouteId);
        return result;
    }

    @Override
    public final String toString() {
        return "ReplanAttempt(timestampInMillis=" +
                Long.toString(this.timestampInMillis) +
                ", activeRouteId=" + RouteId.toString_impl(this.activeRouteId) +
                ')';
    }
}
