/*
 * Builds a navigation instance configured for online-only use from a single Configuration,
 * supplying every engine it needs. Most engines come from the configuration when it sets one and
 * are otherwise built by a default factory. The horizon, map-matching and route-projection engines
 * have two possible implementations: a unified one, used when the tile store has NDS.live access
 * or the unified-map-access toggle is on, and a tile-store one otherwise. All engines are then
 * handed to TomTomNavigationFactory.create, with the navigation mode fixed to ONLINE_ONLY.
 */
package com.obsatro.sdk.navigation.online

import com.obsatro.sdk.datamanagement.datastore.featuretoggle.UnifiedMapAccessFeature
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.datamanagement.navigationtile.NdsLiveStoreAccess
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.featuretoggle.LaneLevelNavigationFeature
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationMode
import com.obsatro.sdk.navigation.TomTomNavigation
import com.obsatro.sdk.navigation.TomTomNavigationFactory
import com.obsatro.sdk.navigation.arrival.ArrivalDetectionEngine
import com.obsatro.sdk.navigation.arrival.DefaultArrivalDetectionEngineFactory
import com.obsatro.sdk.navigation.datastoremaintenance.DataStoreMaintenanceEngine
import com.obsatro.sdk.navigation.datastoremaintenance.DataStoreMaintenanceEngineFactory
import com.obsatro.sdk.navigation.featuretoggle.WarningEngineFeature
import com.obsatro.sdk.navigation.guidance.GuidanceEngine
import com.obsatro.sdk.navigation.guidance.GuidanceEngineFactory
import com.obsatro.sdk.navigation.guidance.LanePathGeneratorEngine
import com.obsatro.sdk.navigation.horizon.HorizonEngine
import com.obsatro.sdk.navigation.horizon.tilestore.LocationDecoderPrefetchingStrategyTileStore
import com.obsatro.sdk.navigation.horizon.tilestore.TileStoreHorizonEngineFactory
import com.obsatro.sdk.navigation.horizon.unified.HorizonEngineFactory
import com.obsatro.sdk.navigation.horizon.unified.SafetyLocationsConfigurationType
import com.obsatro.sdk.navigation.lanepathgenerator.tilestore.LanePathGeneratorEngineFactory
import com.obsatro.sdk.navigation.mapmatching.MapMatchingEngine
import com.obsatro.sdk.navigation.mapmatching.tilestore.TileStoreMapMatchingEngineFactory
import com.obsatro.sdk.navigation.mapmatching.unified.MapMatchingEngineFactory
import com.obsatro.sdk.navigation.orchestrator.domain.replan.DefaultReplannedRouteAcceptanceSpecification
import com.obsatro.sdk.navigation.progress.RouteProgressEngine
import com.obsatro.sdk.navigation.progress.RouteProgressEngineFactory
import com.obsatro.sdk.navigation.replanning.RouteReplanningEngine
import com.obsatro.sdk.navigation.replanning.RouteReplanningEngineFactory
import com.obsatro.sdk.navigation.routeprojection.RouteProjectionEngine
import com.obsatro.sdk.navigation.routeprojection.tilestore.TileStoreRouteProjectionEngineFactory
import com.obsatro.sdk.navigation.routeprojection.unified.RouteProjectionEngineFactory
import com.obsatro.sdk.navigation.routereplanner.online.OnlineRouteReplannerFactory
import com.obsatro.sdk.navigation.tracking.RouteTrackingEngine
import com.obsatro.sdk.navigation.tracking.RouteTrackingEngineFactory
import com.obsatro.sdk.navigation.warning.WarningEngine
import com.obsatro.sdk.navigation.warning.WarningEngineFactory

public object OnlineTomTomNavigationFactory {
    private val TAG = OnlineTomTomNavigationFactory::class

    /**
     * Either condition alone is enough. With NdsLiveStoreAccess the unified path is taken even
     * when the toggle is off, and with any other store access the unified path is taken only if
     * the toggle is on. The toggle is read again on each call, so each engine helper makes its own
     * decision.
     */
    private fun areUnifiedEnginesEnabled(navigationTileStore: NavigationTileStore): Boolean =
        navigationTileStore.storeAccess is NdsLiveStoreAccess ||
                FeatureToggleController.isEnabled(UnifiedMapAccessFeature)

    /**
     * Same pattern as the other engine helpers: a non-null engine from the configuration wins, and
     * the factory default is built only when the configuration leaves it null.
     */
    private fun arrivalDetectionEngine(configuration: Configuration): ArrivalDetectionEngine =
        configuration.arrivalDetectionEngine
            ?: DefaultArrivalDetectionEngineFactory.create()

    /**
     * Only the unified branch receives traffic and a prefetching strategy. That strategy wraps the
     * same tile store, so decoding and prefetching share one store. This branch also fixes the
     * safety-locations type to OnlineOnly, while the tile-store branch gets just the store,
     * context, safety-locations and hazards settings.
     */
    private fun createHorizonEngine(configuration: Configuration): HorizonEngine =
        if (areUnifiedEnginesEnabled(configuration.navigationTileStore)) {
            HorizonEngineFactory.create(
                storeAccessProvider = configuration.navigationTileStore,
                context = configuration.context,
                safetyLocationsConfiguration = configuration.safetyLocationsConfiguration,
                safetyLocationsConfigurationType = SafetyLocationsConfigurationType.OnlineOnly,
                hazardsConfiguration = configuration.hazardsConfiguration,
                traffic = configuration.traffic,
                locationDecoderPrefetchingStrategy = LocationDecoderPrefetchingStrategyTileStore(
                    navigationTileStore = configuration.navigationTileStore
                )
            )
        } else {
            TileStoreHorizonEngineFactory.create(
                navigationTileStore = configuration.navigationTileStore,
                context = configuration.context,
                safetyLocationsConfiguration = configuration.safetyLocationsConfiguration,
                hazardsConfiguration = configuration.hazardsConfiguration,
            )
        }

    /**
     * The default engine takes both the tile store and that store's own storeAccess, so it works
     * on whichever access the store was set up with.
     */
    private fun dataStoreMaintenanceEngine(configuration: Configuration): DataStoreMaintenanceEngine =
        configuration.dataStoreMaintenanceEngine
            ?: DataStoreMaintenanceEngineFactory.create(
                configuration.navigationTileStore,
                configuration.navigationTileStore.storeAccess
            )

    private fun guidanceEngine(configuration: Configuration): GuidanceEngine =
        configuration.guidanceEngine
            ?: GuidanceEngineFactory.createDynamicGuidanceEngine(context = configuration.context)

    /**
     * An engine from the configuration skips createHorizonEngine entirely, so no
     * unified-or-tile-store check is made in that case.
     */
    private fun horizonEngine(configuration: Configuration): HorizonEngine =
        configuration.horizonEngine
            ?: createHorizonEngine(configuration)

    /**
     * Returns null when lane-level navigation is off. Unlike most other helpers, it never reads an
     * engine from the configuration and always uses the factory when the toggle is on.
     */
    private fun lanePathGeneratorEngine(configuration: Configuration): LanePathGeneratorEngine? =
        if (FeatureToggleController.isEnabled(LaneLevelNavigationFeature)) {
            configuration.run {
                LanePathGeneratorEngineFactory.create(navigationTileStore)
            }
        } else {
            null
        }

    /**
     * If the configuration gives no engine, the factory is picked by the same unified check as the
     * horizon and route-projection engines, each built from the configuration's tile store.
     */
    private fun mapMatchingEngine(configuration: Configuration): MapMatchingEngine =
        configuration.mapMatchingEngine
            ?: when {
                areUnifiedEnginesEnabled(configuration.navigationTileStore) ->
                    MapMatchingEngineFactory.create(configuration.navigationTileStore)
                else -> TileStoreMapMatchingEngineFactory.create(configuration.navigationTileStore)
            }

    private fun routeProgressEngine(configuration: Configuration): RouteProgressEngine =
        configuration.routeProgressEngine
            ?: RouteProgressEngineFactory.create()

    /**
     * No override is read from the configuration, so this engine is always chosen by the unified
     * check and built from the tile store.
     */
    private fun routeProjectionEngine(configuration: Configuration): RouteProjectionEngine =
        if (areUnifiedEnginesEnabled(configuration.navigationTileStore)) {
            RouteProjectionEngineFactory.create(configuration.navigationTileStore)
        } else {
            TileStoreRouteProjectionEngineFactory.create(configuration.navigationTileStore)
        }

    /**
     * Precondition: routePlanner must be non-null unless routeReplanningEngine is set. Otherwise
     * the !! throws a NullPointerException while create is assembling its arguments. The default
     * wraps an online replanner built from that planner into a replanning engine.
     */
    private fun routeReplanningEngine(configuration: Configuration): RouteReplanningEngine =
        configuration.routeReplanningEngine
            ?: OnlineRouteReplannerFactory
                .create(configuration.routePlanner!!)
                .let(RouteReplanningEngineFactory::create)

    private fun routeTrackingEngine(configuration: Configuration): RouteTrackingEngine =
        configuration.routeTrackingEngine
            ?: RouteTrackingEngineFactory.create()

    /**
     * Whatever the toggle reads, an engine from the configuration is used when present, otherwise
     * one is built from the context.
     */
    private fun warningEngine(configuration: Configuration): WarningEngine {
        // The toggle is queried, but the warning engine is provided regardless of its state.
        FeatureToggleController.isEnabled(WarningEngineFeature)
        return configuration.warningEngine
            ?: WarningEngineFactory.createWarningEngine(configuration.context)
    }

    @Suppress("TOO_LONG_FUNCTION")
    public fun create(configuration: Configuration): TomTomNavigation {
        Logger.i(TAG) { "SDK Info: Creating OnlineTomTomNavigation." }
        return TomTomNavigationFactory.create(
            context = configuration.context,
            locationProvider = configuration.locationProvider,
            null,
            dataStoreMaintenanceEngine = dataStoreMaintenanceEngine(configuration),
            mapMatchingEngine = mapMatchingEngine(configuration),
            horizonEngine = horizonEngine(configuration),
            guidanceEngine = guidanceEngine(configuration),
            routeReplanningEngine = routeReplanningEngine(configuration),
            routeProjectionEngine = routeProjectionEngine(configuration),
            replanningRetryPolicy = configuration.replanningRetryPolicy,
            betterProposalAcceptanceMode = configuration.betterProposalAcceptanceMode,
            deviationReplanningMode = configuration.deviationReplanningMode,
            routeTrackingEngine = routeTrackingEngine(configuration),
            routeProgressEngine = routeProgressEngine(configuration),
            arrivalDetectionEngine = arrivalDetectionEngine(configuration),
            vehicleProvider = configuration.vehicleProvider,
            replannedRouteAcceptanceSpecification = DefaultReplannedRouteAcceptanceSpecification(),
            lanePathGeneratorEngine = lanePathGeneratorEngine(configuration),
            navigationMode = NavigationMode.ONLINE_ONLY,
            warningEngine = warningEngine(configuration),
        )
    }
}
