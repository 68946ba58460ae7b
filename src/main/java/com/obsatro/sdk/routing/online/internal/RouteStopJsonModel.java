/*
 * Request model carrying a stop's pause time in seconds, with value-based equality, hashing and
 * string form. The masked constructor is used when deserializing and the plain one when building
 * requests directly.
 */
package com.obsatro.sdk.routing.online.internal;

import kotlinx.serialization.Serializable;

@Serializable
public final class RouteStopJsonModel {
    public static final RouteStopJsonModelCompanion Companion = new RouteStopJsonModelCompanion();
    public final long pauseTimeInSeconds;

    // Bit 0 of seenFields tells whether pauseTimeInSeconds was present; otherwise it defaults to 0.
    public RouteStopJsonModel(int seenFields, long pauseTimeInSeconds) {
        if ((seenFields & 1) == 0) {
            this.pauseTimeInSeconds = 0L;
        } else {
            this.pauseTimeInSeconds = pauseTimeInSeconds;
        }
    }

    /**
     * Stores the given pause time without any range check.
     */
    public RouteStopJsonModel(long pauseTimeInSeconds) {
        this.pauseTimeInSeconds = pauseTimeInSeconds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RouteStopJsonModel)) {
            return false;
        }
        RouteStopJsonModel that = (RouteStopJsonModel) other;
        // Two stops are equal when their pause times match.
        return this.pauseTimeInSeconds == that.pauseTimeInSeconds;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals because the hash uses only the same field.
        return Long.hashCode(this.pauseTimeInSeconds);
    }

    @Override
    public final String toString() {
        return "RouteStopJsonModel(pauseTimeInSeconds=" + this.pauseTimeInSeconds + ")";
    }
}
