/*
 * Builds the navigation object graph from injected engines and settings, and owns that graph's
 * lifetime. Construction runs in declaration order: feature toggles are initialized from the
 * context, then the location dispatcher subscribes to the provider and the engines are wrapped in
 * a synchronized registry. After that the replan controller, session factory and navigation
 * controller are chained, each receiving what was built before it. The logger is initialized only
 * once all of these exist. Closing releases the replan controller, the location dispatcher and the
 * engine registry, and later calls return early.
 */
package com.obsatro.sdk.navigation

import android.content.Context
import com.obsatro.sdk.common.event.SyncEventMessenger
import com.obsatro.sdk.common.networkstate.NetworkStateProviderFactory
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.arrival.ArrivalDetectionEngine
import com.obsatro.sdk.navigation.datastoremaintenance.DataStoreMaintenanceEngine
import com.obsatro.sdk.navigation.datastoreselection.DataStoreSelectionEngine
import com.obsatro.sdk.navigation.guidance.GuidanceEngine
import com.obsatro.sdk.navigation.guidance.LanePathGeneratorEngine
import com.obsatro.sdk.navigation.horizon.HorizonEngine
import com.obsatro.sdk.navigation.mapmatching.MapMatchingEngine
import com.obsatro.sdk.navigation.orchestrator.application.NavigationOrchestrator as NavigationController
import com.obsatro.sdk.navigation.orchestrator.domain.NavigationDispatchers
import com.obsatro.sdk.navigation.orchestrator.domain.process.NavigationSessionFactory
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplannedRouteAcceptanceSpecification
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplanningConfiguration
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplanController
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryPoster
import com.obsatro.sdk.navigation.orchestrator.infrastructure.replan.ReplanCoordinator
import com.obsatro.sdk.navigation.progress.RouteProgressEngine
import com.obsatro.sdk.navigation.replanning.BetterProposalAcceptanceMode
import com.obsatro.sdk.navigation.replanning.DeviationReplanningMode
import com.obsatro.sdk.navigation.replanning.ReplanningRetryPolicy
import com.obsatro.sdk.navigation.replanning.RouteReplanningEngine
import com.obsatro.sdk.navigation.routeprojection.RouteProjectionEngine
import com.obsatro.sdk.navigation.tracking.RouteTrackingEngine
import com.obsatro.sdk.navigation.warning.WarningEngine
import com.obsatro.sdk.vehicle.VehicleProvider
import java.util.Locale
import kotlin.time.Duration

/**
 * The navigation module is composed internally of several engines, each responsible for a different function to perform navigation.
 * This class orchestrates navigation across these engines.
 */
class NavigationOrchestrator internal constructor(
    context: Context,
    navigationCoroutineConfig: NavigationDispatchers,
    locationProvider: LocationProvider,
    mapMatchingEngine: MapMatchingEngine,
    guidanceEngine: GuidanceEngine,
    routeTrackingEngine: RouteTrackingEngine,
    routeProgressEngine: RouteProgressEngine,
    arrivalDetectionEngine: ArrivalDetectionEngine,
    routeReplanningEngine: RouteReplanningEngine,
    replanningRetryPolicy: ReplanningRetryPolicy,
    betterProposalAcceptanceMode: BetterProposalAcceptanceMode,
    deviationReplanningMode: DeviationReplanningMode,
    locationUpdateThrottle: Duration,
    vehicleProvider: VehicleProvider,
    dataStoreSelectionEngine: DataStoreSelectionEngine?,
    dataStoreMaintenanceEngine: DataStoreMaintenanceEngine?,
    horizonEngine: HorizonEngine?,
    routeProjectionEngine: RouteProjectionEngine,
    replannedRouteAcceptanceSpecification: ReplannedRouteAcceptanceSpecification,
    lanePathGeneratorEngine: LanePathGeneratorEngine?,
    navigationMode: NavigationMode,
    unitSystemType: UnitSystemType,
    preferredLanguage: Locale,
    warningEngine: WarningEngine?,
) : AutoCloseable {

    /**
     * Kotlin runs init blocks and property initializers in textual order, so the feature toggles
     * are initialized before any component below is constructed.
     */
    init {
        FeatureToggleController.initialize(context = context)
    }

    /**
     * The same dispatchers are handed to the registry, the replan coordinator and the session
     * factory, so all three share one coroutine configuration.
     */
    internal val navigationCoroutineConfig: NavigationDispatchers = navigationCoroutineConfig

    /**
     * One messenger instance is given to the session factory as its event publisher.
     */
    internal val eventMessenger = SyncEventMessenger()
    internal val vehicleProvider: VehicleProvider = vehicleProvider
    /**
     * Created here rather than passed in, so this orchestrator owns the dispatcher and
     * unsubscribes it from the provider in close.
     */
    internal val locationUpdateDispatcher = LocationUpdateDispatcher(locationProvider)
    /**
     * Every engine goes through this registry, which is shared by the replan controller and the
     * session factory. Optional engines are passed through as given, including null.
     */
    internal val navigationEngineRegistry = SynchronizedNavigationEngineRegistry(
        navigationCoroutineConfig = navigationCoroutineConfig,
        dataStoreSelectionEngine = dataStoreSelectionEngine,
        dataStoreMaintenanceEngine = dataStoreMaintenanceEngine,
        mapMatchingEngine = mapMatchingEngine,
        routeReplanningEngine = routeReplanningEngine,
        guidanceEngine = guidanceEngine,
        horizonEngine = horizonEngine,
        routeTrackingEngine = routeTrackingEngine,
        routeProgressEngine = routeProgressEngine,
        arrivalDetectionEngine = arrivalDetectionEngine,
        routeProjectionEngine = routeProjectionEngine,
        lanePathGeneratorEngine = lanePathGeneratorEngine,
        warningEngine = warningEngine,
    )

    // Shared by the session factory and the navigation controller.
    private val timeProvider = SystemClockTimeProvider()

    /**
     * Refers to an object declaration, not a new instance, so every orchestrator hands the same
     * telemetry client to its session factory.
     */
    private val telemetryConsumer = NavigationTelemetryPoster

    /**
     * Combines the engine registry, a network-state provider created from the context, the retry
     * policy wrapped in a configuration, and a coroutine-based replan invoker. It is the replan
     * client used by sessions, and it is released first in close.
     */
    private val replanCoordinator = ReplanController(
        engineRegistry = navigationEngineRegistry,
        networkStateProvider = NetworkStateProviderFactory.create(context = context),
        replanningConfiguration = ReplanningConfiguration(replanningRetryPolicy = replanningRetryPolicy),
        routeReplanningInvoker = ReplanCoordinator(navigationCoroutineConfig = navigationCoroutineConfig),
    )

    /**
     * The location update throttle reaches the sessions as their timeout. The dispatcher serves as
     * their location source, so sessions receive updates by adding listeners to it.
     */
    private val sessionFactory = NavigationSessionFactory(
        eventPublisher = eventMessenger,
        timeProvider = timeProvider,
        engineRegistry = navigationEngineRegistry,
        locationSource = locationUpdateDispatcher,
        routeReplanningClient = replanCoordinator,
        navigationCoroutineConfig = navigationCoroutineConfig,
        timeout = locationUpdateThrottle,
        vehicleProvider = vehicleProvider,
        navigationTelemetryClient = telemetryConsumer,
        replannedRouteAcceptanceSpecification = replannedRouteAcceptanceSpecification,
        navigationMode = navigationMode,
    )

    /**
     * NavigationController is an import alias for the application-layer orchestrator, avoiding a
     * clash with this class's name. It creates sessions only through the factory above and shares
     * its time provider.
     */
    internal val navigationController: NavigationController =
        NavigationController(
            navigationProcessFactory = sessionFactory,
            timeProvider = timeProvider,
            betterProposalAcceptanceMode = betterProposalAcceptanceMode,
            deviationReplanningMode = deviationReplanningMode,
            unitSystemType = unitSystemType,
            preferredLanguage = preferredLanguage,
        )

    /**
     * Second init block, placed after every property above, so the logger starts only after the
     * whole graph has been built.
     */
    init {
        Logger.initialize()
    }

    /**
     * Set only after all three releases in close have returned.
     */
    private var isClosed: Boolean = false

    /**
     * Releases in a fixed order: the replan controller first, then the location dispatcher
     * (unsubscribe and drop listeners), then the engine registry.
     */
    override fun close() {
        if (isClosed) {
            return
        }
        replanCoordinator.close()
        locationUpdateDispatcher.close()
        navigationEngineRegistry.close()
        isClosed = true
    }
}
