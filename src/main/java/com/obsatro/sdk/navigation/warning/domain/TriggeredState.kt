/*
 * Hands control to WarningStateSelector on the next update of either kind, ignoring both the
 * elapsed value and the trigger type.
 */
package com.obsatro.sdk.navigation.warning.domain

import com.obsatro.sdk.navigation.warning.domain.triggering.WarningTrigger
import kotlin.time.Duration

internal class TriggeredState: WarningState {
    override fun handleElapsed(elapsed: Duration): WarningState {
        return WarningStateSelector()
    }

    override fun handleTrigger(trigger: WarningTrigger): WarningState {
        return WarningStateSelector()
    }
}
