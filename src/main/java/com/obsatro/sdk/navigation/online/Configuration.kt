package com.obsatro.sdk.navigation.online

import android.content.Context
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
import com.obsatro.sdk.hazards.common.HazardsConfiguration
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.navigation.arrival.ArrivalDetectionEngine
import com.obsatro.sdk.navigation.datastoremaintenance.DataStoreMaintenanceEngine
import com.obsatro.sdk.navigation.guidance.GuidanceEngine
import com.obsatro.sdk.navigation.horizon.HorizonEngine
import com.obsatro.sdk.navigation.mapmatching.MapMatchingEngine
import com.obsatro.sdk.navigation.progress.RouteProgressEngine
import com.obsatro.sdk.navigation.replanning.BetterProposalAcceptanceMode
import com.obsatro.sdk.navigation.replanning.DeviationReplanningMode
import com.obsatro.sdk.navigation.replanning.ReplanningRetryPolicy
import com.obsatro.sdk.navigation.replanning.ReplanningRetryPolicyFactory
import com.obsatro.sdk.navigation.replanning.RouteReplanningEngine
import com.obsatro.sdk.navigation.tracking.RouteTrackingEngine
import com.obsatro.sdk.navigation.warning.ExperimentalWarningApi
import com.obsatro.sdk.navigation.warning.WarningEngine
import com.obsatro.sdk.routing.RoutePlanner
import com.obsatro.sdk.safetylocations.common.SafetyLocationsConfiguration
import com.obsatro.sdk.traffic.Traffic
import com.obsatro.sdk.vehicle.VehicleProvider
import com.obsatro.sdk.vehicle.VehicleProviderFactory

/**
 * Configuration for the Online Navigation API.
 *
 * Holds the context, navigation tile store and location provider needed for navigation, together with
 * the route planner, vehicle provider, re-planning modes and optional engines.
 */
class Configuration {
    /**
     * Holds the application context of the context passed in, whichever constructor is used.
     */
    internal var context: Context
    internal var navigationTileStore: NavigationTileStore
    internal var locationProvider: LocationProvider
    /**
     * Nullable, but every constructor leaves at least one of this and routeReplanningEngine
     * non-null. The two full constructors check this with require, and the minimal one takes a
     * non-null planner.
     */
    internal var routePlanner: RoutePlanner?
    internal var vehicleProvider: VehicleProvider
    internal var betterProposalAcceptanceMode: BetterProposalAcceptanceMode
    internal var deviationReplanningMode: DeviationReplanningMode
    /**
     * Has no initializer, so every constructor must assign it. The minimal constructor does this
     * by calling ReplanningRetryPolicyFactory.create() itself.
     */
    internal var replanningRetryPolicy: ReplanningRetryPolicy
    /**
     * The optional engines and configurations stay null unless one of the full constructors is
     * used. The minimal constructor never touches them.
     */
    internal var routeReplanningEngine: RouteReplanningEngine? = null
    internal var dataStoreMaintenanceEngine: DataStoreMaintenanceEngine? = null
    internal var horizonEngine: HorizonEngine? = null
    internal var mapMatchingEngine: MapMatchingEngine? = null
    internal var guidanceEngine: GuidanceEngine? = null
    internal var routeTrackingEngine: RouteTrackingEngine? = null
    internal var routeProgressEngine: RouteProgressEngine? = null
    internal var arrivalDetectionEngine: ArrivalDetectionEngine? = null
    internal var safetyLocationsConfiguration: SafetyLocationsConfiguration? = null
    internal var hazardsConfiguration: HazardsConfiguration? = null
    internal var traffic: Traffic? = null

    /**
     * Set only by the experimental constructor. Both other constructors leave it null, so a
     * warning engine can only be supplied by opting in to ExperimentalWarningApi.
     */
    @ExperimentalWarningApi
    internal var warningEngine: WarningEngine? = null

    /**
     * Configuration for the Online Navigation API including a warning engine.
     *
     * @param context The context; its application context is stored.
     * @param navigationTileStore Provides map data required for various navigation tasks.
     * @param locationProvider The location provider.
     * @param routePlanner The route planner.
     * @param vehicleProvider Provides navigation related vehicle information. It has a default implementation.
     * @param betterProposalAcceptanceMode Determines whether to automatically accept better route proposals.
     * @param deviationReplanningMode Determines whether to automatically re-plan the new route if a deviation is detected.
     * @param replanningRetryPolicy The replanning retry policy.
     * @param routeReplanningEngine The route re-planning engine.
     * @param dataStoreMaintenanceEngine The engine that manages the data store maintenance.
     * @param guidanceEngine The engine that manages the guidance instructions.
     * @param horizonEngine The engine that provides the Horizon API.
     * @param mapMatchingEngine The map matching engine.
     * @param routeTrackingEngine The engine that manages route tracking.
     * @param routeProgressEngine The engine that manages the route progress.
     * @param arrivalDetectionEngine The engine that manages arrival detection.
     * @param safetyLocationsConfiguration The configuration for Local Safety Locations.
     * @param hazardsConfiguration The configuration for Hazards.
     * @param traffic The traffic instance used in the Navigation.
     * @param warningEngine The engine that manages warnings.
     * @throws IllegalArgumentException if neither [routePlanner] nor [routeReplanningEngine] is given.
     */
    @ExperimentalWarningApi
    @Suppress("LongParameterList")
    constructor(
        context: Context,
        navigationTileStore: NavigationTileStore,
        locationProvider: LocationProvider,
        routePlanner: RoutePlanner? = null,
        vehicleProvider: VehicleProvider = VehicleProviderFactory.create(),
        betterProposalAcceptanceMode: BetterProposalAcceptanceMode = BetterProposalAcceptanceMode.Automatic,
        deviationReplanningMode: DeviationReplanningMode = DeviationReplanningMode.Automatic,
        replanningRetryPolicy: ReplanningRetryPolicy = ReplanningRetryPolicyFactory.create(),
        routeReplanningEngine: RouteReplanningEngine? = null,
        dataStoreMaintenanceEngine: DataStoreMaintenanceEngine? = null,
        guidanceEngine: GuidanceEngine? = null,
        horizonEngine: HorizonEngine? = null,
        mapMatchingEngine: MapMatchingEngine? = null,
        routeTrackingEngine: RouteTrackingEngine? = null,
        routeProgressEngine: RouteProgressEngine? = null,
        arrivalDetectionEngine: ArrivalDetectionEngine? = null,
        safetyLocationsConfiguration: SafetyLocationsConfiguration? = null,
        hazardsConfiguration: HazardsConfiguration? = null,
        traffic: Traffic? = null,
        warningEngine: WarningEngine? = null,
    ) {
        // Runs before any assignment, so a call with neither a planner nor a replanning engine
        // throws IllegalArgumentException and never yields an instance. The message lambda is
        // evaluated only when the check fails.
        require(routePlanner != null || routeReplanningEngine != null) { NO_ROUTE_PLANNER_OR_REPLANNING_ENGINE }
        // Like the other constructors, this stores the application context, so a short-lived
        // context passed in is not held.
        this.context = context.applicationContext
        this.navigationTileStore = navigationTileStore
        this.locationProvider = locationProvider
        this.routePlanner = routePlanner
        // Kotlin evaluates default arguments on every call, so VehicleProviderFactory.create() and
        // ReplanningRetryPolicyFactory.create() run once per construction that omits them.
        this.vehicleProvider = vehicleProvider
        this.betterProposalAcceptanceMode = betterProposalAcceptanceMode
        this.deviationReplanningMode = deviationReplanningMode
        this.replanningRetryPolicy = replanningRetryPolicy
        this.routeReplanningEngine = routeReplanningEngine
        this.dataStoreMaintenanceEngine = dataStoreMaintenanceEngine
        this.horizonEngine = horizonEngine
        this.mapMatchingEngine = mapMatchingEngine
        this.guidanceEngine = guidanceEngine
        this.routeTrackingEngine = routeTrackingEngine
        this.routeProgressEngine = routeProgressEngine
        this.arrivalDetectionEngine = arrivalDetectionEngine
        this.safetyLocationsConfiguration = safetyLocationsConfiguration
        this.hazardsConfiguration = hazardsConfiguration
        this.traffic = traffic
        this.warningEngine = warningEngine
    }

    /**
     * Configuration for the Online Navigation API.
     *
     * @param context The context; its application context is stored.
     * @param navigationTileStore Provides map data required for various navigation tasks.
     * @param locationProvider The location provider.
     * @param routePlanner The route planner.
     * @param vehicleProvider Provides navigation related vehicle information. It has a default implementation.
     * @param betterProposalAcceptanceMode Determines whether to automatically accept better route proposals.
     * @param deviationReplanningMode Determines whether to automatically re-plan the new route if a deviation is detected.
     * @param replanningRetryPolicy The replanning retry policy.
     * @param routeReplanningEngine The route re-planning engine.
     * @param dataStoreMaintenanceEngine The engine that manages the data store maintenance.
     * @param guidanceEngine The engine that manages the guidance instructions.
     * @param horizonEngine The engine that provides the Horizon API.
     * @param mapMatchingEngine The map matching engine.
     * @param routeTrackingEngine The engine that manages route tracking.
     * @param routeProgressEngine The engine that manages the route progress.
     * @param arrivalDetectionEngine The engine that manages arrival detection.
     * @param safetyLocationsConfiguration The configuration for Local Safety Locations.
     * @param hazardsConfiguration The configuration for Hazards.
     * @param traffic The traffic instance used in the Navigation.
     * @throws IllegalArgumentException if neither [routePlanner] nor [routeReplanningEngine] is given.
     */
    @Suppress("LongParameterList")
    constructor(
        context: Context,
        navigationTileStore: NavigationTileStore,
        locationProvider: LocationProvider,
        routePlanner: RoutePlanner? = null,
        vehicleProvider: VehicleProvider = VehicleProviderFactory.create(),
        betterProposalAcceptanceMode: BetterProposalAcceptanceMode = BetterProposalAcceptanceMode.Automatic,
        deviationReplanningMode: DeviationReplanningMode = DeviationReplanningMode.Automatic,
        replanningRetryPolicy: ReplanningRetryPolicy = ReplanningRetryPolicyFactory.create(),
        routeReplanningEngine: RouteReplanningEngine? = null,
        dataStoreMaintenanceEngine: DataStoreMaintenanceEngine? = null,
        guidanceEngine: GuidanceEngine? = null,
        horizonEngine: HorizonEngine? = null,
        mapMatchingEngine: MapMatchingEngine? = null,
        routeTrackingEngine: RouteTrackingEngine? = null,
        routeProgressEngine: RouteProgressEngine? = null,
        arrivalDetectionEngine: ArrivalDetectionEngine? = null,
        safetyLocationsConfiguration: SafetyLocationsConfiguration? = null,
        hazardsConfiguration: HazardsConfiguration? = null,
        traffic: Traffic? = null,
    ) {
        // This is the same invariant as in the experimental constructor, and it is checked before
        // the application context is read. A call that fails here does not touch the context.
        require(routePlanner != null || routeReplanningEngine != null) { NO_ROUTE_PLANNER_OR_REPLANNING_ENGINE }
        // Storing the application context keeps this configuration from holding on to an activity
        // or other short-lived context.
        this.context = context.applicationContext
        this.navigationTileStore = navigationTileStore
        this.locationProvider = locationProvider
        this.routePlanner = routePlanner
        this.vehicleProvider = vehicleProvider
        this.betterProposalAcceptanceMode = betterProposalAcceptanceMode
        this.deviationReplanningMode = deviationReplanningMode
        this.replanningRetryPolicy = replanningRetryPolicy
        this.routeReplanningEngine = routeReplanningEngine
        this.dataStoreMaintenanceEngine = dataStoreMaintenanceEngine
        this.horizonEngine = horizonEngine
        this.mapMatchingEngine = mapMatchingEngine
        this.guidanceEngine = guidanceEngine
        this.routeTrackingEngine = routeTrackingEngine
        this.routeProgressEngine = routeProgressEngine
        this.arrivalDetectionEngine = arrivalDetectionEngine
        this.safetyLocationsConfiguration = safetyLocationsConfiguration
        this.hazardsConfiguration = hazardsConfiguration
        this.traffic = traffic
    }

    /**
     * Configuration for the Online Navigation API with minimal parameters.
     *
     * @param context The context; its application context is stored.
     * @param navigationTileStore Provides map data required for various navigation tasks.
     * @param locationProvider The location provider.
     * @param routePlanner The route planner.
     * @param vehicleProvider Provides navigation related vehicle information. It has a default implementation.
     * @param betterProposalAcceptanceMode Determines whether to automatically accept better route proposals.
     * @param deviationReplanningMode Determines whether to automatically re-plan the new route if a deviation is detected.
     */
    constructor(
        context: Context,
        navigationTileStore: NavigationTileStore,
        locationProvider: LocationProvider,
        routePlanner: RoutePlanner,
        vehicleProvider: VehicleProvider = VehicleProviderFactory.create(),
        betterProposalAcceptanceMode: BetterProposalAcceptanceMode = BetterProposalAcceptanceMode.Automatic,
        deviationReplanningMode: DeviationReplanningMode = DeviationReplanningMode.Automatic,
    ) {
        // No require is needed here, because the non-null RoutePlanner type already guarantees the
        // planner-or-engine invariant.
        this.context = context.applicationContext
        this.navigationTileStore = navigationTileStore
        this.locationProvider = locationProvider
        this.routePlanner = routePlanner
        this.vehicleProvider = vehicleProvider
        this.betterProposalAcceptanceMode = betterProposalAcceptanceMode
        this.deviationReplanningMode = deviationReplanningMode
        // The factory call matches the default used by the other constructors, so a minimal
        // configuration retries re-planning the same way as one built with defaults.
        this.replanningRetryPolicy = ReplanningRetryPolicyFactory.create()
    }

    companion object {
        /**
         * The text names both parameters checked by the require calls. Keep it in step if either
         * parameter is renamed or the check changes.
         */
        private const val NO_ROUTE_PLANNER_OR_REPLANNING_ENGINE = "At least one of the following properties must be specified: routePlanner, routeReplanningEngine"
    }
}
