/*
 * Holds at most one navigation process and starts a new one under the instance lock.
 * startWithOptions asks the session factory for a new session, taking the acceptance mode,
 * replanning mode and language from the current process when there is one, and from the
 * constructor values otherwise. It takes the unit system from the unitSystemType getter. The new
 * process replaces the stored one only when its start succeeds. A failed start clears the stored
 * process and throws the error.
 */
package com.obsatro.sdk.navigation.orchestrator.application

import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationOptions
import com.obsatro.sdk.navigation.UnitSystemType
import com.obsatro.sdk.navigation.replanning.BetterProposalAcceptanceMode
import com.obsatro.sdk.navigation.replanning.DeviationReplanningMode
import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.orchestrator.domain.process.NavigationProcessor
import com.obsatro.sdk.navigation.orchestrator.domain.process.NavigationSessionFactory

import java.util.ArrayList
import java.util.Locale

/**
 * NavigationOrchestrator manages the lifecycle of a navigation session.
 */
internal class NavigationOrchestrator(
    val navigationProcessFactory: NavigationSessionFactory,
    val timeProvider: SystemClockTimeProvider,
    var betterProposalAcceptanceMode: BetterProposalAcceptanceMode,
    var deviationReplanningMode: DeviationReplanningMode,
    unitSystemType: UnitSystemType,
    var preferredLanguage: Locale,
) {
    /**
     * Null until a start succeeds, and set back to null by any failed start.
     */
    var navigationProcess: NavigationProcessor? = null
    val defaultLanguage: Locale = Locale.getDefault()
    var isActive: Boolean = false
    var hasUnitSystemTypeChanged = false
    var defaultUnitSystemType: UnitSystemType = unitSystemType

    /**
     * Uses the current process's unit system, or defaultUnitSystemType when no process is stored.
     */
    val unitSystemType: UnitSystemType
        get() = navigationProcess?.resolveUnitSystem() ?: defaultUnitSystemType

    fun hasActiveProcess(): Boolean = synchronized(this) { navigationProcess != null }

    fun startWithOptions(
        options: NavigationOptions?,
        horizonOptions: ArrayList<HorizonOptions>
    ) {
        // Uses the same lock as hasActiveProcess, so that check never sees a half-finished
        // replacement.
        synchronized(this) {
            Logger.d(logClass) { StartWithOptionsMessage() }

            // Settings from an existing process win over the orchestrator's own fields, so a
            // restart keeps that process's modes and language.
            val process = navigationProcessFactory.createSession(
                navigationProcess?.betterProposalAcceptanceMode ?: betterProposalAcceptanceMode,
                navigationProcess?.deviationReplanningMode ?: deviationReplanningMode,
                unitSystemType,
                navigationProcess?.preferredLanguage ?: preferredLanguage,
            )
            // A failed start clears the current process and rethrows the error.
            val result = process.startNavigation(options, horizonOptions)
            if (result is Either.Left) {
                // The previous process is dropped too, not kept, so after a failure
                // hasActiveProcess returns false.
                this.navigationProcess = null
                throw result.leftValue as Throwable
            }
            // Stored only after a successful start.
            this.navigationProcess = process

            Logger.d(logClass) { StartWithOptionsCompleteMessage() }
        }
    }

    companion object {
        val logClass = NavigationOrchestrator::class
    }
}
