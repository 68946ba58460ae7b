/*
 * Immutable set of five announcement thresholds, each a raw long in Kotlin Duration encoding.
 * WarningStateSelector reads the earliest, late and latestLate values as window bounds. Equality,
 * hashing and text compare and print every field through Duration helpers, so two configs match
 * only when all five durations match.
 */
package com.obsatro.sdk.navigation.warning.domain;

import kotlin.time.Duration;

public final class WarningTimeConfig {
    /**
     * Upper bound of the far window in WarningStateSelector.
     */
    public final long earliestAnnouncementTime;

    /**
     * Shared bound: the upper end of the approach window and the lower end of the far window. A
     * duration equal to it selects the approach state.
     */
    public final long lateAnnouncementTime;

    /**
     * Lower bound of the approach window in WarningStateSelector.
     */
    public final long latestLateAnnouncementTime;

    public final long mainAnnouncementTime;

    public final long confirmationAnnouncementTime;

    /**
     * The order of the values is not checked. The selector's windows are only non-empty when
     * latestLate ≤ late ≤ earliest; for example, a late value below latestLate leaves the approach
     * window empty.
     */
    public WarningTimeConfig(
            long earliestAnnouncementTime,
            long lateAnnouncementTime,
            long latestLateAnnouncementTime,
            long mainAnnouncementTime,
            long confirmationAnnouncementTime) {
        this.earliestAnnouncementTime = earliestAnnouncementTime;
        this.lateAnnouncementTime = lateAnnouncementTime;
        this.latestLateAnnouncementTime = latestLateAnnouncementTime;
        this.mainAnnouncementTime = mainAnnouncementTime;
        this.confirmationAnnouncementTime = confirmationAnnouncementTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WarningTimeConfig)) {
            return false;
        } else {
            WarningTimeConfig config = (WarningTimeConfig)other;
            // Fields are compared in declaration order, and the first mismatch returns false
            // without checking the rest.
            if (!Duration.equals_impl0(this.earliestAnnouncementTime, config.earliestAnnouncementTime)) {
                return false;
            } else if (!Duration.equals_impl0(this.lateAnnouncementTime, config.lateAnnouncementTime)) {
                return false;
            } else if (!Duration.equals_impl0(this.latestLateAnnouncementTime, config.latestLateAnnouncementTime)) {
                return false;
            } else if (!Duration.equals_impl0(this.mainAnnouncementTime, config.mainAnnouncementTime)) {
                return false;
            } else {
                return Duration.equals_impl0(this.confirmationAnnouncementTime, config.confirmationAnnouncementTime);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the five Duration hashes with the usual multiplier of 31, in field order, so
        // reordering the fields changes the resulting hash values.
        int result = Duration.hashCode_impl(this.earliestAnnouncementTime);
        result = 31 * result + Duration.hashCode_impl(this.lateAnnouncementTime);
        result = 31 * result + Duration.hashCode_impl(this.latestLateAnnouncementTime);
        result = 31 * result + Duration.hashCode_impl(this.mainAnnouncementTime);
        result = 31 * result + Duration.hashCode_impl(this.confirmationAnnouncementTime);
        return  result;
    }

    @Override
    public final String toString() {
        return "WarningTimeConfig(earliestAnnouncementTime=" + Duration.toString_impl(this.earliestAnnouncementTime) + ", lateAnnouncementTime=" + Duration.toString_impl(this.lateAnnouncementTime) + ", latestLateAnnouncementTime=" + Duration.toString_impl(this.latestLateAnnouncementTime) + ", mainAnnouncementTime=" + Duration.toString_impl(this.mainAnnouncementTime) + ", confirmationAnnouncementTime=" + Duration.toString_impl(this.confirmationAnnouncementTime) + ')';
    }
}
