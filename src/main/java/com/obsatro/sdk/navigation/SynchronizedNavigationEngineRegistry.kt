/*
 * Holds the set of navigation engines behind one lock so that readers and the engine-swap path see
 * a consistent set, and nothing is handed out after shutdown. Each getter takes the lock, throws
 * IllegalStateException once the registry is closed, and otherwise returns the engine currently
 * held. updateEngines does not swap on the caller's thread: it launches a coroutine on the
 * navigation scope's background dispatcher. That coroutine takes the lock, closes each replaced
 * engine that has a setter, and stores the new one. close shuts the held engines down once and
 * marks the registry closed, after which every getter and any pending update throws.
 */
package com.obsatro.sdk.navigation

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.arrival.ArrivalDetectionEngine
import com.obsatro.sdk.navigation.datastoremaintenance.DataStoreMaintenanceEngine
import com.obsatro.sdk.navigation.datastoreselection.DataStoreSelectionEngine
import com.obsatro.sdk.navigation.guidance.GuidanceEngine
import com.obsatro.sdk.navigation.guidance.LanePathGeneratorEngine
import com.obsatro.sdk.navigation.horizon.HorizonEngine
import com.obsatro.sdk.navigation.mapmatching.MapMatchingEngine
import com.obsatro.sdk.navigation.orchestrator.domain.NavigationDispatchers
import com.obsatro.sdk.navigation.progress.RouteProgressEngine
import com.obsatro.sdk.navigation.replanning.RouteReplanningEngine
import com.obsatro.sdk.navigation.routeprojection.RouteProjectionEngine
import com.obsatro.sdk.navigation.tracking.RouteTrackingEngine
import com.obsatro.sdk.navigation.warning.ExperimentalWarningApi
import com.obsatro.sdk.navigation.warning.WarningEngine
import kotlinx.coroutines.launch

/**
 * Nullable engines may be absent; their getters then return null, and both the setters and close
 * skip them through safe calls.
 */
internal class SynchronizedNavigationEngineRegistry(
    private val navigationCoroutineConfig: NavigationDispatchers,
    dataStoreSelectionEngine: DataStoreSelectionEngine?,
    dataStoreMaintenanceEngine: DataStoreMaintenanceEngine?,
    mapMatchingEngine: MapMatchingEngine,
    routeReplanningEngine: RouteReplanningEngine,
    guidanceEngine: GuidanceEngine,
    horizonEngine: HorizonEngine?,
    routeTrackingEngine: RouteTrackingEngine,
    routeProgressEngine: RouteProgressEngine,
    arrivalDetectionEngine: ArrivalDetectionEngine,
    routeProjectionEngine: RouteProjectionEngine,
    lanePathGeneratorEngine: LanePathGeneratorEngine?,
    warningEngine: WarningEngine? = null,
) : NavigationEngineRegistry {

    companion object {
        /**
         * The logger tag is the class reference itself rather than a string.
         */
        private val TAG = SynchronizedNavigationEngineRegistry::class
    }

    /**
     * A single monitor guards isClosed and every engine field. Kotlin's synchronized is reentrant,
     * so close can read through the locked getters while already holding it.
     */
    private val lock = Any()
    /**
     * Set only by close and never reset, so a closed registry stays closed.
     */
    private var isClosed = false

    /**
     * Mutable copies of the constructor engines; they are read and written only while holding
     * lock.
     */
    private var dataStoreSelection = dataStoreSelectionEngine
    private var dataStoreMaintenance = dataStoreMaintenanceEngine
    private var mapMatching = mapMatchingEngine
    private var routeReplanning = routeReplanningEngine
    private var guidance = guidanceEngine
    private var horizon = horizonEngine
    private var routeTracking = routeTrackingEngine
    private var routeProgress = routeProgressEngine
    private var arrival = arrivalDetectionEngine
    private var routeProjection = routeProjectionEngine
    private var lanePathGenerator = lanePathGeneratorEngine
    private var warning: WarningEngine? = warningEngine

    /**
     * Called first in each locked getter and in each update, so a closed registry fails fast with
     * IllegalStateException.
     */
    private fun checkNotClosed() {
        check(!isClosed) { "Instance has been closed." }
    }

    /**
     * The launched Job is discarded, so the caller cannot wait for or observe the swap, and an
     * exception thrown in block surfaces in the coroutine, not in the caller.
     */
    private fun scheduleInNavigationScope(block: suspend () -> Unit) {
        navigationCoroutineConfig.coroutineScope.launch(navigationCoroutineConfig.backgroundDispatcher) { block() }
    }

    /**
     * Closes the outgoing engine before storing the replacement; if value is the instance already
     * held, that instance is closed and kept.
     */
    private fun setGuidanceEngine(value: GuidanceEngine) {
        guidance.close()
        guidance = value
    }

    /**
     * The close is skipped when nothing is held. These nullable setters are only reached with a
     * non-null value, because updateEngines filters out nulls first.
     */
    private fun setHorizonEngine(value: HorizonEngine?) {
        horizon?.close()
        horizon = value
    }

    private fun setLanePathGeneratorEngine(value: LanePathGeneratorEngine?) {
        lanePathGenerator?.close()
        lanePathGenerator = value
    }

    private fun setMapMatchingEngine(value: MapMatchingEngine) {
        mapMatching.close()
        mapMatching = value
    }

    private fun setRouteProjectionEngine(value: RouteProjectionEngine) {
        routeProjection.close()
        routeProjection = value
    }

    private fun setRouteReplanningEngine(value: RouteReplanningEngine) {
        routeReplanning.close()
        routeReplanning = value
    }

    private fun setRouteTrackingEngine(value: RouteTrackingEngine) {
        routeTracking.close()
        routeTracking = value
    }

    private fun setWarningEngine(value: WarningEngine?) {
        warning?.close()
        warning = value
    }

    /**
     * Every getter follows the same pattern: lock, reject if closed, return the current field. The
     * returned engine may later be replaced and closed by an update while the caller still uses
     * it.
     */
    override val arrivalDetectionEngine: ArrivalDetectionEngine
        get() = synchronized(lock) {
            checkNotClosed()
            arrival
        }

    override val dataStoreMaintenanceEngine: DataStoreMaintenanceEngine?
        get() = synchronized(lock) {
            checkNotClosed()
            dataStoreMaintenance
        }

    /**
     * Not an override of NavigationEngineRegistry, and no update path reassigns it, so it always
     * returns the constructor's value.
     */
    internal val dataStoreSelectionEngine: DataStoreSelectionEngine?
        get() = synchronized(lock) {
            checkNotClosed()
            dataStoreSelection
        }

    override val guidanceEngine: GuidanceEngine
        get() = synchronized(lock) {
            checkNotClosed()
            guidance
        }

    override val horizonEngine: HorizonEngine?
        get() = synchronized(lock) {
            checkNotClosed()
            horizon
        }

    /**
     * updateEngines never replaces this engine, so it stays the constructor's value until close
     * shuts it down.
     */
    internal val lanePathGeneratorEngine: LanePathGeneratorEngine?
        get() = synchronized(lock) {
            checkNotClosed()
            lanePathGenerator
        }

    override val mapMatchingEngine: MapMatchingEngine
        get() = synchronized(lock) {
            checkNotClosed()
            mapMatching
        }

    override val routeProgressEngine: RouteProgressEngine
        get() = synchronized(lock) {
            checkNotClosed()
            routeProgress
        }

    /**
     * Like the lane path generator, this engine is never replaced after construction.
     */
    internal val routeProjectionEngine: RouteProjectionEngine
        get() = synchronized(lock) {
            checkNotClosed()
            routeProjection
        }

    override val routeReplanningEngine: RouteReplanningEngine
        get() = synchronized(lock) {
            checkNotClosed()
            routeReplanning
        }

    override val routeTrackingEngine: RouteTrackingEngine
        get() = synchronized(lock) {
            checkNotClosed()
            routeTracking
        }

    /**
     * Callers must opt into ExperimentalWarningApi. The value is null unless it was set at
     * construction or by the nine-argument updateEngines.
     */
    @ExperimentalWarningApi
    override val warningEngine: WarningEngine?
        get() = synchronized(lock) {
            checkNotClosed()
            warning
        }

    override fun close() {
        synchronized(lock) {
            // A second close does nothing.
            if (!isClosed) {
                // These names resolve to the locked getters, not to the constructor parameters, so
                // each call closes the engine currently held. isClosed must flip only afterwards,
                // or checkNotClosed inside those getters would throw.
                mapMatchingEngine.close()
                routeReplanningEngine.close()
                routeProjectionEngine.close()
                horizonEngine?.close()
                guidanceEngine.close()
                routeTrackingEngine.close()
                warningEngine?.close()
                lanePathGeneratorEngine?.close()
                isClosed = true
            }
        }
    }

    /**
     * A null argument keeps the current engine, so this path cannot clear an optional engine to
     * null. For example, passing only a new guidanceEngine closes the old guidance engine and
     * leaves the other seven slots unchanged. The swap runs later on the background dispatcher, so
     * a getter called right after this returns may still see the old engines.
     */
    override fun updateEngines(
        mapMatchingEngine: MapMatchingEngine?,
        routeReplanningEngine: RouteReplanningEngine?,
        guidanceEngine: GuidanceEngine?,
        horizonEngine: HorizonEngine?,
        routeTrackingEngine: RouteTrackingEngine?,
        routeProgressEngine: RouteProgressEngine?,
        arrivalDetectionEngine: ArrivalDetectionEngine?,
        dataStoreMaintenanceEngine: DataStoreMaintenanceEngine?,
    ) {
        scheduleInNavigationScope {
            synchronized(lock) {
                // Checked when the coroutine runs, not when the update is requested: if close
                // happens in between, the coroutine throws instead of swapping engines into a
                // closed registry.
                checkNotClosed()
                mapMatchingEngine?.also { setMapMatchingEngine(it) }
                routeReplanningEngine?.also { setRouteReplanningEngine(it) }
                guidanceEngine?.also { setGuidanceEngine(it) }
                horizonEngine?.also { setHorizonEngine(it) }
                routeTrackingEngine?.also { setRouteTrackingEngine(it) }
                // These three slots are overwritten directly, without closing the previous
                // instance.
                routeProgressEngine?.also { this.routeProgress = it }
                arrivalDetectionEngine?.also { this.arrival = it }
                dataStoreMaintenanceEngine?.also { this.dataStoreMaintenance = it }
                // Logs the arguments rather than the resulting set, so unchanged slots appear as
                // null.
                Logger.i(TAG) {
                    "SDK Info: Engines have been updated:\n" +
                        "mapMatchingEngine=$mapMatchingEngine\n" +
                        "routeReplanningEngine=$routeReplanningEngine\n" +
                        "guidanceEngine=$guidanceEngine\n" +
                        "horizonEngine=$horizonEngine\n" +
                        "routeTrackingEngine=$routeTrackingEngine\n" +
                        "routeProgressEngine=$routeProgressEngine\n" +
                        "arrivalDetectionEngine=$arrivalDetectionEngine\n" +
                        "dataStoreMaintenanceEngine=$dataStoreMaintenanceEngine"
                }
            }
        }
    }

    /**
     * Works like the eight-argument overload but also takes the warning engine; the other overload
     * never touches warning.
     */
    @ExperimentalWarningApi
    override fun updateEngines(
        mapMatchingEngine: MapMatchingEngine?,
        routeReplanningEngine: RouteReplanningEngine?,
        guidanceEngine: GuidanceEngine?,
        horizonEngine: HorizonEngine?,
        routeTrackingEngine: RouteTrackingEngine?,
        routeProgressEngine: RouteProgressEngine?,
        arrivalDetectionEngine: ArrivalDetectionEngine?,
        dataStoreMaintenanceEngine: DataStoreMaintenanceEngine?,
        warningEngine: WarningEngine?,
    ) {
        scheduleInNavigationScope {
            synchronized(lock) {
                checkNotClosed()
                mapMatchingEngine?.also { setMapMatchingEngine(it) }
                routeReplanningEngine?.also { setRouteReplanningEngine(it) }
                guidanceEngine?.also { setGuidanceEngine(it) }
                horizonEngine?.also { setHorizonEngine(it) }
                routeTrackingEngine?.also { setRouteTrackingEngine(it) }
                routeProgressEngine?.also { this.routeProgress = it }
                arrivalDetectionEngine?.also { this.arrival = it }
                dataStoreMaintenanceEngine?.also { this.dataStoreMaintenance = it }
                warningEngine?.also { setWarningEngine(it) }
                Logger.i(TAG) {
                    "SDK Info: Engines have been updated:\n" +
                        "mapMatchingEngine=$mapMatchingEngine\n" +
                        "routeReplanningEngine=$routeReplanningEngine\n" +
                        "guidanceEngine=$guidanceEngine\n" +
                        "warningEngine=$warningEngine\n" +
                        "horizonEngine=$horizonEngine\n" +
                        "routeTrackingEngine=$routeTrackingEngine\n" +
                        "routeProgressEngine=$routeProgressEngine\n" +
                        "arrivalDetectionEngine=$arrivalDetectionEngine\n" +
                        "dataStoreMaintenanceEngine=$dataStoreMaintenanceEngine"
                }
            }
        }
    }
}
