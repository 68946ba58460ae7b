package com.obsatro.sdk.navigation

import com.obsatro.sdk.navigation.arrival.ArrivalDetectionEngine
import com.obsatro.sdk.navigation.datastoremaintenance.DataStoreMaintenanceEngine
import com.obsatro.sdk.navigation.guidance.GuidanceEngine
import com.obsatro.sdk.navigation.horizon.HorizonEngine
import com.obsatro.sdk.navigation.mapmatching.MapMatchingEngine
import com.obsatro.sdk.navigation.progress.RouteProgressEngine
import com.obsatro.sdk.navigation.replanning.RouteReplanningEngine
import com.obsatro.sdk.navigation.tracking.RouteTrackingEngine
import com.obsatro.sdk.navigation.warning.ExperimentalWarningApi
import com.obsatro.sdk.navigation.warning.WarningEngine

/**
 * Navigation Engine Registry.
 * Holds the engines used by navigation. It's possible to [updateEngines] in run-time as well.
 */
public interface NavigationEngineRegistry : AutoCloseable {

    /**
     * Data store maintenance engine.
     */
    public val dataStoreMaintenanceEngine: DataStoreMaintenanceEngine?

    /**
     * Map matching engine.
     */
    public val mapMatchingEngine: MapMatchingEngine

    /**
     * Route replanning engine.
     */
    public val routeReplanningEngine: RouteReplanningEngine

    /**
     * Guidance engine.
     */
    public val guidanceEngine: GuidanceEngine

    /**
     * The horizon engine.
     */
    public val horizonEngine: HorizonEngine?

    /**
     * Tracking engine.
     */
    public val routeTrackingEngine: RouteTrackingEngine

    /**
     * Route progress engine.
     */
    public val routeProgressEngine: RouteProgressEngine

    /**
     * Arrival detection engine.
     */
    public val arrivalDetectionEngine: ArrivalDetectionEngine

    /**
     * Warning engine.
     */
    @property:ExperimentalWarningApi
    public val warningEngine: WarningEngine?

    /**
     * Overwrite any engine.
     * You can provide [ArrivalDetectionEngine], [DataStoreMaintenanceEngine],
     * [GuidanceEngine], [HorizonEngine], [MapMatchingEngine],
     * [RouteProgressEngine], [RouteReplanningEngine], [RouteTrackingEngine] engines.
     */
    public fun updateEngines(
        mapMatchingEngine: MapMatchingEngine? = null,
        routeReplanningEngine: RouteReplanningEngine? = null,
        guidanceEngine: GuidanceEngine? = null,
        horizonEngine: HorizonEngine? = null,
        routeTrackingEngine: RouteTrackingEngine? = null,
        routeProgressEngine: RouteProgressEngine? = null,
        arrivalDetectionEngine: ArrivalDetectionEngine? = null,
        dataStoreMaintenanceEngine: DataStoreMaintenanceEngine? = null,
    )

    /**
     * Overwrite any engine.
     * You can provide [ArrivalDetectionEngine], [DataStoreMaintenanceEngine],
     * [GuidanceEngine], [HorizonEngine], [MapMatchingEngine],
     * [RouteProgressEngine], [RouteReplanningEngine], [RouteTrackingEngine] and [WarningEngine] engines.
     */
    @ExperimentalWarningApi
    public fun updateEngines(
        mapMatchingEngine: MapMatchingEngine? = null,
        routeReplanningEngine: RouteReplanningEngine? = null,
        guidanceEngine: GuidanceEngine? = null,
        horizonEngine: HorizonEngine? = null,
        routeTrackingEngine: RouteTrackingEngine? = null,
        routeProgressEngine: RouteProgressEngine? = null,
        arrivalDetectionEngine: ArrivalDetectionEngine? = null,
        dataStoreMaintenanceEngine: DataStoreMaintenanceEngine? = null,
        warningEngine: WarningEngine? = null,
    )
}
