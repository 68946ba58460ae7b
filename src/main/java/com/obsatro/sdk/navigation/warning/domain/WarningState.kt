package com.obsatro.sdk.navigation.warning.domain

import com.obsatro.sdk.navigation.warning.domain.triggering.WarningTrigger
import kotlin.time.Duration

/**
 * Base interface for all warning states in the state machine.
 */
internal sealed interface WarningState {
    /**
     * Both defaults keep the current state, so a state that overrides neither never leaves.
     */
    fun handleTrigger(warningTrigger: WarningTrigger): WarningState = this

    fun handleElapsed(elapsed: Duration): WarningState = this
}
