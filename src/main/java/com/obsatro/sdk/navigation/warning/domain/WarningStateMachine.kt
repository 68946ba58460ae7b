/*
 * Drives the warning states. Each trigger goes to the current state, and the state it returns
 * replaces the current one. The thresholds every state reads live in one mutable companion
 * property.
 */
package com.obsatro.sdk.navigation.warning.domain

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.warning.domain.triggering.InstructionChanged
import com.obsatro.sdk.navigation.warning.domain.triggering.WarningTrigger
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

private val logClass = WarningStateMachine::class

/**
 * Deterministic state machine for firing time warnings based on configured thresholds.
 */
internal class WarningStateMachine {
    /**
     * Starts at WarningStateSelector; callers can read or reset it between calls to process.
     */
    var currentState: WarningState = WarningStateSelector()

    fun process(trigger: WarningTrigger): WarningState {
        val oldState = currentState

        // Only InstructionChanged feeds its time to the decision point into handleElapsed. If a
        // state throws, currentState keeps its old value and nothing is logged.
        currentState = when(trigger) {
            is InstructionChanged ->  oldState.handleElapsed(trigger.timeToDecisionPoint)
            else -> oldState.handleTrigger(trigger)
        }

        Logger.d(logClass) { "State machine: previous state=$oldState trigger=$trigger new state=$currentState" }
        return currentState
    }

    companion object {
        /**
         * Shared by all machines; replacing it changes how every state judges later times.
         */
        var thresholds: WarningTimeConfig =
            WarningTimeConfig(
                earliestAnnouncementTime = 10.minutes,
                lateAnnouncementTime = 2.minutes,
                latestLateAnnouncementTime = 45.seconds,
                mainAnnouncementTime = 45.seconds,
                confirmationAnnouncementTime = 5.seconds
            )
    }
}
