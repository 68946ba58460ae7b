/*
 * A warning message carrying a remaining duration. The duration is stored as a raw long in Kotlin
 * Duration encoding, and equality, hashing and text output all go through Duration helpers, so two
 * messages are equal exactly when their durations are equal.
 */
package com.obsatro.sdk.navigation.warning.domain;

import kotlin.time.Duration;

public final class BetterRouteConfirmChangeMessage extends WarningMessage {
    /**
     * Raw Duration value; read it through Duration functions rather than as plain milliseconds or
     * nanoseconds.
     */
    public final long remainingDuration;

    public BetterRouteConfirmChangeMessage(long remainingDuration) {
        this.remainingDuration = remainingDuration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BetterRouteConfirmChangeMessage)) {
            return false;
        } else {
            BetterRouteConfirmChangeMessage message = (BetterRouteConfirmChangeMessage)other;
            // Uses Duration equality rather than comparing the raw long values directly.
            if (!Duration.equals_impl0(this.remainingDuration, message.remainingDuration)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return Duration.hashCode_impl(this.remainingDuration);
    }

    @Override
    public final String toString() {
        // The duration is printed with Duration's own formatting, not as the raw long.
        String result = "BetterRouteConfirmChangeMessage(remainingDuration=" + Duration.toString_impl(this.remainingDuration) + ')';
        return  result;
    }
}
