/*
 * Holds until the time to the decision point falls below one whole second, then goes idle.
 * Triggers leave it as in the other active states.
 */
package com.obsatro.sdk.navigation.warning.domain

import com.obsatro.sdk.navigation.warning.domain.triggering.RouteChangedTrigger
import com.obsatro.sdk.navigation.warning.domain.triggering.TimeElapsedTrigger
import com.obsatro.sdk.navigation.warning.domain.triggering.WarningTrigger
import kotlin.time.Duration

internal class TimerState : WarningState {
    /**
     * inWholeSeconds truncates, so 0.9 seconds counts as 0 and idles, while 1.2 seconds or -1
     * second keeps this instance.
     */
    override fun handleElapsed(elapsed: Duration): WarningState = if (elapsed.inWholeSeconds == 0L) IdleState() else this

    override fun handleTrigger(warningTrigger: WarningTrigger): WarningState = when (warningTrigger) {
        is RouteChangedTrigger -> TriggeredState()
        is TimeElapsedTrigger -> WarningStateSelector()
        else -> this // Other triggers keep the current state
    }
}
