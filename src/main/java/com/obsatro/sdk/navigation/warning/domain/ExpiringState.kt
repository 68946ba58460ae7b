/*
 * Ends a warning cycle: any non-negative time moves the machine to IdleState.
 */
package com.obsatro.sdk.navigation.warning.domain

import com.obsatro.sdk.logging.logger.Logger
import kotlin.time.Duration

private val logClass = ExpiringState::class

internal class ExpiringState : WarningState {
    override fun handleElapsed(elapsed: Duration): WarningState {
        val thresholds = WarningStateMachine.thresholds
        return when {
            // inWholeSeconds truncates toward zero, so -0.5 seconds still gives IdleState; only -1
            // second or less logs and throws.
            elapsed.inWholeSeconds < 0 -> {
                Logger.w(logClass) { "Illegal state at $thresholds" }
                error("Illegal state at $thresholds")
            }
            else -> IdleState()
        }
    }
}
