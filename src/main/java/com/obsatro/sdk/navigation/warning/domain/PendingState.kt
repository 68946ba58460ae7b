/*
 * Moves to TimerState on any time update. A route-change trigger leads to TriggeredState, and an
 * elapsed-time trigger leads to WarningStateSelector.
 */
package com.obsatro.sdk.navigation.warning.domain

import com.obsatro.sdk.navigation.warning.domain.triggering.RouteChangedTrigger
import com.obsatro.sdk.navigation.warning.domain.triggering.TimeElapsedTrigger
import com.obsatro.sdk.navigation.warning.domain.triggering.WarningTrigger
import kotlin.time.Duration

internal class PendingState : WarningState {
    /**
     * The elapsed value is ignored, so even zero or a negative duration leads to TimerState.
     */
    override fun handleElapsed(elapsed: Duration): WarningState {
        return TimerState()
    }

    override fun handleTrigger(warningTrigger: WarningTrigger): WarningState = when (warningTrigger) {
        is RouteChangedTrigger -> TriggeredState()
        is TimeElapsedTrigger -> WarningStateSelector()
        else -> this // Other triggers keep the current state
    }
}
