/*
 * Picks the next state from a time value by comparing it with the shared thresholds in
 * WarningStateMachine.
 */
package com.obsatro.sdk.navigation.warning.domain

import com.obsatro.sdk.logging.logger.Logger
import kotlin.time.Duration

private val logClass = ApproachState::class

internal class ApproachState : WarningState {
    override fun handleElapsed(elapsed: Duration): WarningState {
        val thresholds = WarningStateMachine.thresholds
        return when {
            elapsed <= thresholds.confirmationAnnouncementTime -> PendingState()
            // With the default thresholds, 3 seconds gives PendingState, 30 seconds gives
            // CountdownState, and 3 minutes logs a warning and throws IllegalStateException.
            elapsed > thresholds.lateAnnouncementTime -> {
                Logger.w(logClass) { "Illegal state at $thresholds" }
                error("Illegal state at $thresholds")
            }
            else -> CountdownState()
        }
    }
}
