/*
 * Chooses the next warning state from a duration, using the static thresholds in
 * WarningStateMachine, and returns itself when the duration falls in neither window.
 */
package com.obsatro.sdk.navigation.warning.domain;

import kotlin.time.Duration;

public final class WarningStateSelector implements WarningState {
    @Override
    public final WarningState handleElapsed(long timeElapsed) {
        WarningTimeConfig thresholds = WarningStateMachine.thresholds;
        long latestLate = thresholds.latestLateAnnouncementTime;
        // The approach window runs from latestLate to late, both ends included, and is checked
        // first, so a value equal to late gives ApproachState.
        if (Duration.box_impl(timeElapsed).compareTo(Duration.box_impl(thresholds.lateAnnouncementTime)) <= 0 && Duration.box_impl(timeElapsed).compareTo(Duration.box_impl(latestLate)) >= 0) {
            return new ApproachState();
        } else {
            long late = thresholds.lateAnnouncementTime;
            // The far window runs from late to earliest; e.g. with late 20s and earliest 60s, 40s
            // gives FarState and 90s keeps this selector.
            return Duration.box_impl(timeElapsed).compareTo(Duration.box_impl(thresholds.earliestAnnouncementTime)) <= 0 && Duration.box_impl(timeElapsed).compareTo(Duration.box_impl(late)) >= 0 ? new FarState() : this;
        }
    }
}
