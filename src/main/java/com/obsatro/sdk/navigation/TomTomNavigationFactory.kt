package com.obsatro.sdk.navigation

import android.content.Context
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.arrival.ArrivalDetectionEngine
import com.obsatro.sdk.navigation.datastoremaintenance.DataStoreMaintenanceEngine
import com.obsatro.sdk.navigation.datastoreselection.DataStoreSelectionEngine
import com.obsatro.sdk.navigation.guidance.GuidanceEngine
import com.obsatro.sdk.navigation.guidance.LanePathGeneratorEngine
import com.obsatro.sdk.navigation.horizon.HorizonEngine
import com.obsatro.sdk.navigation.mapmatching.MapMatchingEngine
import com.obsatro.sdk.navigation.orchestrator.domain.NavigationDispatchers
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplannedRouteAcceptanceSpecification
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
import kotlin.jvm.JvmStatic
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Factory for [TomTomNavigation] class.
 */
public object TomTomNavigationFactory {

    /**
     * Logger tag for this factory. The creation summary below is logged under it.
     */
    private val TAG = TomTomNavigationFactory::class
    /**
     * Every navigation built here gets this 200 ms location update throttle, because create()
     * takes no parameter to change it.
     */
    private val DEFAULT_LOCATION_UPDATE_THROTTLE = 200.toDuration(DurationUnit.MILLISECONDS)
    /**
     * Each call builds a new set of dispatchers and a new scope, so separate navigation instances
     * never share a coroutine scope. Computation and the scope run on the main thread. The IO and
     * task-manager dispatchers are two separate single-lane views of Dispatchers.IO. Work sent to
     * either one runs strictly in order, but the two views may run at the same time as each other.
     */
    private fun createCoroutinesConfig(): NavigationDispatchers {
        // CoroutineScope() adds a Job when its context has none, so this scope can be cancelled as
        // a whole. The coroutine name labels its coroutines when debugging.
        return NavigationDispatchers(
            mainDispatcher = Dispatchers.Main,
            backgroundDispatcher = Dispatchers.IO.limitedParallelism(1),
            replanningDispatcher = Dispatchers.IO.limitedParallelism(1),
            coroutineScope = CoroutineScope(Dispatchers.Main + CoroutineName("TomTomNavigation")),
        )
    }

    /**
     * Creates an instance of TomTomNavigation.
     *
     * @param locationProvider The location provider to use with navigation.
     * @param dataStoreSelectionEngine Engine responsible for selecting which data is preferred and/or required.
     * @param dataStoreMaintenanceEngine Engine responsible for maintaining the data stores on the device.
     * @param mapMatchingEngine Engine responsible for map matching the location to the road.
     * @param horizonEngine Engine responsible for providing guidance events on horizon.
     * @param guidanceEngine Engine responsible for providing guidance messages.
     * @param routeTrackingEngine Engine responsible for providing route tracking updates.
     * @param routeProgressEngine Engine responsible for providing route progression updates.
     * @param routeProjectionEngine Engine responsible for projecting the location to the active route.
     * @param arrivalDetectionEngine Engine responsible for detecting when the user has arrived at a
     *                               destination or waypoints along the route.
     * @param routeReplanningEngine Engine responsible for route replanning.
     * @param replanningRetryPolicy Defines a policy for retrying replanning attempts.
     * @param betterProposalAcceptanceMode Defines the acceptance behavior of better proposals during active guidance.
     * @param deviationReplanningMode Defines behaviour of route replanning in-trip.
     * @param vehicleProvider Access the VehicleProvider for navigation.
     * @param replannedRouteAcceptanceSpecification Defines the rules for accepting replanned routes.
     * @param lanePathGeneratorEngine Engine responsible for providing the information for lane guidance.
     * @param navigationMode Defines the navigation mode.
     * @param warningEngine Engine responsible for providing warning announcements.
     *
     * @return An instance of [TomTomNavigation].
     */
    @JvmStatic
    public fun create(
        context: Context,
        locationProvider: LocationProvider,
        dataStoreSelectionEngine: DataStoreSelectionEngine?,
        dataStoreMaintenanceEngine: DataStoreMaintenanceEngine?,
        mapMatchingEngine: MapMatchingEngine,
        horizonEngine: HorizonEngine?,
        guidanceEngine: GuidanceEngine,
        routeTrackingEngine: RouteTrackingEngine,
        routeProgressEngine: RouteProgressEngine,
        routeProjectionEngine: RouteProjectionEngine,
        arrivalDetectionEngine: ArrivalDetectionEngine,
        routeReplanningEngine: RouteReplanningEngine,
        replanningRetryPolicy: ReplanningRetryPolicy,
        betterProposalAcceptanceMode: BetterProposalAcceptanceMode,
        deviationReplanningMode: DeviationReplanningMode,
        vehicleProvider: VehicleProvider,
        replannedRouteAcceptanceSpecification: ReplannedRouteAcceptanceSpecification,
        lanePathGeneratorEngine: LanePathGeneratorEngine?,
        navigationMode: NavigationMode,
        warningEngine: WarningEngine?,
    ): TomTomNavigation {
        // The unit system and preferred language are fixed at creation. Locale.getDefault() is
        // read once here, so a later change to the device default has no effect unless
        // preferredLanguage is set again.
        val navigation: TomTomNavigation = DefaultTomTomNavigation(
            navigationContext = NavigationOrchestrator(
                context = context,
                navigationCoroutineConfig = createCoroutinesConfig(),
                locationProvider = locationProvider,
                mapMatchingEngine = mapMatchingEngine,
                guidanceEngine = guidanceEngine,
                routeTrackingEngine = routeTrackingEngine,
                routeProgressEngine = routeProgressEngine,
                arrivalDetectionEngine = arrivalDetectionEngine,
                routeReplanningEngine = routeReplanningEngine,
                replanningRetryPolicy = replanningRetryPolicy,
                betterProposalAcceptanceMode = betterProposalAcceptanceMode,
                deviationReplanningMode = deviationReplanningMode,
                locationUpdateThrottle = DEFAULT_LOCATION_UPDATE_THROTTLE,
                vehicleProvider = vehicleProvider,
                dataStoreSelectionEngine = dataStoreSelectionEngine,
                dataStoreMaintenanceEngine = dataStoreMaintenanceEngine,
                horizonEngine = horizonEngine,
                routeProjectionEngine = routeProjectionEngine,
                replannedRouteAcceptanceSpecification = replannedRouteAcceptanceSpecification,
                lanePathGeneratorEngine = lanePathGeneratorEngine,
                navigationMode = navigationMode,
                unitSystemType = UnitSystemType.default,
                preferredLanguage = Locale.getDefault(),
                warningEngine = warningEngine,
            ),
        )

        // Records the injected components using their toString values. Optional engines that were
        // passed as null show up as "null".
        Logger.i(TAG) {
            "SDK Info: " +
                "Created DefaultTomTomNavigation with:" +
                "\nlocationProvider=$locationProvider" +
                "\ndataStoreSelectionEngine=$dataStoreSelectionEngine" +
                "\ndataStoreMaintenanceEngine=$dataStoreMaintenanceEngine" +
                "\nmapMatchingEngine=$mapMatchingEngine" +
                "\nhorizonEngine=$horizonEngine" +
                "\nguidanceEngine=$guidanceEngine" +
                "\nwarningEngine=$warningEngine" +
                "\nrouteTrackingEngine=$routeTrackingEngine" +
                "\nrouteProgressEngine=$routeProgressEngine" +
                "\nrouteProjectionEngine=$routeProjectionEngine" +
                "\narrivalDetectionEngine=$arrivalDetectionEngine" +
                "\nrouteReplanningEngine=$routeReplanningEngine" +
                "\nreplanningRetryPolicy=$replanningRetryPolicy" +
                "\nbetterProposalAcceptanceMode=$betterProposalAcceptanceMode" +
                "\ndeviationReplanningMode=$deviationReplanningMode" +
                "\nvehicleProvider=$vehicleProvider" +
                "\nreplannedRouteAcceptanceSpecification=$replannedRouteAcceptanceSpecification" +
                "\nlanePathGeneratorEngine=$lanePathGeneratorEngine" +
                "\nnavigationMode=$navigationMode"
        }

        // The result is typed as the interface. It is AutoCloseable, so the caller that receives
        // it owns closing it.
        return navigation
    }
}
