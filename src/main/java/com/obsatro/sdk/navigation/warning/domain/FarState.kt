/*
 * Sends the machine to NearState while more than the main announcement time remains, and to
 * ExpiringState otherwise.
 */
package com.obsatro.sdk.navigation.warning.domain

import com.obsatro.sdk.logging.logger.Logger
import kotlin.time.Duration

private val logClass = FarState::class

internal class FarState : WarningState {
    override fun handleElapsed(elapsed: Duration): WarningState {
        val thresholds = WarningStateMachine.thresholds
        return when {
            // With the default 45 seconds, 60 seconds gives NearState, while exactly 45 gives
            // ExpiringState.
            elapsed > thresholds.mainAnnouncementTime -> NearState()
            elapsed > thresholds.mainAnnouncementTime -> {
                Logger.w(logClass) { "Illegal state at $thresholds" }
                error("Illegal state at $thresholds")
            }
            else -> ExpiringState()
        }
    }
}
