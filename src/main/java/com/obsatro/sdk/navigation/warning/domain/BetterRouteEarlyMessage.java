/*
 * A warning message carrying how much faster a better route is, as a raw long in Kotlin Duration
 * encoding. Equality, hashing and text all go through Duration helpers, so equal durations give
 * equal messages.
 */
package com.obsatro.sdk.navigation.warning.domain;

import kotlin.time.Duration;

public final class BetterRouteEarlyMessage extends WarningMessage {
    /**
     * Raw Duration value; interpret it only through Duration functions.
     */
    public final long fasterDuration;

    public BetterRouteEarlyMessage(long fasterDuration) {
        this.fasterDuration = fasterDuration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BetterRouteEarlyMessage)) {
            return false;
        } else {
            BetterRouteEarlyMessage message = (BetterRouteEarlyMessage)other;
            // Messages match only when their durations are equal under Duration equality.
            if (!Duration.equals_impl0(this.fasterDuration, message.fasterDuration)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return Duration.hashCode_impl(this.fasterDuration);
    }

    @Override
    public final String toString() {
        String result = "BetterRouteEarlyMessage(fasterDuration=" + Duration.toString_impl(this.fasterDuration) + ')';
        return  result;
    }
}
