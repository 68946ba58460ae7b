/*
 * Keeps a countdown running until the time to the decision point drops to the confirmation
 * threshold. A route-change or elapsed-time trigger moves it to another state.
 */
package com.obsatro.sdk.navigation.warning.domain

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.warning.domain.triggering.RouteChangedTrigger
import com.obsatro.sdk.navigation.warning.domain.triggering.TimeElapsedTrigger
import com.obsatro.sdk.navigation.warning.domain.triggering.WarningTrigger
import kotlin.time.Duration

private val logClass = CountdownState::class

internal class CountdownState : WarningState {
    /**
     * With the default 5-second threshold, 4 seconds gives PendingState, while 20 seconds keeps
     * this same instance.
     */
    override fun handleElapsed(elapsed: Duration): WarningState {
        val thresholds = WarningStateMachine.thresholds
        return when {
            elapsed <= thresholds.confirmationAnnouncementTime -> PendingState()
            elapsed <= thresholds.confirmationAnnouncementTime -> {
                Logger.w(logClass) { "Illegal state at $thresholds" }
                error("Illegal state at $thresholds")
            }
            else -> this
        }
    }

    /**
     * A route change passes through TriggeredState before selection, while an elapsed-time trigger
     * goes directly to WarningStateSelector.
     */
    override fun handleTrigger(warningTrigger: WarningTrigger): WarningState = when (warningTrigger) {
        is RouteChangedTrigger -> TriggeredState()
        is TimeElapsedTrigger -> WarningStateSelector()
        else -> this // Other triggers keep the current state
    }
}
