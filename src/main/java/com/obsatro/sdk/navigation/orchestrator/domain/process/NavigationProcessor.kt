/*
 * Runs one navigation session, from start or resume through a fixed per-location pipeline of
 * engine steps. `startNavigation` and `resumeNavigation` build a `NavigationSession`, mark the
 * `SessionController` initialized, and queue a start or resume handler. When a route is added, a
 * location listener is installed that sends every location update to `processNavigationTick`
 * through the scheduler's instruction channel. Each tick locks the data store and runs handlers
 * one after another, each against the snapshot current at its turn. Route activation, waypoint
 * departure and generic actions reach the session only through the scheduler's channels, and the
 * telemetry helpers turn the resulting state changes into events.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.common.collections.addOrThrow
import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.toEither
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.location.GeoLocation
import com.obsatro.sdk.location.extended.geoLocation
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.LocationUpdateDispatcher
import com.obsatro.sdk.navigation.NavigationMode
import com.obsatro.sdk.navigation.NavigationOptions
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.NavigationState
import com.obsatro.sdk.navigation.RouteAddedReason
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.RouteRemovedReason
import com.obsatro.sdk.navigation.SessionId
import com.obsatro.sdk.navigation.SynchronizedNavigationEngineRegistry
import com.obsatro.sdk.navigation.UnitSystemType
import com.obsatro.sdk.navigation.replanning.BetterProposalAcceptanceMode
import com.obsatro.sdk.navigation.replanning.DeviationReplanningMode
import com.obsatro.sdk.navigation.common.chargeLevel
import com.obsatro.sdk.navigation.activeRouteGuidanceLanguage
import com.obsatro.sdk.navigation.guidance.LaneGuidanceProcessor
import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.mapmatching.MapMatchingEngine
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshotFailure
import com.obsatro.sdk.navigation.orchestrator.domain.ActiveRouteChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.NavigationStateChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.RouteAdded
import com.obsatro.sdk.navigation.orchestrator.domain.RouteRemoved
import com.obsatro.sdk.navigation.orchestrator.domain.hasSameStopCoordinates
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplanController
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplanningEventHandler
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplannedRouteAcceptanceSpecification
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSession
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.orchestrator.domain.session.RouteSession
import com.obsatro.sdk.navigation.orchestrator.domain.session.SessionController
import com.obsatro.sdk.navigation.orchestrator.domain.session.SessionTimer
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryMapper
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryPoster
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.RouteStopUtils
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.TelemetryMappers.toDataSource
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.TelemetryMappers.toRouteReplanReason
import com.obsatro.sdk.navigation.progress.DistanceAlongRouteCalculator
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason
import com.obsatro.sdk.navigation.routeDataSource
import com.obsatro.sdk.navigation.routecomparison.projectedStateOfChargeLowerThanRequired
import com.obsatro.sdk.navigation.tracking.DistanceBasedSegmentsFilter
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteStop
import com.obsatro.sdk.routing.route.instruction.RoadType
import com.obsatro.sdk.telemetry.LocationEvent
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.VehicleInfoEvent
import com.obsatro.sdk.telemetry.navigation.BatteryStatusEvent
import com.obsatro.sdk.telemetry.navigation.DepartedWithChargingNotCompletedEvent
import com.obsatro.sdk.telemetry.navigation.NavigationResumeFailedEvent
import com.obsatro.sdk.telemetry.navigation.NavigationResumeInitiatedEvent
import com.obsatro.sdk.telemetry.navigation.NavigationStartedEvent
import com.obsatro.sdk.telemetry.navigation.RouteAppliedReason
import com.obsatro.sdk.telemetry.navigation.RouteManuallyActivatedEvent
import com.obsatro.sdk.telemetry.navigation.RouteManuallyActivatedReason
import com.obsatro.sdk.telemetry.navigation.RouteReplanReason
import com.obsatro.sdk.vehicle.ChargingInformation
import com.obsatro.sdk.vehicle.Vehicle
import com.obsatro.sdk.vehicle.VehicleProvider
import com.obsatro.sdk.vehicle.VehicleUpdatedListener
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

// Distance from the route beyond which the route progress is recalculated from the location.
private val OFF_ROUTE_THRESHOLD = Distance.meters(100)

/**
 * Kept at file level so top-level code and the companion share one class reference for `Logger`
 * calls.
 */
private val NavigationProcessorSelfType: KClass<NavigationProcessor> = NavigationProcessor::class

/**
 * Orchestrates a navigation session. Starting or resuming navigation creates the session; each
 * process trigger then runs the navigation engines in a fixed order against the current
 * [NavigationSnapshot] while the data store is locked.
 */
@Suppress("LongParameterList")
internal class NavigationProcessor(
    val locationSource: LocationUpdateDispatcher,
    val sessionController: SessionController,
    val engineRegistry: SynchronizedNavigationEngineRegistry,
    val routeReplanningClient: ReplanController,
    val timeProvider: SystemClockTimeProvider,
    val processTrigger: StandaloneNavigationProcessTrigger,
    val vehicleProvider: VehicleProvider,
    private val navigationTelemetryClient: NavigationTelemetryPoster,
    val navigationProcessScheduler: NavigationProcessScheduler,
    betterProposalAcceptanceMode: BetterProposalAcceptanceMode,
    deviationReplanningMode: DeviationReplanningMode,
    replannedRouteAcceptanceSpecification: ReplannedRouteAcceptanceSpecification,
    val navigationMode: NavigationMode,
    unitSystemType: UnitSystemType,
    preferredLanguage: Locale,
) {
    /**
     * Exposes the same class reference as the file-level value, for use from outside the class.
     */
    internal companion object {
        /** The log tag of the navigation process, shared by its handlers. */
        val selfClass: KClass<NavigationProcessor> = NavigationProcessorSelfType
    }

    /**
     * Built from the same telemetry poster and time provider as the session timer, so replanning
     * events and session timing use one clock.
     */
    val replanProcessor = ReplanningEventHandler(
        navigationTelemetryClient,
        timeProvider,
        replannedRouteAcceptanceSpecification,
    )

    /**
     * The companion value `HorizonLocationContextProvider.horizonOptions` is what each new session
     * receives as its location-context horizon options.
     */
    val routeCache = HorizonLocationContextProvider()

    val laneGuidanceProcessor = LaneGuidanceProcessor()
    /**
     * Shares the telemetry poster and clock with the replanning handler.
     */
    val sessionTracker: SessionTimer = SessionTimer(navigationTelemetryClient, timeProvider)

    /**
     * These four settings can change at any time, but a session reads them only once, when
     * `startSession` builds it. Later changes apply to the next session. The unit system here is
     * only a fallback, because `resolveUnitSystem` prefers the running session's value.
     */
    var unitSystemType: UnitSystemType = unitSystemType
    var betterProposalAcceptanceMode: BetterProposalAcceptanceMode = betterProposalAcceptanceMode
    var deviationReplanningMode: DeviationReplanningMode = deviationReplanningMode
    var preferredLanguage: Locale = preferredLanguage

    /**
     * `onRouteAdded` calls this listener once by hand with the current vehicle and then registers
     * it, so vehicle telemetry goes out at once and again on every later update. The second
     * callback argument is ignored.
     */
    val vehicleUpdatedListener =
        VehicleUpdatedListener { vehicle, _ -> postVehicleTelemetry(vehicle) }

    /**
     * Always posts the vehicle event. The battery event follows only when the vehicle reports a
     * charge level, and it gets its own timestamp read, which may differ from the first.
     */
    private fun postVehicleTelemetry(vehicle: Vehicle) {
        Telemetry.post(VehicleInfoEvent(vehicle, timeProvider.currentTimeMillis()))
        vehicle.chargeLevel?.let { chargeLevel ->
            Telemetry.post(
                BatteryStatusEvent(
                    timeProvider.currentTimeMillis(),
                    chargeLevel.currentCharge.inWattHours(),
                    chargeLevel.maxCharge.inWattHours(),
                ),
            )
        }
    }

    /**
     * The running session's configuration wins over the processor default. For example, a default
     * of metric and a session snapshot holding imperial gives imperial; with no initialized
     * session, or a null value anywhere along the chain, the default is returned.
     */
    fun resolveUnitSystem(): UnitSystemType {
        Logger.v(NavigationProcessorSelfType) {
            "Resolving unit system type, default is $unitSystemType"
        }

        val sessionUnitSystem =
            sessionController.takeIf { it.initialized }
                ?.snapshot
                ?.configurationSnapshot
                ?.unitSystemType
        return sessionUnitSystem ?: unitSystemType
    }

    /**
     * Fails in two ways, both as `NoActiveRouteFailure`: no initialized session, or a session
     * without an active route. Only the second case also posts a `NavigationResumeFailedEvent`.
     */
    fun buildResumeSnapshot():
        Result<NavigationResumeSnapshot, NavigationResumeSnapshotFailure> {
        if (!sessionController.initialized) {
            return Result.failure(
                NavigationResumeSnapshotFailure.NoActiveRouteFailure(
                    "Navigation session is not initialized",
                ),
            )
        }
        val navigationSnapshot = sessionController.snapshot
        // The snapshot is read once, so the null check and the `!!` below look at the same trip
        // snapshot.
        return if (navigationSnapshot.tripSnapshot?.activeRoute != null) {
            val snapshot = navigationSnapshot.tripSnapshot!!.activeRoute
            // The progress map holds exactly one entry, keyed by the active route's id. The
            // guidance language falls back to the JVM default locale when the snapshot has none.
            Result.success(
                NavigationResumeSnapshot(
                    timeProvider.currentTimeMillis(),
                    snapshot.routePlan,
                    mapOf(
                        snapshot.routePlan.route.id to snapshot.routeProgress,
                    ),
                    resolveUnitSystem(),
                    sessionController.takeIf { it.initialized }
                        ?.snapshot
                        ?.activeRouteGuidanceLanguage ?: Locale.getDefault(),
                    snapshot.waypointStatusHistory,
                ),
            )
        } else {
            Telemetry.post(
                NavigationResumeFailedEvent(
                    NavigationResumeFailedEvent.FailureReason.NO_ACTIVE_ROUTE_FAILURE,
                    timeProvider.currentTimeMillis(),
                ),
            )
            Result.failure(
                NavigationResumeSnapshotFailure.NoActiveRouteFailure("There is no active route"),
            )
        }
    }

    /**
     * Actions sent while no session is initialized are dropped without notice. Otherwise the
     * action is wrapped so that it runs later on the scheduler, not on the calling thread.
     */
    fun enqueueAction(action: (NavigationSnapshotFactory, EventPublisher) -> Unit) {
        if (sessionController.initialized) {
            val scheduledAction: suspend () -> Unit = { sessionController.dispatchAction(action) }
            // `trySendBlocking` blocks the calling thread until the channel accepts the action or
            // is closed, and the returned result is ignored.
            navigationProcessScheduler.actionChannel.trySendBlocking(scheduledAction)
        }
    }

    // Runs the step against the snapshot taken now, then lets other coroutines proceed.
    suspend fun runWithSnapshot(step: (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Any?) {
        // If the calling coroutine was cancelled, the step is skipped entirely. A caller such as
        // `awaitMapMatching` then sees no result.
        if (currentCoroutineContext().isActive) {
            // The snapshot is taken before dispatch, so the step sees the state left by the
            // previous step of the same tick.
            val snapshot = sessionController.snapshot
            sessionController.dispatchAction(InvokeSnapshotWrite(step, snapshot))
            // Yielding after each step lets other queued work on the scheduler interleave between
            // pipeline steps.
            yield()
        }
    }

    /**
     * With `null` options the session starts with no route plan, which is free driving. Vehicle
     * validation runs only when a route plan is given. Any exception from validation or session
     * creation is returned as `Either.Left`, not thrown.
     */
    fun startNavigation(
        options: NavigationOptions?,
        horizonOptions: ArrayList<HorizonOptions>,
    ): Either<Throwable, Unit> {
        Logger.d(NavigationProcessorSelfType) {
            "Starting navigation"
        }

        // Processing starts before the session is built, so the scheduler is running even if the
        // start fails; the failure path below cancels its scope.
        navigationProcessScheduler.startProcessing()

        val startResult = runCatching {
            options?.let {
                // A missing guidance options value only produces a warning and does not stop the
                // start.
                if (options.activeRoutePlan.routePlanningOptions.guidanceOptions == null) {
                    Logger.w(NavigationProcessorSelfType) { "Route plan has no guidance options" }
                }
                validateVehicle(options.activeRoutePlan, vehicleProvider)
            }
            startSession(options?.activeRoutePlan, horizonOptions)
        }.toEither()

        if (startResult is Either.Right) {
            // The start handler is dispatched only after the session exists and `initialized` is
            // set by `startSession`.
            sessionController.dispatchAction(NavigationStartedHandler(this))
        }

        if (startResult is Either.Left) {
            val error = startResult.leftValue
            Logger.e(NavigationProcessorSelfType) {
                "Failed to start navigation: $error"
            }
            // Cancelling the scheduler scope stops the processing that was started above, so no
            // queued work runs for a session that failed to start.
            navigationProcessScheduler.scope.cancel()
        }

        return startResult
    }

    /**
     * Resumes with the snapshot's route plan. Unlike `startNavigation`, it does not validate the
     * vehicle, and the saved progress and history are applied afterwards by
     * `NavigationResumeWriter`.
     */
    fun resumeNavigation(
        navigationResumeSnapshot: NavigationResumeSnapshot,
        horizonOptions: ArrayList<HorizonOptions>,
    ): Either<Throwable, Unit> {
        Logger.d(NavigationProcessorSelfType) {
            "Resuming navigation from snapshot"
        }

        // This read and the telemetry post run outside `runCatching`, so an exception here, such
        // as `last()` on an empty geometry, reaches the caller instead of the returned `Either`.
        val routeEnd = navigationResumeSnapshot.routePlan.route.geometry.last()
        Telemetry.post(
            NavigationResumeInitiatedEvent(
                routeEnd,
                timeProvider.currentTimeMillis(),
            ),
        )

        navigationProcessScheduler.startProcessing()

        val resumeResult = runCatching {
            startSession(navigationResumeSnapshot.routePlan, horizonOptions)
        }.toEither()

        if (resumeResult is Either.Right) {
            // Dispatched only on success, so the snapshot is written into a session that already
            // exists.
            sessionController.dispatchAction(NavigationResumeWriter(this, navigationResumeSnapshot))
        }

        if (resumeResult is Either.Left) {
            val error = resumeResult.leftValue
            Logger.w(NavigationProcessorSelfType) {
                "Failed to resume navigation: $error"
            }
            navigationProcessScheduler.scope.cancel()
        }

        return resumeResult
    }

    /**
     * Runs inside a session action when a route or free-driving session is added. It wires vehicle
     * telemetry, opens replanning, publishes the state and route events, and finally attaches the
     * location trigger that drives every later tick.
     */
    fun NavigationSnapshotFactory.onRouteAdded(
        callbackDispatcher: EventPublisher,
        reason: RouteAddedReason,
    ) {
        // Called once by hand before registration, so the vehicle and battery telemetry are posted
        // immediately rather than on the first vehicle change.
        vehicleUpdatedListener.onVehicleUpdated(vehicleProvider.vehicle, emptySet())
        vehicleProvider.addVehicleUpdatedListener(vehicleUpdatedListener)
        // The replanning client is opened and activated under its own monitor, so other threads
        // locking it see both changes together.
        synchronized(routeReplanningClient) {
            routeReplanningClient.ensureOpen()
            routeReplanningClient.isActive = true
        }

        // With a route plan the session is in active guidance, otherwise in free driving. The
        // state-changed event is published only when the state actually differs.
        val updatedNavigationState =
            if (context.routeSession.routePlan != null) {
                NavigationState.ActiveGuidance
            } else {
                NavigationState.FreeDriving
            }
        if (navigationState != updatedNavigationState) {
            navigationState = updatedNavigationState
            callbackDispatcher.publish(
                NavigationStateChangedEvent(updatedNavigationState.value),
            )
        }

        // Each active route is announced with the planning options of the current route plan, not
        // with options of its own. `requireNotNull` throws when routes exist but the session holds
        // no route-plan state.
        context.routeSession.activeRoutes.forEach { route ->
            val routePlan =
                requireNotNull(context.routeSession.state?.routePlan) {
                    "Trip session does not contain an active route."
                }
            val routePlanningOptions = routePlan.routePlanningOptions

            callbackDispatcher.publish(
                RouteAdded(route, routePlanningOptions, reason),
            )

            // The travelled distance comes from the last recorded driven position, and is zero
            // before any position has been recorded.
            NavigationTelemetryPoster.postPredictedConsumptionUpdated(
                timeProvider.currentTimeMillis(),
                route,
                context.drivingHistory.drivenPositions.lastOrNull()?.travelledDistance ?: Distance.ZERO,
            )
        }

        context.routeSession.routePlan?.route?.let { route ->
            callbackDispatcher.publish(
                ActiveRouteChangedEvent(route),
            )
        }

        // From here on, each location event is turned into a suspend action and queued on the
        // instruction channel, so ticks run one at a time on the scheduler instead of on the
        // location thread.
        processTrigger.eventHandler = LocationUpdateListener { event ->
            val action: suspend () -> Unit = { processNavigationTick(event) }
            navigationProcessScheduler.instructionChannel.trySendBlocking(action)
        }
        // The trigger is registered last, after all route events have been published, so no tick
        // can run before listeners have seen the added route.
        locationSource.listeners.addOrThrow(processTrigger)
    }

    /**
     * Applies a new route plan to the session. A `null` reason means a manual activation from
     * `activateRoute`. The method publishes added, changed and removed route events and posts
     * replan or start telemetry against the route that was active before.
     */
    fun NavigationSnapshotFactory.onRouteReplanned(
        callbackDispatcher: EventPublisher,
        updatedRoute: RoutePlan,
        reason: RouteReplanningReason?,
    ) {
        Logger.d(NavigationProcessorSelfType) {
            "Handling replanned route"
        }

        // All previous values are captured before `updateRoute` below replaces them, because the
        // events and telemetry later compare old and new routes.
        val previousRoute = context.routeSession.routePlan?.route
        val previousRouteProgress = context.routeSession.getRouteProgress()
        val previousRouteAndStops = context.routeSession.progressTracker.lastAnnouncementPair
        val previousRoutes = context.routeSession.activeRoutes
        val previousRouteExists = context.routeSession.activeRoutes.contains(updatedRoute.route)

        runCatching {
            // A failure while cancelling a pending replan is only logged, so the new route is
            // still applied.
            routeReplanningClient.cancelPendingReplan()
        }.onFailure { error ->
            Logger.w(NavigationProcessorSelfType) {
                "Failed to cancel pending replan: $error"
            }
        }

        // This is false when there was no previous route, because a non-null id never equals
        // `null`. A first route therefore takes the changed-route path.
        val isSameRoute = updatedRoute.route.id == previousRoute?.id
        val routeSession = context.routeSession
        val previousStops = routeSession.waypointTracker.remainingStops
        val previousNavigationState = navigationState
        // The new route starts with an empty progress map. Clearing the pending and last replanned
        // routes stops an older replan proposal from replacing this plan.
        routeSession.updateRoute(updatedRoute, emptyMap())
        routeSession.state?.let { routePlanState ->
            routePlanState.pendingReplannedRoute = null
            routePlanState.lastReplannedRoute = null
        }

        // A replanned route always means active guidance, even if the session was in free driving
        // before.
        val updatedNavigationState = NavigationState.ActiveGuidance
        if (navigationState != updatedNavigationState) {
            navigationState = updatedNavigationState
            callbackDispatcher.publish(
                NavigationStateChangedEvent(updatedNavigationState.value),
            )
        }

        // `RouteAdded` is published only for a route that was not already among the active routes;
        // reactivating an existing alternative skips it.
        if (!previousRouteExists) {
            callbackDispatcher.publish(
                RouteAdded(
                    updatedRoute.route,
                    updatedRoute.routePlanningOptions,
                    RouteAddedReason.ManuallyUpdated(),
                ),
            )

            NavigationTelemetryPoster.postPredictedConsumptionUpdated(
                timeProvider.currentTimeMillis(),
                updatedRoute.route,
                context.drivingHistory.drivenPositions.lastOrNull()?.travelledDistance ?: Distance.ZERO,
            )
        }

        if (!isSameRoute) {
            callbackDispatcher.publish(
                ActiveRouteChangedEvent(updatedRoute.route),
            )

            // With a previous route this is a replan and is reported as such. Without one, the
            // change counts as the start of navigation, and only a navigation-started event is
            // posted.
            if (previousRoute != null) {
                val newRoute = updatedRoute.route
                val projectedSocLower = updatedRoute.route.projectedStateOfChargeLowerThanRequired()
                val timestamp = timeProvider.currentTimeMillis()
                // The data source is read after the update, from the replan state's replanned
                // route, and is null when there is none.
                val dataSource =
                    context.routeSession.state?.replanState?.replannedRoute?.route?.routeDataSource()
                val traveledDistance = context.drivingHistory.drivenPositions.lastOrNull()?.travelledDistance ?: Distance.ZERO
                // A telemetry mapping or posting failure is logged and does not abort the route
                // change.
                runCatching {
                    Telemetry.post(
                        NavigationTelemetryMapper.toRouteReplanEvent(
                            timestamp,
                            previousRoute,
                            newRoute,
                            previousRouteProgress,
                            reason?.let { RouteReplanReason(toRouteReplanReason(it.value)) } ?: RouteReplanReason.ManuallyUpdated,
                            RouteAppliedReason.Manual,
                            previousRouteAndStops,
                            traveledDistance,
                            toDataSource(dataSource),
                            projectedSocLower,
                        ),
                    )
                }.onFailure { error ->
                    Logger.w(NavigationTelemetryPoster.logClass) {
                        "Failed to post route replanned event: $error"
                    }
                }

                // The previous route's predicted consumption is reported cancelled only when the
                // undeparted stops differ in coordinates from those before the update.
                if (!context.routeSession.waypointTracker.remainingStops.hasSameStopCoordinates(previousStops)) {
                    NavigationTelemetryPoster.postPredictedConsumptionOnRouteCancellation(
                        timeProvider.currentTimeMillis(),
                        previousRoute,
                    )
                }
            } else {
                postNavigationStarted(updatedRoute.route)
            }

            // The manual-activation event is posted only for manual calls (`reason == null`) on
            // routes that carry charging options.
            if (reason == null && updatedRoute.routePlanningOptions.chargingOptions != null) {
                postRouteManuallyActivated(
                    previousNavigationState,
                    context.routeSession,
                    previousRoute,
                    previousStops,
                    updatedRoute.route.projectedStateOfChargeLowerThanRequired(),
                )
            }
        }

        // Every previously active route whose id differs from the new one is reported as manually
        // removed, even when it was not the previous main route.
        previousRoutes.filter { it.id != updatedRoute.route.id }.forEach { route ->
            callbackDispatcher.publish(
                RouteRemoved(route, RouteRemovedReason.Manual()),
            )
        }
    }

    /**
     * Corrects this route's progress when the vehicle is far from the point the current progress
     * places it at. An empty route is left untouched.
     */
    fun RouteSession.updateRouteProgress(route: Route, location: GeoLocation) {
        if (route.routePoints.isEmpty()) return
        val progress = computeRouteProgress(route)
        // Picks the last route point at or before the progress distance. For example, point
        // offsets 0, 200 and 400 m with progress at 250 m give index 1. If no point qualifies, the
        // index is -1, which `coerceIn` turns into 0.
        val index = route.routePoints.indexOfLast { it.routeOffset <= progress.distanceAlongRoute }
        val pointAlongTheRoute = route.routePoints[index.coerceIn(route.routePoints.indices)].coordinate

        // If the chosen point lies more than 100 m from the location, the distance along the route
        // is recalculated from the location itself. The progress of the remaining stops is kept as
        // it was.
        if (pointAlongTheRoute.distanceTo(location.position) > OFF_ROUTE_THRESHOLD) {
            val distanceAlongRouteCalculator = DistanceAlongRouteCalculator().apply {
                segmentsFilter = DistanceBasedSegmentsFilter
            }
            val (_, offRouteProgress) = distanceAlongRouteCalculator.calculateDistanceAlongRoute(
                location,
                route.routePoints,
                progress,
            )
            val updatedProgress = RouteProgress(
                offRouteProgress,
                progress.remainingRouteStopsProgress,
            )
            // A new map with the entry replaced is assigned, instead of changing the existing map
            // in place.
            routeProgressById = routeProgressById + (route.id to updatedProgress)
        }
    }

    /**
     * Posts that the vehicle left a charging stop before finishing charging. The vehicle must
     * report a charge level, and `stop` must be one of the route's waypoints, because its index
     * selects the leg that arrives at it.
     */
    fun postChargingStopDeparted(
        route: Route,
        vehicle: Vehicle,
        stop: RouteStop,
        chargingInformation: ChargingInformation,
    ) {
        val timestamp = timeProvider.currentTimeMillis()
        val uuid = chargingInformation.chargingParkUuid
        val currentCharge =
            vehicle.chargeLevel!!.currentCharge
        val targetCharge =
            chargingInformation.targetCharge
        // The road type comes from the last instruction of the arriving leg. Controlled access
        // wins over motorway, any other type set gives urban, and it is null when the leg has no
        // instructions or no previous significant road.
        val previousRoadType = route.legs[route.waypoints.indexOf(stop)]
            .instructions.lastOrNull()?.previousSignificantRoad?.types?.let {
                when {
                    it.contains(RoadType.ControlledAccess) -> {
                        RoadType.ControlledAccess
                    }

                    it.contains(RoadType.Motorway) -> {
                        RoadType.Motorway
                    }

                    else -> {
                        RoadType.Urban
                    }
                }
            }

        Telemetry.post(
            DepartedWithChargingNotCompletedEvent(
                timestamp,
                uuid.toString(),
                currentCharge.inWattHours(),
                targetCharge.inWattHours(),
                previousRoadType,
            ),
        )
    }

    /**
     * Builds the session from the current processor settings and the resolved unit system, with a
     * fresh session id and its own clock. The session is stored before `initialized` is set, so
     * code that checks the flag finds the session in place.
     */
    fun startSession(routePlan: RoutePlan?, horizonOptions: ArrayList<HorizonOptions>) {
        val sessionModels = NavigationSession(
            SessionId(),
            vehicleProvider,
            routePlan,
            preferredLanguage,
            resolveUnitSystem(),
            betterProposalAcceptanceMode,
            deviationReplanningMode,
            HorizonLocationContextProvider.horizonOptions,
            horizonOptions,
            SystemClockTimeProvider(),
        )
        val navigationSession = NavigationSnapshotFactory(sessionModels)
        sessionController.session = navigationSession
        sessionController.initialized = true

        Logger.d(NavigationProcessorSelfType) { "Navigation session created: $navigationSession" }

        val horizonState = sessionModels.horizonState
        // User horizon options are registered before the location-context ones. A failure on one
        // option is logged and the loop continues with the next.
        val options = horizonState.userHorizonOptions + horizonState.locationContextHorizonOptions

        engineRegistry.horizonEngine?.let { horizonEngine ->
            options
                .forEach { option ->
                    runCatching {
                        horizonEngine.registerHorizonOptions(option)
                    }.onFailure {
                        Logger.w(NavigationProcessorSelfType) {
                            "Failed to register horizon options: $option"
                        }
                    }
                }
        }
    }

    /**
     * The handler writes its result into the reference holder. The result is `null` when there is
     * no engine or when `runWithSnapshot` skipped the step.
     */
    suspend fun awaitMapMatching(engine: MapMatchingEngine?): Either<Throwable, MapMatchingResult>? {
        val result = Ref.ObjectRef<Either<Throwable, MapMatchingResult>?>()
        engine?.let { runWithSnapshot(SoftDrHandler(result, it)) }
        return result.element
    }

    /**
     * Runs one pipeline pass for a location update. Vehicle and data-store selection come first,
     * then the steps below run under the data-store lock. The navigation state is checked again
     * partway through, because earlier steps can change it.
     */
    suspend fun processNavigationTick(event: LocationUpdate) {
        Logger.d(NavigationProcessorSelfType) {
            "Processing navigation step"
        }
        sessionController.dispatchAction(VehicleWriteAction(this))
        runWithSnapshot(SelectDataStoreHandler(this))

        // With no maintenance engine, or when locking fails, a no-op handle is used, so the tick
        // still runs without a lock.
        val lockedDataStore =
            runCatching {
                engineRegistry.dataStoreMaintenanceEngine?.let {
                    Logger.v(NavigationProcessorSelfType) {
                        "Locking data store"
                    }
                    it.lock()
                } ?: NoOpLockedDataStoreHandle()
            }.getOrElse { error ->
                Logger.w(NavigationProcessorSelfType) {
                    "Failed to lock data store: $error"
                }
                NoOpLockedDataStoreHandle()
            }

        // The data store stays locked until all steps of this tick have run.
        lockedDataStore.use {
            // Location-driven replanning is dispatched before lane guidance and projection, so
            // those steps see its effect.
            event.location?.let { currentLocation ->
                sessionController.dispatchAction(LocationReplanAction(this, currentLocation))
            }

            if (sessionController.navigationState == NavigationState.ActiveGuidance) {
                runWithSnapshot(LaneGuidanceUpdateHandler(this))
            }

            runWithSnapshot(RouteProjectionHandler(engineRegistry.routeProjectionEngine))
            runWithSnapshot(GenerateLaneGuidance(engineRegistry.lanePathGeneratorEngine))

            val location = event.location
            if (location != null) {
                // The new location is stored first, so map matching and the horizon steps that
                // follow use it.
                sessionController.dispatchAction(SetLocationAction(location))
                runWithSnapshot(MapMatchingHandler(engineRegistry.mapMatchingEngine))
                Telemetry.post(LocationEvent(location.geoLocation))
                runWithSnapshot(HorizonUpdateHandler(engineRegistry.horizonEngine, this))
                runWithSnapshot(LocationContextProvider(this, engineRegistry.horizonEngine))
            } else {
                // Without a new location the horizon is only updated when map matching succeeded.
                val mapMatchingResult = awaitMapMatching(engineRegistry.mapMatchingEngine)
                if (mapMatchingResult is Either.Right) {
                    runWithSnapshot(HorizonUpdateHandler(engineRegistry.horizonEngine, this))
                    runWithSnapshot(LocationContextProvider(this, engineRegistry.horizonEngine))
                }
            }

            // Read again here, because the steps above may have changed the navigation state.
            if (sessionController.navigationState == NavigationState.ActiveGuidance) {
                runWithSnapshot(ReplanEventHandler(this))
                runWithSnapshot(CalculateProgressHandler(engineRegistry.routeProgressEngine))
                runWithSnapshot(TrackingStateHandler(engineRegistry.routeTrackingEngine, this))

                // In active guidance a trip snapshot is expected, which the `!!` depends on. After
                // a deviation, arrival, guidance, warning, lane and charging steps are skipped,
                // while replanning and history recording still run.
                if (!sessionController.snapshot.tripSnapshot!!.hasDeviated) {
                    if (!sessionController.snapshot.tripSnapshot!!.hasReachedDestination) {
                        runWithSnapshot(DestinationArrivalHandler(engineRegistry.arrivalDetectionEngine, this))
                        runWithSnapshot(WaypointArrivalHandler(engineRegistry.arrivalDetectionEngine, this))
                    }
                    runWithSnapshot(GuidanceEngineHandler(engineRegistry.guidanceEngine, this))
                    runWithSnapshot(WarningEngineHandler(engineRegistry.warningEngine, this))
                    runWithSnapshot(LaneGuidanceHandler(engineRegistry.guidanceEngine, this))
                    runWithSnapshot(ChargingEngineHandler(this))
                }

                runWithSnapshot(ReplanHandler(this))
                runWithSnapshot(HistoryPointRecorder(this))
            }

            // Data store maintenance runs last.
            runWithSnapshot(DataStoreMaintenanceHandler(engineRegistry.dataStoreMaintenanceEngine))
        }
    }

    /**
     * Vehicle validation runs on the caller's thread, so a rejection is thrown at once. The route
     * change itself is queued on the status channel and applied later by `onRouteReplanned` with a
     * `null` reason.
     */
    fun activateRoute(routePlan: RoutePlan) {
        Logger.d(NavigationProcessorSelfType) { "Setting active route plan" }
        validateVehicle(routePlan, vehicleProvider)

        val action: suspend () -> Unit = {
            sessionController.dispatchAction { publisher ->
                onRouteReplanned(publisher, routePlan, null)
            }
        }
        navigationProcessScheduler.statusChannel.trySendBlocking(action)
    }

    /**
     * Throws `IllegalArgumentException` when navigation has no trip. The departure is queued only
     * if the waypoint id is in the status history; otherwise `error` throws
     * `IllegalStateException`.
     */
    fun markWaypointArrived(waypoint: RouteStop) {
        Logger.d(NavigationProcessorSelfType) { "Departing from waypoint ${waypoint.id}" }
        val tripSnapshot = requireNotNull(sessionController.snapshot.tripSnapshot) {
            "Navigation has not been started with a route."
        }
        val waypointStatusHistory = tripSnapshot.activeRoute.waypointStatusHistory

        if (waypointStatusHistory.any { it.waypoint.id == waypoint.id }) {
            val action: suspend () -> Unit = { sessionController.dispatchAction(DepartWaypointWrite(this, waypoint)) }
            navigationProcessScheduler.waypointStatusChannel.trySendBlocking(action)
            return
        }
        error("Hasn't arrived at the specified waypoint.")
    }

    fun postNavigationStarted(route: Route?) {
        val timestamp = timeProvider.currentTimeMillis()
        // A route counts as active guidance, and its last geometry point is reported as the
        // destination. A `null` route gives free driving with no destination.
        val destination = route?.geometry?.last()
        val isActiveGuidance = route != null
        // The mapping is one-to-one by name onto the telemetry enum. Because `when` is exhaustive,
        // adding a `NavigationMode` value forces a new branch here.
        val currentNavigationMode = when (navigationMode) {
            NavigationMode.ONLINE_ONLY ->
                com.obsatro.sdk.telemetry.navigation.NavigationMode.ONLINE_ONLY

            NavigationMode.ONLINE_FIRST ->
                com.obsatro.sdk.telemetry.navigation.NavigationMode.ONLINE_FIRST

            NavigationMode.ONBOARD_FIRST ->
                com.obsatro.sdk.telemetry.navigation.NavigationMode.ONBOARD_FIRST

            NavigationMode.ONBOARD_ONLY ->
                com.obsatro.sdk.telemetry.navigation.NavigationMode.ONBOARD_ONLY

            NavigationMode.OFFROAD ->
                com.obsatro.sdk.telemetry.navigation.NavigationMode.OFFROAD
        }

        Telemetry.post(
            NavigationStartedEvent(
                if (isActiveGuidance) {
                    NavigationStartedEvent.NavigationType.ACTIVE_GUIDANCE
                } else {
                    NavigationStartedEvent.NavigationType.FREE_DRIVING
                },
                timestamp,
                currentNavigationMode,
                destination,
            ),
        )
    }

    /**
     * Works out the reasons for a manual activation and posts them with the new route's
     * user-defined charging park ids. The new route plan must already be applied to
     * `routeSession`.
     */
    fun postRouteManuallyActivated(
        previousNavigationState: NavigationState,
        routeSession: RouteSession,
        previousRoute: Route?,
        previousStops: List<RouteStop>?,
        routeProjectedSocLower: Boolean,
    ) {
        // Previous route data is used only if the session was in active guidance before. In that
        // case both the previous route and the previous stops must be non-null.
        val previousData = if (previousNavigationState == NavigationState.ActiveGuidance) {
            previousRoute!! to previousStops!!
        } else {
            null
        }

        val currentRoute = routeSession.routePlan!!.route
        val currentData = currentRoute to routeSession.waypointTracker.remainingStops
        val timestamp = timeProvider.currentTimeMillis()
        val routeId = currentData.first.id
        val userDefinedChargingStops = currentData.first.routeStops
            .mapNotNull { it.chargingInformation?.chargingParkUuid }
        // Without previous route data, free driving before gives the switched-to-active-guidance
        // reason. Any other previous state gives navigation-started-with-route.
        val reasons = if (previousData == null) {
            if (previousNavigationState == NavigationState.FreeDriving) {
                listOf(RouteManuallyActivatedReason.SWITCHED_FROM_FREE_DRIVING_MODE_TO_ACTIVE_GUIDANCE)
            } else {
                listOf(RouteManuallyActivatedReason.NAVIGATION_STARTED_WITH_ROUTE)
            }
        } else {
            val previousDetails = previousData.second
            val currentStops = currentData.second
            mutableListOf<RouteManuallyActivatedReason>().apply {
                val previousNonChargingStops =
                    RouteStopUtils.getNonChargingStopCoordinates(previousDetails)
                val currentNonChargingStops =
                    RouteStopUtils.getNonChargingStopCoordinates(currentStops)
                // Each category is compared in both directions with `containsAllWithMultiplicity`:
                // non-charging stop coordinates, user-defined charging park ids, and automatically
                // generated charging park ids. Each direction can add its own reason
                // independently.
                if (RouteStopUtils.containsAllWithMultiplicity(currentNonChargingStops, previousNonChargingStops)) {
                    add(RouteManuallyActivatedReason.NON_EV_WAYPOINT_ADDED)
                }
                if (RouteStopUtils.containsAllWithMultiplicity(previousNonChargingStops, currentNonChargingStops)) {
                    add(RouteManuallyActivatedReason.NON_EV_WAYPOINT_REMOVED)
                }

                val previousUserDefinedChargingParkUuids =
                    RouteStopUtils.getUserDefinedChargingParkUuids(previousDetails)
                val currentUserDefinedChargingParkUuids =
                    RouteStopUtils.getUserDefinedChargingParkUuids(currentStops)

                if (RouteStopUtils.containsAllWithMultiplicity(
                        currentUserDefinedChargingParkUuids,
                        previousUserDefinedChargingParkUuids,
                    )
                ) {
                    add(RouteManuallyActivatedReason.USER_DEFINED_CHARGING_STOP_ADDED)
                }
                if (RouteStopUtils.containsAllWithMultiplicity(
                        previousUserDefinedChargingParkUuids,
                        currentUserDefinedChargingParkUuids,
                    )
                ) {
                    add(RouteManuallyActivatedReason.USER_DEFINED_CHARGING_STOP_REMOVED)
                }

                val previousAutoGenUuids =
                    RouteStopUtils.getAutoGeneratedChargingParkUuids(previousDetails)
                val currentAutoGenUuids =
                    RouteStopUtils.getAutoGeneratedChargingParkUuids(currentStops)

                if (RouteStopUtils.containsAllWithMultiplicity(currentAutoGenUuids, previousAutoGenUuids)) {
                    add(RouteManuallyActivatedReason.AUTOMATICALLY_GENERATED_CHARGING_STOP_ADDED)
                }
                if (RouteStopUtils.containsAllWithMultiplicity(previousAutoGenUuids, currentAutoGenUuids)) {
                    add(RouteManuallyActivatedReason.AUTOMATICALLY_GENERATED_CHARGING_STOP_REMOVED)
                }

                // The destination is the last route stop of each route, compared by coordinate.
                // `last()` requires both routes to have at least one stop.
                val previousDestination = previousData.first.routeStops.last()
                val currentDestination = currentData.first.routeStops.last()
                if (previousDestination.place.coordinate != currentDestination.place.coordinate) {
                    add(RouteManuallyActivatedReason.DESTINATION_CHANGED)
                }
            }.toList()
        }

        Telemetry.post(
            RouteManuallyActivatedEvent(
                timestamp,
                routeId,
                userDefinedChargingStops,
                reasons,
                routeProjectedSocLower,
            ),
        )
    }
}
