package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.SyncEventMessenger
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.navigation.NavigationLocationSource
import com.obsatro.sdk.navigation.NavigationMode
import com.obsatro.sdk.navigation.SynchronizedNavigationEngineRegistry
import com.obsatro.sdk.navigation.UnitSystemType
import com.obsatro.sdk.navigation.orchestrator.domain.NavigationCoroutineConfig
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplannedRouteAcceptanceSpecification
import com.obsatro.sdk.navigation.orchestrator.domain.replan.RouteReplanningClient
import com.obsatro.sdk.navigation.orchestrator.domain.session.SessionController
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryPoster
import com.obsatro.sdk.vehicle.VehicleProvider
import java.util.Locale

/**
 * Holds the dependencies shared by every session it creates.
 */
internal class NavigationSessionFactory(
    private val eventPublisher: SyncEventMessenger,
    private val timeProvider: SystemClockTimeProvider,
    private val engineRegistry: SynchronizedNavigationEngineRegistry,
    private val locationSource: NavigationLocationSource,
    private val routeReplanningClient: RouteReplanningClient,
    private val navigationCoroutineConfig: NavigationCoroutineConfig,
    private val timeout: Long,
    private val vehicleProvider: VehicleProvider,
    private val navigationTelemetryClient: NavigationTelemetryPoster,
    private val replannedRouteAcceptanceSpecification: ReplannedRouteAcceptanceSpecification,
    private val navigationMode: NavigationMode
) {
    /**
     * The motion limits, unit system and language are set per session, and the other settings come
     * from the factory.
     */
    fun createSession(
        maxVelocityInMetersPerSecond: Int,
        averageRotationRateInDegreesPerSecond: Int,
        unitSystemType: UnitSystemType,
        preferredLanguage: Locale
    ): NavigationProcessor {
        // Each call creates its own SessionController, process trigger and scheduler. Every other
        // dependency is the same instance across sessions.
        return NavigationProcessor(
            locationSource = locationSource,
            sessionController = SessionController(eventPublisher),
            engineRegistry = engineRegistry,
            routeReplanningClient = routeReplanningClient,
            timeProvider = timeProvider,
            navigationProcessTrigger = StandaloneNavigationProcessTrigger(
                timeProvider,
                timeout,
                navigationCoroutineConfig
            ),
            vehicleProvider = vehicleProvider,
            routeTelemetryClient = navigationTelemetryClient,
            navigationScheduler = NavigationProcessScheduler(navigationCoroutineConfig),
            maxVelocityInMetersPerSecond = maxVelocityInMetersPerSecond,
            averageRotationRateInDegreesPerSecond = averageRotationRateInDegreesPerSecond,
            replannedRouteAcceptanceSpecification = replannedRouteAcceptanceSpecification,
            navigationMode = navigationMode,
            unitSystemType = unitSystemType,
            preferredLanguage = preferredLanguage
        )
    }
}
