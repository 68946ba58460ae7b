package com.obsatro.sdk.navigation.warning.domain

import com.obsatro.sdk.navigation.warning.domain.triggering.RouteChangedTrigger
import com.obsatro.sdk.navigation.warning.domain.triggering.TimeElapsedTrigger
import com.obsatro.sdk.navigation.warning.domain.triggering.WarningTrigger

/**
 * State that is only left on a [RouteChangedTrigger] or a [TimeElapsedTrigger].
 */
internal class IdleState : WarningState {

    /**
     * A route change passes through TriggeredState before reselection, while elapsed time
     * reselects directly. Any other trigger leaves the machine idle.
     */
    override fun handleTrigger(warningTrigger: WarningTrigger): WarningState = when (warningTrigger) {
        is RouteChangedTrigger -> TriggeredState()
        is TimeElapsedTrigger -> WarningStateSelector()
        else -> this // Other triggers keep the current state
    }
}
