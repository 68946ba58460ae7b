/*
 * Builds NavigationProcessor instances for navigation sessions from dependencies held by the
 * factory. Each createSession call combines the caller's replanning modes, unit system and
 * language with the stored collaborators, creating fresh per-session parts and sharing the rest.
 * The timeout and dispatcher settings are not given to the processor directly; they are used to
 * construct its process trigger and scheduler.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.SyncEventMessenger
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.navigation.LocationUpdateDispatcher
import com.obsatro.sdk.navigation.NavigationMode
import com.obsatro.sdk.navigation.SynchronizedNavigationEngineRegistry
import com.obsatro.sdk.navigation.UnitSystemType
import com.obsatro.sdk.navigation.replanning.BetterProposalAcceptanceMode
import com.obsatro.sdk.navigation.replanning.DeviationReplanningMode
import com.obsatro.sdk.navigation.orchestrator.domain.NavigationDispatchers
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplannedRouteAcceptanceSpecification
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplanController
import com.obsatro.sdk.navigation.orchestrator.domain.session.SessionController
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryPoster
import com.obsatro.sdk.vehicle.VehicleProvider
import java.util.Locale
import kotlin.time.Duration

/**
 * Holds the shared collaborators; none are changed here, so every session created by one factory
 * receives the same instances of them.
 */
internal class NavigationSessionFactory(
    private val eventPublisher: SyncEventMessenger,
    private val timeProvider: SystemClockTimeProvider,
    private val engineRegistry: SynchronizedNavigationEngineRegistry,
    private val locationSource: LocationUpdateDispatcher,
    private val routeReplanningClient: ReplanController,
    private val navigationCoroutineConfig: NavigationDispatchers,
    private val timeout: Duration,
    private val vehicleProvider: VehicleProvider,
    private val navigationTelemetryClient: NavigationTelemetryPoster,
    private val replannedRouteAcceptanceSpecification: ReplannedRouteAcceptanceSpecification,
    private val navigationMode: NavigationMode
) {
    /**
     * The replanning modes, unit system and language are set per session, and the other settings
     * come from the factory.
     */
    fun createSession(
        betterProposalAcceptanceMode: BetterProposalAcceptanceMode,
        deviationReplanningMode: DeviationReplanningMode,
        unitSystemType: UnitSystemType,
        preferredLanguage: Locale
    ): NavigationProcessor {
        // Each call creates its own SessionController around the shared event messenger, a new
        // StandaloneNavigationProcessTrigger from the clock, timeout and dispatchers, and a new
        // NavigationProcessScheduler, so these three objects are never shared between sessions.
        return NavigationProcessor(
            locationSource = locationSource,
            sessionController = SessionController(eventPublisher),
            engineRegistry = engineRegistry,
            routeReplanningClient = routeReplanningClient,
            timeProvider = timeProvider,
            processTrigger = StandaloneNavigationProcessTrigger(
                timeProvider,
                timeout,
                navigationCoroutineConfig
            ),
            vehicleProvider = vehicleProvider,
            navigationTelemetryClient = navigationTelemetryClient,
            navigationProcessScheduler = NavigationProcessScheduler(navigationCoroutineConfig),
            betterProposalAcceptanceMode = betterProposalAcceptanceMode,
            deviationReplanningMode = deviationReplanningMode,
            replannedRouteAcceptanceSpecification = replannedRouteAcceptanceSpecification,
            navigationMode = navigationMode,
            unitSystemType = unitSystemType,
            preferredLanguage = preferredLanguage
        )
    }
}
