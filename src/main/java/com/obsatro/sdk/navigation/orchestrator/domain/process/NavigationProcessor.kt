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
import com.obsatro.sdk.navigation.NavigationLocationSource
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
import com.obsatro.sdk.navigation.common.getChargeLevel
import com.obsatro.sdk.navigation.getActiveRouteGuidanceLanguage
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
import com.obsatro.sdk.navigation.orchestrator.domain.history.HistoryTracker
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplanProcessor
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplannedRouteAcceptanceSpecification
import com.obsatro.sdk.navigation.orchestrator.domain.replan.RouteReplanningClient
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSession
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSessionModel
import com.obsatro.sdk.navigation.orchestrator.domain.session.RouteSession
import com.obsatro.sdk.navigation.orchestrator.domain.session.SessionController
import com.obsatro.sdk.navigation.orchestrator.domain.session.SessionTracker
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryClient
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.NavigationTelemetryEvents
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.RouteStopUtils
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.toTelemetryDataSource
import com.obsatro.sdk.navigation.orchestrator.domain.telemetry.toTelemetryReplanReason
import com.obsatro.sdk.navigation.progress.DistanceAlongRouteCalculator
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason
import com.obsatro.sdk.navigation.routeDataSource
import com.obsatro.sdk.navigation.routecomparison.projectedStateOfChargeLowerThanRequired
import com.obsatro.sdk.navigation.tracking.TrackingSegmentsFilter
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
import kotlin.reflect.KClass

// Distance from the route beyond which the route progress is recalculated from the location.
private val OFF_ROUTE_THRESHOLD = Distance.meters(100)

/**
 * This is used as the log tag for every message in this file.
 */
private val NavigationProcessorSelfType: KClass<NavigationProcessor> = NavigationProcessor::class

/**
 * Orchestrates a navigation session. Starting or resuming navigation creates the session; each
 * process trigger then runs the navigation engines in a fixed order against the current
 * [NavigationSnapshot] while the data store is locked.
 */
@Suppress("LongParameterList")
internal class NavigationProcessor(
    private val locationSource: NavigationLocationSource,
    private val sessionController: SessionController,
    private val engineRegistry: SynchronizedNavigationEngineRegistry,
    private val routeReplanningClient: RouteReplanningClient,
    private val timeProvider: SystemClockTimeProvider,
    private val processTrigger: ProcessTrigger,
    private val vehicleProvider: VehicleProvider,
    private val navigationTelemetryClient: NavigationTelemetryClient,
    private val navigationProcessScheduler: NavigationProcessScheduler,
    displayWidth: Int,
    displayHeight: Int,
    replannedRouteAcceptanceSpecification: ReplannedRouteAcceptanceSpecification,
    private val navigationMode: NavigationMode,
    unitSystemType: UnitSystemType,
    preferredLanguage: Locale,
) {
    internal companion object {
        /** The log tag of the navigation process, shared by its handlers. */
        val selfClass: KClass<NavigationProcessor> = NavigationProcessorSelfType
    }

    private val historyTracker = HistoryTracker()
    private val replanProcessor = ReplanProcessor(
        navigationTelemetryClient,
        timeProvider,
        replannedRouteAcceptanceSpecification,
    )

    private val routeCache = RouteCache()

    private val laneGuidanceProcessor = LaneGuidanceProcessor()
    private val sessionTracker: SessionTracker = SessionTracker(navigationTelemetryClient, timeProvider)

    private var unitSystemTypeValue: UnitSystemType = unitSystemType
    private var displayWidthValue: Int = displayWidth
    private var displayHeightValue: Int = displayHeight
    private var preferredLanguageValue: Locale = preferredLanguage

    private val vehicleUpdatedListenerValue =
        VehicleUpdatedListener { vehicle, _ -> postVehicleTelemetry(vehicle) }

    private fun postVehicleTelemetry(vehicle: Vehicle) {
        // Every vehicle update is reported. Battery status is posted only when the vehicle has a
        // charge level.
        Telemetry.post(VehicleInfoEvent(vehicle, timeProvider.currentTimeMillis()))
        vehicle.getChargeLevel()?.let { chargeLevel ->
            Telemetry.post(
                BatteryStatusEvent(
                    timeProvider.currentTimeMillis(),
                    chargeLevel.currentCharge.inWattHours(),
                    chargeLevel.maxCharge.inWattHours(),
                ),
            )
        }
    }

    fun resolveUnitSystem(): UnitSystemType {
        Logger.v(NavigationProcessorSelfType) {
            "Resolving unit system type, default is $unitSystemTypeValue"
        }

        // Once a session exists, its unit system overrides the value given at construction.
        val sessionUnitSystem =
            sessionController.takeIf { it.initialized }
                ?.getSnapshot()
                ?.configurationSnapshot
                ?.unitSystemType
        return sessionUnitSystem ?: unitSystemTypeValue
    }

    fun buildResumeSnapshot():
        Result<NavigationResumeSnapshot, NavigationResumeSnapshotFailure> {
        if (!sessionController.initialized) {
            return Result.failure(
                NavigationResumeSnapshotFailure.NoActiveRouteFailure(
                    "Navigation session is not initialized",
                ),
            )
        }
        val navigationSnapshot = sessionController.getSnapshot()
        // The null check above makes the non-null assertion on the next line hold.
        return if (navigationSnapshot.tripSnapshot?.activeRoute != null) {
            val snapshot = navigationSnapshot.tripSnapshot!!.activeRoute
            Result.success(
                NavigationResumeSnapshot(
                    timeProvider.currentTimeMillis(),
                    snapshot.routePlan,
                    mapOf(
                        snapshot.routePlan.route.id to snapshot.routeProgress,
                    ),
                    resolveUnitSystem(),
                    sessionController.takeIf { it.initialized }
                        ?.getSnapshot()
                        ?.getActiveRouteGuidanceLanguage() ?: Locale.getDefault(),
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

    fun enqueueAction(action: (NavigationSession, EventPublisher) -> Unit) {
        // Actions sent before a session exists are dropped without any notice.
        if (sessionController.initialized) {
            val scheduledAction: suspend () -> Unit = { sessionController.dispatchAction(action) }
            navigationProcessScheduler.actionChannel.trySendBlocking(scheduledAction)
        }
    }

    // Runs the step against the snapshot taken now, then lets other coroutines proceed.
    suspend fun runWithSnapshot(step: (NavigationSnapshot, NavigationSession, EventPublisher) -> Unit) {
        // When the coroutine is no longer active the step is skipped entirely. The snapshot is
        // taken before dispatching, so a step sees the state from before its own action. The yield
        // lets actions queued on other scheduler channels interleave between steps.
        if (currentCoroutineContext().isActive) {
            val snapshot = sessionController.getSnapshot()
            sessionController.dispatchAction { session, publisher ->
                step(snapshot, session, publisher)
            }
            yield()
        }
    }

    fun startNavigation(
        options: NavigationOptions?,
        horizonOptions: ArrayList<HorizonOptions>,
    ): Either<Throwable, Unit> {
        Logger.d(NavigationProcessorSelfType) {
            "Starting navigation"
        }

        // Processing starts before the session is created, so a failed start must cancel the
        // scheduler scope.
        navigationProcessScheduler.startProcessing()

        // With null options, the session starts with no route plan, which means free driving.
        // Validation failures and session creation failures both end up in Left.
        val startResult = runCatching {
            options?.let {
                if (options.activeRoutePlan.routePlanningOptions.guidanceOptions == null) {
                    Logger.w(NavigationProcessorSelfType) { "Route plan has no guidance options" }
                }
                RoutePlanValidator.validate(options.activeRoutePlan, vehicleProvider)
            }
            startSession(options?.activeRoutePlan, horizonOptions)
        }.toEither()

        if (startResult is Either.Right) {
            // Start handling is dispatched only after the session exists.
            sessionController.dispatchAction(NavigationStartAction(this))
        }

        if (startResult is Either.Left) {
            val error = startResult.leftValue
            Logger.e(NavigationProcessorSelfType) {
                "Failed to start navigation: $error"
            }
            navigationProcessScheduler.scope.cancel()
        }

        return startResult
    }

    fun resumeNavigation(
        navigationResumeSnapshot: NavigationResumeSnapshot,
        horizonOptions: ArrayList<HorizonOptions>,
    ): Either<Throwable, Unit> {
        Logger.d(NavigationProcessorSelfType) {
            "Resuming navigation from snapshot"
        }

        // This throws for a route with empty geometry, before processing starts and outside the
        // captured result.
        val routeEnd = navigationResumeSnapshot.routePlan.route.geometry.last()
        Telemetry.post(
            NavigationResumeInitiatedEvent(
                routeEnd,
                timeProvider.currentTimeMillis(),
            ),
        )

        navigationProcessScheduler.startProcessing()

        // Unlike startNavigation, the resumed plan is not validated here.
        val resumeResult = runCatching {
            startSession(navigationResumeSnapshot.routePlan, horizonOptions)
        }.toEither()

        if (resumeResult is Either.Right) {
            sessionController.dispatchAction(NavigationResumeAction(this, navigationResumeSnapshot))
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

    fun NavigationSession.onRouteAdded(
        callbackDispatcher: EventPublisher,
        reason: RouteAddedReason,
    ) {
        // The listener is called once with the current vehicle, so telemetry has the initial state
        // before any change is reported. The empty set means no properties are flagged as changed.
        vehicleUpdatedListenerValue.onVehicleUpdated(vehicleProvider.vehicle, emptySet())
        vehicleProvider.addVehicleUpdatedListener(vehicleUpdatedListenerValue)
        // ensureOpen and the activation are done together under the client's lock, so other code
        // synchronizing on the client never sees an active client that is not open.
        synchronized(routeReplanningClient) {
            routeReplanningClient.ensureOpen()
            routeReplanningClient.active = true
        }

        val updatedNavigationState =
            if (model.routeSession.routePlan != null) {
                NavigationState.ActiveGuidance
            } else {
                NavigationState.FreeDriving
            }
        if (navigationState != updatedNavigationState) {
            navigationState = updatedNavigationState
            callbackDispatcher.publish(
                NavigationStateChangedEvent(updatedNavigationState),
            )
        }

        model.routeSession.activeRoutes.forEach { route ->
            val routePlan =
                requireNotNull(model.routeSession.routePlanState?.routePlan) {
                    "Trip session does not contain an active route."
                }
            val routePlanningOptions = routePlan.routePlanningOptions

            callbackDispatcher.publish(
                RouteAdded(route, routePlanningOptions, reason),
            )

            NavigationTelemetryClient.postRouteAddedTelemetry(
                timeProvider.currentTimeMillis(),
                route,
                model.history.points.lastOrNull()?.travelledDistance ?: Distance.ZERO,
            )
        }

        model.routeSession.routePlan?.route?.let { route ->
            callbackDispatcher.publish(
                ActiveRouteChangedEvent(route),
            )
        }

        // The callback is set before the trigger is registered as a listener, so the first
        // location already has somewhere to go. Each tick is queued on the process channel.
        // trySendBlocking blocks the calling thread until the channel accepts it.
        processTrigger.callback = ProcessTriggerCallback { event ->
            val action: suspend () -> Unit = { processNavigationTick(event) }
            navigationProcessScheduler.processChannel.trySendBlocking(action)
        }
        locationSource.listeners.addOrThrow(processTrigger)
    }

    fun NavigationSession.onRouteReplanned(
        callbackDispatcher: EventPublisher,
        updatedRoute: RoutePlan,
        reason: RouteReplanningReason?,
    ) {
        Logger.d(NavigationProcessorSelfType) {
            "Handling replanned route"
        }

        // These values are captured before updateRoute replaces them. The telemetry below compares
        // the old route with the new one.
        val previousRoute = model.routeSession.routePlan?.route
        val previousRouteProgress = model.routeSession.getRouteProgress()
        val previousRouteAndStops = model.routeSession.departureState.routeAndUndepartedWaypoints
        val previousRoutes = model.routeSession.activeRoutes
        // This must be checked before updateRoute, which makes the updated route one of the active
        // routes.
        val previousRouteExists = model.routeSession.activeRoutes.contains(updatedRoute.route)

        runCatching {
            // A failure to cancel is only logged. The new route is applied anyway.
            routeReplanningClient.cancelPendingReplan()
        }.onFailure { error ->
            Logger.w(NavigationProcessorSelfType) {
                "Failed to cancel pending replan: $error"
            }
        }

        val isSameRoute = updatedRoute.route.id == previousRoute?.id
        val routeSession = model.routeSession
        val previousStops = routeSession.waypointTracker.undepartedWaypoints
        val previousNavigationState = navigationState
        routeSession.updateRoute(updatedRoute, emptyMap())
        // The pending and last replanned routes were computed against the previous plan, so they
        // are discarded.
        routeSession.routePlanState?.let { routePlanState ->
            routePlanState.pendingReplan = null
            routePlanState.lastReplannedRoute = null
        }

        val updatedNavigationState = NavigationState.ActiveGuidance
        if (navigationState != updatedNavigationState) {
            navigationState = updatedNavigationState
            callbackDispatcher.publish(
                NavigationStateChangedEvent(updatedNavigationState),
            )
        }

        if (!previousRouteExists) {
            callbackDispatcher.publish(
                RouteAdded(
                    updatedRoute.route,
                    updatedRoute.routePlanningOptions,
                    RouteAddedReason.ManuallyUpdated(),
                ),
            )

            NavigationTelemetryClient.postRouteAddedTelemetry(
                timeProvider.currentTimeMillis(),
                updatedRoute.route,
                model.history.points.lastOrNull()?.travelledDistance ?: Distance.ZERO,
            )
        }

        if (!isSameRoute) {
            callbackDispatcher.publish(
                ActiveRouteChangedEvent(updatedRoute.route),
            )

            if (previousRoute != null) {
                val newRoute = updatedRoute.route
                val projectedSocLower = updatedRoute.route.projectedStateOfChargeLowerThanRequired()
                val timestamp = timeProvider.currentTimeMillis()
                val dataSource =
                    model.routeSession.routePlanState?.replanState?.replannedRoute?.route?.routeDataSource()
                val traveledDistance = model.history.points.lastOrNull()?.travelledDistance ?: Distance.ZERO
                runCatching {
                    Telemetry.post(
                        NavigationTelemetryEvents.createRouteReplannedEvent(
                            timestamp,
                            previousRoute,
                            newRoute,
                            previousRouteProgress,
                            reason?.toTelemetryReplanReason() ?: RouteReplanReason.ManuallyUpdated,
                            RouteAppliedReason.Manual,
                            previousRouteAndStops,
                            traveledDistance,
                            dataSource.toTelemetryDataSource(),
                            projectedSocLower,
                        ),
                    )
                }.onFailure { error ->
                    Logger.w(NavigationTelemetryClient.TAG) {
                        "Failed to post route replanned event: $error"
                    }
                }

                // The better-route proposal is posted only when the undeparted stops differ in
                // coordinates from those before the update.
                if (!model.routeSession.waypointTracker.undepartedWaypoints.hasSameStopCoordinates(previousStops)) {
                    NavigationTelemetryClient.postBetterRouteProposal(
                        timeProvider.currentTimeMillis(),
                        previousRoute,
                    )
                }
            } else {
                // When there was no previous route, the session was free driving, and applying a
                // route counts as starting navigation.
                postNavigationStarted(updatedRoute.route)
            }

            // Only activateRoute passes a null reason. Manual activation is reported only for
            // routes planned with charging options.
            if (reason == null && updatedRoute.routePlanningOptions.chargingOptions != null) {
                postRouteManuallyActivated(
                    previousNavigationState,
                    model.routeSession,
                    previousRoute,
                    previousStops,
                    updatedRoute.route.projectedStateOfChargeLowerThanRequired(),
                )
            }
        }

        // Every previously active route other than the new one is reported removed, including the
        // old active route.
        previousRoutes.filter { it.id != updatedRoute.route.id }.forEach { route ->
            callbackDispatcher.publish(
                RouteRemoved(route, RouteRemovedReason.Manual()),
            )
        }
    }

    fun RouteSession.updateRouteProgress(route: Route, location: GeoLocation) {
        // Without this return, coerceIn on the empty index range would throw.
        if (route.routePoints.isEmpty()) return
        val progress = computeRouteProgress(route)
        // indexOfLast gives -1 when no point has an offset within the progress, and coerceIn then
        // clamps it to 0. For example, offsets 0, 50 and 120 m with 80 m of progress select index
        // 1.
        val index = route.routePoints.indexOfLast { it.routeOffset <= progress.distanceAlongRoute }
        val pointAlongTheRoute = route.routePoints[index.coerceIn(route.routePoints.indices)].coordinate

        // Progress is recalculated only when the snapped point lies more than 100 m from the
        // location. The remaining stop progress is carried over unchanged.
        if (pointAlongTheRoute.distanceTo(location.position) > OFF_ROUTE_THRESHOLD) {
            val distanceAlongRouteCalculator = DistanceAlongRouteCalculator().apply {
                segmentsFilter = TrackingSegmentsFilter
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
            // The map is replaced, not mutated, so snapshots taken earlier keep their old
            // progress.
            routeProgressById = routeProgressById + (route.id to updatedProgress)
        }
    }

    fun postChargingStopDeparted(
        route: Route,
        vehicle: Vehicle,
        stop: RouteStop,
        chargingInformation: ChargingInformation,
    ) {
        val timestamp = timeProvider.currentTimeMillis()
        val uuid = chargingInformation.chargingParkUuid
        // A vehicle without a charge level makes this throw.
        val currentCharge =
            vehicle.getChargeLevel()!!.currentCharge
        val targetCharge =
            chargingInformation.targetCharge
        // The leg at the stop's index among the waypoints supplies the last instruction's road
        // types. ControlledAccess takes precedence over Motorway, and any other set, including an
        // empty one, maps to Urban. The result is null when the leg has no instructions or no
        // previous significant road.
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

    fun startSession(routePlan: RoutePlan?, horizonOptions: ArrayList<HorizonOptions>) {
        // Each call creates a new session identifier and replaces any earlier session.
        val sessionModels = NavigationSessionModel(
            SessionId(),
            vehicleProvider,
            routePlan,
            preferredLanguageValue,
            resolveUnitSystem(),
            displayWidthValue,
            displayHeightValue,
            RouteCache.locationContextHorizonOptions,
            horizonOptions,
            SystemClockTimeProvider(),
        )
        val navigationSession = NavigationSession(sessionModels)
        sessionController.session = navigationSession
        // The session is assigned before initialized is set, so any reader that sees initialized
        // also finds a session.
        sessionController.initialized = true

        Logger.d(NavigationProcessorSelfType) { "Navigation session created: $navigationSession" }

        val horizonState = sessionModels.horizonState
        val options = horizonState.userHorizonOptions + horizonState.locationContextHorizonOptions

        // A failure to register one option is logged and does not stop the remaining options from
        // being registered.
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

    suspend fun awaitMapMatching(engine: MapMatchingEngine?): Either<Throwable, MapMatchingResult>? {
        var result: Either<Throwable, MapMatchingResult>? = null
        runWithSnapshot { snapshot, _, _ ->
            result = readMapMatchingResult(engine, snapshot)
        }
        // Stays null when the tick's coroutine was cancelled, because the step never ran. Callers
        // then treat it like a failed match.
        return result
    }

    suspend fun processNavigationTick(event: ProcessTriggerEvent) {
        Logger.d(NavigationProcessorSelfType) {
            "Processing navigation step"
        }
        // The vehicle change check runs before the tick start step, so that step already sees any
        // vehicle update.
        sessionController.dispatchAction(VehicleChangeCheckAction(this))
        runWithSnapshot(TickStartStep(this))

        // A missing maintenance engine or a failed lock falls back to a no-op handle. The tick
        // then still runs, only without the data store locked.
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
            event.location?.let { currentLocation ->
                sessionController.dispatchAction(LocationReceivedAction(this, currentLocation))
            }

            if (sessionController.navigationState == NavigationState.ActiveGuidance) {
                runWithSnapshot(RouteProgressUpdateStep(this))
            }

            runWithSnapshot(RouteProjectionStep(engineRegistry.routeProjectionEngine))
            runWithSnapshot(LanePathGenerationStep(engineRegistry.lanePathGeneratorEngine))

            val location = event.location
            if (location != null) {
                // The current location is stored only after projection and lane path generation
                // have run for this tick.
                sessionController.dispatchAction(SetCurrentLocationAction(location))
                runWithSnapshot(MapMatchingStep(engineRegistry.mapMatchingEngine))
                Telemetry.post(LocationEvent(location.geoLocation))
                runWithSnapshot(HorizonUpdateStep(engineRegistry.horizonEngine, this))
                runWithSnapshot(HorizonPublishStep(this, engineRegistry.horizonEngine))
            } else {
                // Without a new location the horizon is only updated when map matching succeeded.
                val mapMatchingResult = awaitMapMatching(engineRegistry.mapMatchingEngine)
                // A Left result or a null result (cancelled) leaves the horizon as it is for this
                // tick.
                if (mapMatchingResult is Either.Right) {
                    runWithSnapshot(HorizonUpdateStep(engineRegistry.horizonEngine, this))
                    runWithSnapshot(HorizonPublishStep(this, engineRegistry.horizonEngine))
                }
            }

            // The navigation state is read again here, so a change made by the earlier steps of
            // this tick takes effect before the route-dependent steps run.
            if (sessionController.navigationState == NavigationState.ActiveGuidance) {
                runWithSnapshot(ReplanEventStep(this))
                runWithSnapshot(RouteProgressStep(engineRegistry.routeProgressEngine))
                runWithSnapshot(RouteTrackingStep(engineRegistry.routeTrackingEngine, this))

                // Guidance, warnings, lane guidance, charging and arrival detection are skipped
                // while the trip is deviated, and arrival detection also stops once the
                // destination is reached. Replan evaluation and processing still run. The non-null
                // assertion relies on a trip existing whenever the state is ActiveGuidance.
                if (!sessionController.getSnapshot().tripSnapshot!!.hasDeviated) {
                    if (!sessionController.getSnapshot().tripSnapshot!!.hasReachedDestination) {
                        runWithSnapshot(DestinationArrivalStep(engineRegistry.arrivalDetectionEngine, this))
                        runWithSnapshot(WaypointArrivalStep(engineRegistry.arrivalDetectionEngine, this))
                    }
                    runWithSnapshot(GuidanceStep(engineRegistry.guidanceEngine, this))
                    runWithSnapshot(WarningStep(engineRegistry.warningEngine, this))
                    runWithSnapshot(LaneGuidanceStep(engineRegistry.guidanceEngine, this))
                    runWithSnapshot(ChargingStep(this))
                }

                runWithSnapshot(ReplanEvaluationStep(this))
                runWithSnapshot(ReplanProcessingStep(this))
            }

            // Data store maintenance runs last.
            runWithSnapshot(DataStoreMaintenanceStep(engineRegistry.dataStoreMaintenanceEngine))
        }
    }

    fun activateRoute(routePlan: RoutePlan) {
        Logger.d(NavigationProcessorSelfType) { "Setting active route plan" }
        // Validation runs on the caller's thread, so an invalid plan throws before anything is
        // queued.
        RoutePlanValidator.validate(routePlan, vehicleProvider)

        val action: suspend () -> Unit = {
            sessionController.dispatchAction { session, publisher ->
                session.onRouteReplanned(publisher, routePlan, null)
            }
        }
        navigationProcessScheduler.routePlanChannel.trySendBlocking(action)
    }

    fun markWaypointArrived(waypoint: RouteStop) {
        Logger.d(NavigationProcessorSelfType) { "Departing from waypoint ${waypoint.id}" }
        // This throws when navigation was started without a route.
        val tripSnapshot = requireNotNull(sessionController.getSnapshot().tripSnapshot) {
            "Navigation has not been started with a route."
        }
        val waypointStatusHistory = tripSnapshot.activeRoute.waypointStatusHistory

        // Departure is allowed only for a waypoint already in the status history. Otherwise this
        // throws. The departure step runs on the guidance channel.
        if (waypointStatusHistory.any { it.waypoint.id == waypoint.id }) {
            val action: suspend () -> Unit = { runWithSnapshot(WaypointDepartureStep(waypoint)) }
            navigationProcessScheduler.guidanceChannel.trySendBlocking(action)
            return
        }
        error("Hasn't arrived at the specified waypoint.")
    }

    fun postNavigationStarted(route: Route?) {
        val timestamp = timeProvider.currentTimeMillis()
        val destination = route?.geometry?.last()
        val isActiveGuidance = route != null
        // The when is exhaustive, so a new NavigationMode value fails compilation until it is
        // mapped here.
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

    fun postRouteManuallyActivated(
        previousNavigationState: NavigationState,
        routeSession: RouteSession,
        previousRoute: Route?,
        previousStops: List<RouteStop>?,
        routeProjectedSocLower: Boolean,
    ) {
        val previousData = if (previousNavigationState == NavigationState.ActiveGuidance) {
            // When the previous state was ActiveGuidance, both the previous route and its stops
            // must be present. Otherwise this throws.
            previousRoute!! to previousStops!!
        } else {
            null
        }

        // This requires that a route plan has already been applied to the session.
        val currentRoute = routeSession.routePlan!!.route
        val currentData = currentRoute to routeSession.waypointTracker.undepartedWaypoints
        val timestamp = timeProvider.currentTimeMillis()
        val routeId = currentData.first.id
        val userDefinedChargingStops = currentData.first.routeStops
            .mapNotNull { it.chargingInformation?.chargingParkUuid }
        // Without previous data the reason depends only on the previous state: free driving
        // switched to guidance, or navigation started with a route.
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
                // Each reason pair tests containment in both directions. When each list contains
                // the other, both the added and the removed reason are reported.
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

                // Both routes must have at least one stop, because last() throws on an empty list.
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
