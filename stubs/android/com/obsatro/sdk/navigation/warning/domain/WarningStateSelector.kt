// Stand-in for the first commit's WarningStateSelector.java, which can't be built (it calls Duration members the
// standard library lacks; kept-out.txt says why): the first warning state.
package com.obsatro.sdk.navigation.warning.domain

import kotlin.time.Duration

/**
 * Picks the next state from the time elapsed, using the shared thresholds in WarningStateMachine.
 */
internal class WarningStateSelector : WarningState {
    /**
     * Both ranges include their end points: at exactly lateAnnouncementTime the result is ApproachState, not
     * FarState. Outside both ranges the selector returns itself.
     */
    override fun handleElapsed(elapsed: Duration): WarningState {
        val thresholds = WarningStateMachine.thresholds
        return when {
            elapsed <= thresholds.lateAnnouncementTime && elapsed >= thresholds.latestLateAnnouncementTime -> ApproachState()
            elapsed <= thresholds.earliestAnnouncementTime && elapsed >= thresholds.lateAnnouncementTime -> FarState()
            else -> this
        }
    }
}
