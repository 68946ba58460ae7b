/*
 * Waits while the time to the decision point is above the main announcement time and expires once
 * it reaches it. Triggers are handled as in the other active states.
 */
package com.obsatro.sdk.navigation.warning.domain

import com.obsatro.sdk.navigation.warning.domain.triggering.RouteChangedTrigger
import com.obsatro.sdk.navigation.warning.domain.triggering.TimeElapsedTrigger
import com.obsatro.sdk.navigation.warning.domain.triggering.WarningTrigger
import kotlin.time.Duration

internal class NearState : WarningState {
    /**
     * At the default 45 seconds, a value of 45 expires, while 46 keeps this instance.
     */
    override fun handleElapsed(elapsed: Duration): WarningState =
        if (elapsed <= WarningStateMachine.thresholds.mainAnnouncementTime) ExpiringState() else this

    override fun handleTrigger(warningTrigger: WarningTrigger): WarningState = when (warningTrigger) {
        is RouteChangedTrigger -> TriggeredState()
        is TimeElapsedTrigger -> WarningStateSelector()
        else -> this // Other triggers keep the current state
    }
}
