/*
 * Adapts a navigation orchestrator to the public navigation interface. Domain events from the
 * orchestrator's event messenger arrive in one handler, which fans each event out to the matching
 * per-kind listener set on the shared coroutine scope. Calls go the other way through the settings
 * properties and the start, resume, stop and route-selection methods. Each one either updates
 * defaults held on the orchestrator or, when a navigation process exists, enqueues or dispatches
 * an action to it, mostly while holding the orchestrator's monitor. Horizon listeners are grouped
 * by their HorizonOptions, and those keys are handed to every new process on start and resume.
 * Public members throw once the instance is closed, except close itself and most remove methods,
 * which then do nothing.
 */
package com.obsatro.sdk.navigation

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.common.collections.addOrThrow
import com.obsatro.sdk.common.coroutines.forEachInCoroutine
import com.obsatro.sdk.common.event.EventListener
import com.obsatro.sdk.common.event.register
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.location.LocationProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.guidance.GuidanceAnnouncement
import com.obsatro.sdk.navigation.guidance.InstructionPhase
import com.obsatro.sdk.navigation.guidance.LaneGuidance
import com.obsatro.sdk.navigation.guidance.LaneGuidanceList
import com.obsatro.sdk.navigation.guidance.instruction.GuidanceInstruction
import com.obsatro.sdk.navigation.horizon.HorizonOptions
import com.obsatro.sdk.navigation.locationcontext.LocationContext
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshot
import com.obsatro.sdk.navigation.navigationresumesnapshot.NavigationResumeSnapshotFailure
import com.obsatro.sdk.navigation.orchestrator.application.NavigationOrchestrator
import com.obsatro.sdk.navigation.orchestrator.application.ResumeSnapshotCompleteMessage
import com.obsatro.sdk.navigation.orchestrator.application.ResumeSnapshotStartMessage
import com.obsatro.sdk.navigation.orchestrator.application.StopMessage
import com.obsatro.sdk.navigation.orchestrator.domain.ActiveRouteChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.AnnouncementGeneratedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.DestinationArrivedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.DistanceToNextInstructionChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.DomainEvent
import com.obsatro.sdk.navigation.orchestrator.domain.FullLaneGuidanceChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.HorizonPositionUpdatedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.HorizonResetEvent
import com.obsatro.sdk.navigation.orchestrator.domain.HorizonSnapshotUpdatedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.InstructionsChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.LaneGuidanceEndedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.LaneGuidanceStartedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.LanguageChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.LocationContextUpdatedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.LocationMapMatchedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.NavigationStateChangedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.RouteAdded
import com.obsatro.sdk.navigation.orchestrator.domain.RouteProgressCalculated
import com.obsatro.sdk.navigation.orchestrator.domain.RouteRemoved
import com.obsatro.sdk.navigation.orchestrator.domain.RouteTrackingStateUpdated
import com.obsatro.sdk.navigation.orchestrator.domain.RouteUpdated
import com.obsatro.sdk.navigation.orchestrator.domain.WarningGenerated
import com.obsatro.sdk.navigation.orchestrator.domain.WaypointArrived
import com.obsatro.sdk.navigation.orchestrator.domain.WaypointDepartedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.process.HorizonUnregisterHandler
import com.obsatro.sdk.navigation.orchestrator.domain.process.LaneIndexUpdateHandler
import com.obsatro.sdk.navigation.orchestrator.domain.process.LocaleUpdater
import com.obsatro.sdk.navigation.orchestrator.domain.process.NavigationProcessor
import com.obsatro.sdk.navigation.orchestrator.domain.process.RegisterHorizonOptionsAction
import com.obsatro.sdk.navigation.orchestrator.domain.process.ReplannedRouteSuspend
import com.obsatro.sdk.navigation.orchestrator.domain.process.SelectActiveRouteLog
import com.obsatro.sdk.navigation.orchestrator.domain.process.SetSessionValueWrite
import com.obsatro.sdk.navigation.orchestrator.domain.process.SetUnitSystemModification
import com.obsatro.sdk.navigation.orchestrator.domain.process.StopNavigationCleanup
import com.obsatro.sdk.navigation.progress.RouteProgress
import com.obsatro.sdk.navigation.replanning.BetterProposalAcceptanceMode
import com.obsatro.sdk.navigation.replanning.DeviationReplanningMode
import com.obsatro.sdk.navigation.tracking.RouteTrackingState
import com.obsatro.sdk.navigation.warning.WarningAnnouncement
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.RouteId
import com.obsatro.sdk.routing.route.RouteStop
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.NavigationResumeFailedEvent
import com.obsatro.sdk.vehicle.VehicleProvider

import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch

/**
 * navigationContext supplies the event messenger, coroutine scope, orchestrator, location
 * dispatcher, vehicle provider and engine registry used below. close also closes it, so the
 * context must not outlive this instance in use elsewhere.
 */
internal class DefaultTomTomNavigation(
    val navigationContext: com.obsatro.sdk.navigation.NavigationOrchestrator,
) : TomTomNavigation {

    companion object {
        /**
         * The class object itself serves as the tag for every Logger call in this class.
         */
        private val logTag = DefaultTomTomNavigation::class
    }

    private val eventMessenger = navigationContext.eventMessenger
    /**
     * Set only as the last step of close. ensureOpen and the silent remove methods both read it.
     */
    private var isClosed = false
    /**
     * Shared with the navigation context. Horizon callbacks are launched on it and the other
     * notifications are passed it, and close cancels it.
     */
    private val scope = navigationContext.navigationCoroutineConfig.coroutineScope
    private val orchestrator = navigationContext.navigationController
    /**
     * CopyOnWriteArraySet iterates over a snapshot, so a listener that adds or removes listeners
     * while being notified causes no ConcurrentModificationException. Equal listener objects are
     * held only once.
     */
    private val navigationStateListeners: CopyOnWriteArraySet<NavigationStateChangedListener> =
        CopyOnWriteArraySet()
    private val guidanceUpdatedListeners: CopyOnWriteArraySet<GuidanceUpdatedListener> = CopyOnWriteArraySet()
    private val progressUpdatedListeners: CopyOnWriteArraySet<ProgressUpdatedListener> = CopyOnWriteArraySet()
    private val locationMapMatchedListeners: CopyOnWriteArraySet<LocationMapMatchedListener> =
        CopyOnWriteArraySet()
    private val routeTrackingStateListeners: CopyOnWriteArraySet<RouteTrackingStateUpdatedListener> =
        CopyOnWriteArraySet()
    private val routeUpdatedListeners: CopyOnWriteArraySet<RouteUpdatedListener> = CopyOnWriteArraySet()
    /**
     * One listener set per HorizonOptions value. Lookups rely on the options' equals and hashCode,
     * so listeners registered with equal options share one entry and one registration in the
     * process.
     */
    private val horizonUpdatedListeners:
        ConcurrentHashMap<HorizonOptions, CopyOnWriteArraySet<HorizonUpdatedListener>> =
        ConcurrentHashMap<HorizonOptions, CopyOnWriteArraySet<HorizonUpdatedListener>>()
    private val locationContextListeners: CopyOnWriteArraySet<LocationContextUpdatedListener> =
        CopyOnWriteArraySet()
    private val destinationArrivalListeners: CopyOnWriteArraySet<DestinationArrivalListener> =
        CopyOnWriteArraySet()
    private val waypointArrivalListeners: CopyOnWriteArraySet<WaypointArrivalListener> = CopyOnWriteArraySet()
    private val laneGuidanceListeners: CopyOnWriteArraySet<LaneGuidanceUpdatedListener> = CopyOnWriteArraySet()
    private val languageChangedListeners: CopyOnWriteArraySet<LanguageChangedListener> = CopyOnWriteArraySet()
    private val routeAddedListeners: CopyOnWriteArraySet<RouteAddedListener> = CopyOnWriteArraySet()
    private val routeRemovedListeners: CopyOnWriteArraySet<RouteRemovedListener> = CopyOnWriteArraySet()
    private val activeRouteChangedListeners: CopyOnWriteArraySet<ActiveRouteChangedListener> =
        CopyOnWriteArraySet()
    private val fullLaneGuidanceListeners: CopyOnWriteArraySet<FullLaneGuidanceListener> = CopyOnWriteArraySet()
    private val warningUpdatedListeners: CopyOnWriteArraySet<WarningUpdatedListener> = CopyOnWriteArraySet()
    /**
     * Counts progress updates since construction or the last stop. It only controls how often
     * progress is logged.
     */
    private var progressLogCount = 0

    // Kept as one instance so that the same listener can be unregistered on close.
    private val eventListener = EventListener<DomainEvent> { handleOrchestratorEvent(it) }

    init {
        // Registering during construction means events start flowing before any listener is added;
        // events that find empty sets are simply not delivered.
        eventMessenger.register(eventListener)
    }

    /**
     * Single dispatch point for every domain event from the messenger. Each case unpacks the event
     * and calls the matching notifier, and event types not listed fall through to the else branch
     * and are ignored.
     */
    private fun handleOrchestratorEvent(domainEvent: DomainEvent) {
        when (domainEvent) {
            is InstructionsChangedEvent -> notifyInstructionsUpdated(
                instructions = domainEvent.instructions,
            )
            is AnnouncementGeneratedEvent -> {
                notifyAnnouncementGenerated(
                    announcement = domainEvent.announcement,
                    shouldPlay = domainEvent.shouldPlay,
                )
            }
            is DistanceToNextInstructionChangedEvent -> notifyDistanceToNextInstructionUpdated(
                distanceToNextInstruction = domainEvent.distance,
                instructions = domainEvent.instructions,
                currentPhase = domainEvent.currentPhase,
            )
            is HorizonSnapshotUpdatedEvent -> {
                // Horizon events are routed only to listeners registered for the exact options
                // carried by the event, not to every horizon listener.
                val horizonOptions = domainEvent.options
                val snapshot = domainEvent.snapshot
                val listeners = horizonUpdatedListeners[horizonOptions]
                // No entry means no listener currently wants this horizon, so nothing is launched.
                if (listeners != null) {
                    // The set reference is captured before launching. Listeners added to the same
                    // set before the coroutine runs are still called, but if the set was removed
                    // from the map they are not.
                    scope.launch {
                        listeners.forEach { it.onSnapshotUpdated(horizonOptions, snapshot) }
                    }
                }
            }
            is HorizonPositionUpdatedEvent -> {
                val horizonOptions = domainEvent.options
                val position = domainEvent.position
                val listeners = horizonUpdatedListeners[horizonOptions]
                if (listeners != null) {
                    scope.launch {
                        listeners.forEach { it.onPositionUpdated(horizonOptions, position) }
                    }
                }
            }
            is HorizonResetEvent -> {
                // A reset carries no payload beyond its options. It tells each listener for those
                // options that earlier snapshots and positions no longer apply.
                val horizonOptions = domainEvent.options
                val listeners = horizonUpdatedListeners[horizonOptions]
                if (listeners != null) {
                    scope.launch {
                        listeners.forEach { it.onHorizonReset(horizonOptions) }
                    }
                }
            }
            is RouteProgressCalculated -> notifyProgressUpdated(domainEvent.progress)
            is WarningGenerated -> notifyWarningGenerated(
                warningAnnouncement = domainEvent.warningAnnouncement,
                shouldPlay = domainEvent.shouldPlay,
            )
            is LocationMapMatchedEvent -> notifyMapMatchedLocation(domainEvent.mapMatchingResult)
            is NavigationStateChangedEvent -> notifyNavigationStateChanged(NavigationState(domainEvent.state))
            is RouteTrackingStateUpdated -> notifyRouteTrackingStateUpdated(domainEvent.routeTrackingState)
            is RouteUpdated -> notifyRouteUpdated(
                route = domainEvent.route,
                reason = domainEvent.reason,
            )
            is LocationContextUpdatedEvent -> notifyLocationContextUpdated(domainEvent.locationContext)
            is DestinationArrivedEvent -> notifyDestinationArrived(domainEvent.route)
            is WaypointArrived -> notifyWaypointArrived(domainEvent.waypoint, domainEvent.route)
            is WaypointDepartedEvent -> notifyWaypointDeparted(domainEvent.waypoint, domainEvent.route)
            is LaneGuidanceStartedEvent -> notifyLaneGuidanceStarted(domainEvent.laneGuidance)
            is LaneGuidanceEndedEvent -> notifyLaneGuidanceEnded(domainEvent.laneGuidance)
            is LanguageChangedEvent -> notifyNavigationLanguageChanged(domainEvent.language)
            is RouteAdded -> notifyRouteAdded(
                route = domainEvent.route,
                options = domainEvent.options,
                reason = domainEvent.reason,
            )
            is RouteRemoved -> notifyRouteRemoved(route = domainEvent.route, reason = domainEvent.reason)
            is ActiveRouteChangedEvent -> notifyActiveRouteChanged(domainEvent.route)
            is FullLaneGuidanceChangedEvent -> notifyFullLaneGuidanceChanged(
                laneGuidance = domainEvent.laneGuidanceList,
                laneUpdateType = domainEvent.laneUpdateType,
            )
            else -> Unit
        }
    }

    /**
     * The listener set is only touched after ensureOpen succeeds, so a closed instance throws
     * instead of storing a listener that close would never clear.
     */
    override fun addDestinationArrivalListener(listener: DestinationArrivalListener) {
        ensureOpen()
        destinationArrivalListeners.addOrThrow(listener)
    }

    /**
     * After close the sets are already cleared, so removal is skipped silently rather than
     * throwing.
     */
    override fun removeDestinationArrivalListener(listener: DestinationArrivalListener) {
        if (!isClosed) {
            destinationArrivalListeners.remove(listener)
        }
    }

    override fun addWaypointArrivalListener(listener: WaypointArrivalListener) {
        ensureOpen()
        waypointArrivalListeners.addOrThrow(listener)
    }

    override fun removeWaypointArrivalListener(listener: WaypointArrivalListener) {
        // Same silent no-op after close as the other remove methods.
        if (!isClosed) waypointArrivalListeners.remove(listener)
    }

    override fun addNavigationStateChangedListener(listener: NavigationStateChangedListener) {
        ensureOpen()
        navigationStateListeners.addOrThrow(listener)
    }

    override fun removeNavigationStateChangedListener(listener: NavigationStateChangedListener) {
        if (!isClosed) {
            navigationStateListeners.remove(listener)
        }
    }

    override fun addProgressUpdatedListener(listener: ProgressUpdatedListener) {
        ensureOpen()
        progressUpdatedListeners.addOrThrow(listener)
    }

    override fun removeProgressUpdatedListener(listener: ProgressUpdatedListener) {
        if (!isClosed) {
            progressUpdatedListeners.remove(listener)
        }
    }

    override fun addGuidanceUpdatedListener(listener: GuidanceUpdatedListener) {
        ensureOpen()
        guidanceUpdatedListeners.addOrThrow(listener)
    }

    override fun removeGuidanceUpdatedListener(listener: GuidanceUpdatedListener) {
        if (!isClosed) {
            guidanceUpdatedListeners.remove(listener)
        }
    }

    /**
     * Stores the listener under its options first, so a process started later receives these
     * options through the key list in start or resume.
     */
    override fun addHorizonUpdatedListener(options: HorizonOptions, listener: HorizonUpdatedListener) {
        ensureOpen()
        horizonUpdatedListeners.getOrPut(options) { CopyOnWriteArraySet() }.addOrThrow(listener)

        // If a process is already running, it would not otherwise learn about these options. A
        // RegisterHorizonOptionsAction is dispatched under the orchestrator's monitor so the
        // process reference cannot be swapped by stop or resume in between.
        if (orchestrator.hasActiveProcess()) {
            synchronized(orchestrator) {
                // The process may have been cleared between the hasActiveProcess check and taking
                // the lock; the safe call then skips the dispatch.
                orchestrator.navigationProcess?.let { session ->
                    session.sessionController.dispatchAction(RegisterHorizonOptionsAction(options, session))
                }
            }
        }
    }

    /**
     * A listener may be registered under several options, so every entry whose set contains it is
     * visited.
     */
    override fun removeHorizonUpdatedListener(listener: HorizonUpdatedListener) {
        if (!isClosed) {
            // filterValues builds a separate map first, so entries can be removed from
            // horizonUpdatedListeners inside the loop.
            horizonUpdatedListeners.filterValues { it.contains(listener) }.forEach { (options, _) ->
                horizonUpdatedListeners[options]?.let { listeners ->
                    listeners.remove(listener)
                    // Options are unregistered from a running process only when their last
                    // listener leaves. For example, a listener held under options A alone and
                    // under B with one other listener causes A to be unregistered and dropped,
                    // while B stays.
                    if (listeners.isEmpty()) {
                        if (orchestrator.hasActiveProcess()) {
                            synchronized(orchestrator) {
                                orchestrator.navigationProcess?.let { session ->
                                    session.sessionController.dispatchAction(HorizonUnregisterHandler(session, options))
                                }
                            }
                        }
                        // The key is dropped even when no process is running, so a later start or
                        // resume no longer passes these options.
                        horizonUpdatedListeners.remove(options)
                    }
                }
            }
        }
    }

    override fun addJunctionViewUpdatedListener(listener: JunctionViewUpdatedListener) {
        ensureOpen()
    }

    override fun removeJunctionViewUpdatedListener(listener: JunctionViewUpdatedListener) {
        ensureOpen()
    }

    override fun addRouteUpdatedListener(listener: RouteUpdatedListener) {
        ensureOpen()
        routeUpdatedListeners.addOrThrow(listener)
    }

    override fun removeRouteUpdatedListener(listener: RouteUpdatedListener) {
        if (!isClosed) {
            routeUpdatedListeners.remove(listener)
        }
    }

    override fun addRouteAddedListener(listener: RouteAddedListener) {
        ensureOpen()
        routeAddedListeners.addOrThrow(listener)
    }

    override fun removeRouteAddedListener(listener: RouteAddedListener) {
        if (!isClosed) {
            routeAddedListeners.remove(listener)
        }
    }

    override fun addRouteRemovedListener(listener: RouteRemovedListener) {
        ensureOpen()
        routeRemovedListeners.addOrThrow(listener)
    }

    override fun removeRouteRemovedListener(listener: RouteRemovedListener) {
        if (!isClosed) {
            routeRemovedListeners.remove(listener)
        }
    }

    override fun addActiveRouteChangedListener(listener: ActiveRouteChangedListener) {
        ensureOpen()
        activeRouteChangedListeners.addOrThrow(listener)
    }

    override fun removeActiveRouteChangedListener(listener: ActiveRouteChangedListener) {
        if (!isClosed) {
            activeRouteChangedListeners.remove(listener)
        }
    }

    override fun addRouteTrackingStateUpdatedListener(listener: RouteTrackingStateUpdatedListener) {
        ensureOpen()
        routeTrackingStateListeners.addOrThrow(listener)
    }

    override fun removeRouteTrackingStateUpdatedListener(listener: RouteTrackingStateUpdatedListener) {
        if (!isClosed) {
            routeTrackingStateListeners.remove(listener)
        }
    }

    override fun addLocationMapMatchedListener(listener: LocationMapMatchedListener) {
        ensureOpen()
        locationMapMatchedListeners.addOrThrow(listener)
    }

    override fun removeLocationMapMatchedListener(listener: LocationMapMatchedListener) {
        if (!isClosed) {
            locationMapMatchedListeners.remove(listener)
        }
    }

    override fun addLocationContextUpdatedListener(listener: LocationContextUpdatedListener) {
        ensureOpen()
        locationContextListeners.addOrThrow(listener)
    }

    override fun removeLocationContextUpdatedListener(listener: LocationContextUpdatedListener) {
        if (!isClosed) {
            locationContextListeners.remove(listener)
        }
    }

    override fun addLaneGuidanceUpdatedListener(listener: LaneGuidanceUpdatedListener) {
        ensureOpen()
        laneGuidanceListeners.addOrThrow(listener)
    }

    override fun removeLaneGuidanceUpdatedListener(listener: LaneGuidanceUpdatedListener) {
        if (!isClosed) {
            laneGuidanceListeners.remove(listener)
        }
    }

    override fun removeLanguageChangedListener(listener: LanguageChangedListener) {
        if (!isClosed) {
            languageChangedListeners.remove(listener)
        }
    }

    override fun addLanguageChangedListener(listener: LanguageChangedListener) {
        ensureOpen()
        languageChangedListeners.addOrThrow(listener)
    }

    override fun addFullLaneGuidanceListener(listener: FullLaneGuidanceListener) {
        ensureOpen()
        fullLaneGuidanceListeners.addOrThrow(listener)
    }

    /**
     * Unlike most remove methods in this class, this one throws after close instead of doing
     * nothing.
     */
    override fun removeFullLaneGuidanceListener(listener: FullLaneGuidanceListener) {
        ensureOpen()
        fullLaneGuidanceListeners.remove(listener)
    }

    override fun addWarningUpdatedListener(listener: WarningUpdatedListener) {
        ensureOpen()
        warningUpdatedListeners.addOrThrow(listener)
    }

    override fun removeWarningUpdatedListener(listener: WarningUpdatedListener) {
        if (!isClosed) {
            warningUpdatedListeners.remove(listener)
        }
    }

    /**
     * Reads and writes the provider held by the location update dispatcher, which is itself the
     * location listener attached to the provider.
     */
    override var locationProvider: LocationProvider
        get() {
            ensureOpen()
            return navigationContext.locationUpdateDispatcher.locationProvider
        }
        set(value) {
            ensureOpen()
            navigationContext.locationUpdateDispatcher.apply {
                // The dispatcher is detached from the old provider before the swap, so the old
                // provider stops feeding locations. Without this step both providers could deliver
                // updates.
                this.locationProvider.removeOnLocationUpdateListener(this)
                this.locationProvider = value
                // Attaching the dispatcher to the new provider happens after the field is updated,
                // so the first update from it already sees the new provider in place.
                value.addOnLocationUpdateListener(this)
            }
            // The message reads the property again through its getter, so it logs the provider now
            // stored in the dispatcher.
            Logger.i(logTag) { "SDK Info: locationProvider changed $locationProvider." }
        }

    override val vehicleProvider: VehicleProvider
        get() {
            ensureOpen()
            return navigationContext.vehicleProvider
        }

    /**
     * Resolution order. With a process whose session controller is initialized, the guidance
     * language of the active route is used. With a process not yet initialized, or no such
     * language, the system default locale is used. With no process at all, the orchestrator's
     * default language is used.
     */
    override val language: Locale
        get() {
            ensureOpen()
            return orchestrator.navigationProcess?.let {
                val state = it.sessionController.takeIf { it.initialized }?.snapshot
                state?.activeRouteGuidanceLanguage ?: Locale.getDefault()
            } ?: orchestrator.defaultLanguage
        }

    /**
     * The getter prefers the running process's value and falls back to the orchestrator's, the
     * same pattern as the replanning and proposal modes below.
     */
    override var preferredLanguage: Locale
        get() {
            ensureOpen()
            return orchestrator.navigationProcess?.preferredLanguage ?: orchestrator.preferredLanguage
        }
        set(value) {
            ensureOpen()
            // Marks that a language was chosen explicitly. resume reads this flag to prefer this
            // language over the one stored in the resume snapshot.
            orchestrator.isActive = true
            // A running process gets a LocaleUpdater action and its own field updated. The
            // orchestrator copy is written in every case, so a process created later starts with
            // it.
            orchestrator.navigationProcess?.let { process ->
                process.enqueueAction(LocaleUpdater(value))
                process.preferredLanguage = value
            }
            orchestrator.preferredLanguage = value

            Logger.i(logTag) { "SDK Info: preferredLanguage changed to $preferredLanguage." }
        }

    override var unitSystem: UnitSystemType
        get() {
            ensureOpen()
            return orchestrator.unitSystemType
        }
        set(value) {
            ensureOpen()
            // Marks the unit system as set explicitly. resume reads this flag and then ignores the
            // unit system stored in the resume snapshot.
            orchestrator.hasUnitSystemTypeChanged = true
            orchestrator.navigationProcess?.let { process ->
                process.enqueueAction(SetUnitSystemModification(value))
                process.unitSystemType = value
            }
            // Stored on the orchestrator even with no process, so the value also applies to the
            // next session.
            orchestrator.defaultUnitSystemType = value
            Logger.i(logTag) { "SDK Info: unitSystem changed to $unitSystem." }
        }

    override var deviationReplanningMode: DeviationReplanningMode
        get() {
            ensureOpen()
            // A running process's mode wins; otherwise the orchestrator's stored default is
            // returned.
            return orchestrator.navigationProcess?.deviationReplanningMode ?: orchestrator.deviationReplanningMode
        }
        set(value) {
            ensureOpen()
            // The write is enqueued as an action for the process and also mirrored on the process
            // and orchestrator fields, so getters see the new value at once.
            orchestrator.navigationProcess?.let { stateMachine ->
                stateMachine.enqueueAction(SetSessionValueWrite(value))
                stateMachine.deviationReplanningMode = value
            }
            orchestrator.deviationReplanningMode = value
            Logger.i(logTag) { "SDK Info: deviationReplanningMode changed to $deviationReplanningMode." }
        }

    override var betterProposalAcceptanceMode: BetterProposalAcceptanceMode
        get() {
            ensureOpen()
            return orchestrator.navigationProcess?.betterProposalAcceptanceMode ?: orchestrator.betterProposalAcceptanceMode
        }
        set(value) {
            ensureOpen()
            // Same pattern as deviationReplanningMode: enqueue an action, then mirror the value on
            // the process and the orchestrator.
            orchestrator.navigationProcess?.let { stateMachine ->
                stateMachine.enqueueAction(LaneIndexUpdateHandler(value))
                stateMachine.betterProposalAcceptanceMode = value
            }
            orchestrator.betterProposalAcceptanceMode = value
            Logger.i(logTag) {
                "SDK Info: betterProposalAcceptanceMode changed to $betterProposalAcceptanceMode."
            }
        }

    /**
     * Null unless a process exists, its session controller is initialized, and the session's
     * location state holds a location, a map-matching result and a location context. For example,
     * before the first map-matched location arrives this returns null even while navigating.
     */
    override val navigationSnapshot: NavigationSnapshot?
        get() {
            ensureOpen()
            // The lock keeps stop or resume from replacing the process while the session state is
            // read.
            return synchronized(orchestrator) {
                orchestrator.navigationProcess?.takeIf { it.sessionController.initialized }?.let {
                    with(it.sessionController.session.context.locationState) {
                        if (location == null || mapMatchingResult == null || locationContext == null) {
                            return@let null
                        } else {
                            return@let it.sessionController.snapshot
                        }
                    }
                }
            }
        }

    override val navigationState: NavigationState
        get() = apply {
            ensureOpen()
        }.let {
            return@let synchronized(orchestrator) {
                // Reports Idle whenever no process exists, including after stop.
                orchestrator.navigationProcess?.sessionController?.navigationState ?: NavigationState.Idle
            }
        }

    override val navigationEngineRegistry: NavigationEngineRegistry
        get() {
            ensureOpen()
            return navigationContext.navigationEngineRegistry
        }

    /**
     * Builds the snapshot under the orchestrator's monitor from the current process.
     */
    override fun navigationResumeSnapshot(): Result<NavigationResumeSnapshot, NavigationResumeSnapshotFailure> {
        ensureOpen()

        return synchronized(orchestrator) {
            return@synchronized orchestrator.navigationProcess?.buildResumeSnapshot() ?: run {
                // With no process, a telemetry event records the failure reason and time before
                // the failure result is returned; nothing is thrown.
                Telemetry.post(
                    NavigationResumeFailedEvent(
                        failureReason = NavigationResumeFailedEvent.FailureReason.NO_ACTIVE_ROUTE_FAILURE,
                        timestamp = orchestrator.timeProvider.currentTimeMillis(),
                    ),
                )
                Result.failure(NavigationResumeSnapshotFailure.NoActiveRouteFailure("Navigation has not started"))
            }
        }
    }

    /**
     * Starts navigation from a resume snapshot by creating a new process and restoring it. It
     * throws if navigation is already running or if the restore fails.
     */
    override fun resume(navigationResumeSnapshot: NavigationResumeSnapshot) {
        ensureOpen()

        // Throws IllegalStateException, the same exception type that check raises in start.
        if (orchestrator.hasActiveProcess()) {
            throw IllegalStateException("Navigation is already started.")
        }

        // Copies the current horizon option keys into a list so the new process can register every
        // horizon already requested.
        val horizonOptions = Collections.list(horizonUpdatedListeners.keys())

        synchronized(orchestrator) {
            Logger.d(NavigationOrchestrator.logClass, null, ResumeSnapshotStartMessage(orchestrator))
            val factory = orchestrator.navigationProcessFactory
            val currentProcess = orchestrator.navigationProcess
            // Settings come from the current process when one is present, otherwise from the
            // defaults stored on the orchestrator through the properties above.
            val betterProposalAcceptanceMode =
                currentProcess?.betterProposalAcceptanceMode ?: orchestrator.betterProposalAcceptanceMode
            val deviationReplanningMode = currentProcess?.deviationReplanningMode ?: orchestrator.deviationReplanningMode
            // An explicitly set unit system wins. For example, if unitSystem was assigned before
            // resume, the flag is true and the orchestrator's value is used; otherwise the
            // snapshot's unit system restores that of the earlier session.
            val unitSystemType = if (orchestrator.hasUnitSystemTypeChanged) {
                orchestrator.unitSystemType
            } else {
                navigationResumeSnapshot.unitSystem
            }
            // If preferredLanguage was assigned, isActive is true and that language is used, taken
            // from the process if present or else from the orchestrator. Otherwise the language
            // stored in the snapshot is restored.
            val language = if (orchestrator.isActive) {
                orchestrator.navigationProcess?.preferredLanguage ?: orchestrator.preferredLanguage
            } else {
                navigationResumeSnapshot.language
            }
            val process = factory.createSession(
                betterProposalAcceptanceMode = betterProposalAcceptanceMode,
                deviationReplanningMode = deviationReplanningMode,
                unitSystemType = unitSystemType,
                preferredLanguage = language,
            )

            // The new process restores the snapshot together with the horizon options collected
            // above.
            val resumeResult = process.resumeNavigation(navigationResumeSnapshot, horizonOptions)
            // On failure the process reference is cleared and the left value is rethrown to the
            // caller; the newly created process is never installed.
            if (resumeResult is Either.Left) {
                orchestrator.navigationProcess = null
                throw resumeResult.leftValue
            }
            // Only a successful resume installs the process, so later calls through
            // navigationProcess reach it.
            orchestrator.navigationProcess = process
            Logger.d(NavigationOrchestrator.logClass, null, ResumeSnapshotCompleteMessage)
        }
    }

    /**
     * Does nothing when no process exists, so a plan set before start is not kept.
     */
    override fun setActiveRoutePlan(routePlan: RoutePlan) {
        ensureOpen()
        Logger.i(logTag) { "Setting active route plan: $routePlan" }
        synchronized(orchestrator) {
            orchestrator.navigationProcess?.activateRoute(routePlan)
        }
    }

    override fun selectActiveRoute(routeId: RouteId) {
        ensureOpen()
        Logger.i(logTag) { "Selecting active route: $routeId" }
        // The lock keeps the process from being replaced between reading it and queueing the
        // action.
        synchronized(orchestrator) {
            val process = orchestrator.navigationProcess
            if (process != null) {
                Logger.d(NavigationProcessor.selfClass, null, SelectActiveRouteLog(routeId))
                val scheduler = process.navigationProcessScheduler
                val action = ReplannedRouteSuspend(process, routeId)
                // trySendBlocking blocks the calling thread until the channel accepts the action
                // or is closed. The thread keeps the orchestrator's monitor while blocked.
                scheduler.actionChannel.trySendBlocking(action)
            }
        }
    }

    override fun start(navigationOptions: NavigationOptions) {
        ensureOpen()
        // check throws IllegalStateException when a process is already active.
        check(!orchestrator.hasActiveProcess()) { "Navigation is already started." }
        Logger.i(logTag) { "Starting navigation with options: $navigationOptions" }
        // The copied horizon option keys let the new process register every horizon that listeners
        // already asked for before start.
        val horizonOptions = Collections.list(horizonUpdatedListeners.keys())
        orchestrator.startWithOptions(navigationOptions, horizonOptions)
    }

    override fun start() {
        ensureOpen()
        check(!orchestrator.hasActiveProcess()) { "Navigation is already started." }
        val horizonOptions = Collections.list(horizonUpdatedListeners.keys())
        // Same as the other start overload, but passes null instead of explicit navigation
        // options.
        orchestrator.startWithOptions(null, horizonOptions)
    }

    override fun departFromWaypoint(waypoint: RouteStop) {
        ensureOpen()
        synchronized(orchestrator) {
            // Forwards the waypoint to the current process under the lock; without a process the
            // call is ignored.
            orchestrator.navigationProcess?.markWaypointArrived(waypoint)
        }
    }

    override fun stop() {
        ensureOpen()
        synchronized(orchestrator) {
            Logger.d(NavigationOrchestrator.logClass, null, StopMessage)
            // The cleanup action is dispatched to the old session before the reference is cleared,
            // while the session can still be reached.
            orchestrator.navigationProcess?.let {
                it.sessionController.dispatchAction(StopNavigationCleanup(processor = it))
            }
            // Cleared in every case, so navigationState reports Idle and start may be called
            // again.
            orchestrator.navigationProcess = null
        }
        // Resetting the counter means the first progress update of the next session is logged
        // again as the 0th.
        progressLogCount = 0
    }

    /**
     * Calling close a second time returns at once.
     */
    override fun close() {
        if (isClosed) {
            return
        }
        // stop runs first because it calls ensureOpen, and isClosed is only set at the end;
        // setting it earlier would make close throw here.
        stop()
        // Cancelling the scope's job cancels coroutines still pending on it, such as launched
        // horizon callbacks, and coroutines launched on it afterwards do not run.
        scope.cancel()
        navigationContext.close()
        // Every listener set and the horizon map are emptied so no listener is referenced after
        // close.
        destinationArrivalListeners.clear()
        navigationStateListeners.clear()
        guidanceUpdatedListeners.clear()
        horizonUpdatedListeners.clear()
        progressUpdatedListeners.clear()
        locationMapMatchedListeners.clear()
        routeTrackingStateListeners.clear()
        routeUpdatedListeners.clear()
        activeRouteChangedListeners.clear()
        locationContextListeners.clear()
        laneGuidanceListeners.clear()
        languageChangedListeners.clear()
        fullLaneGuidanceListeners.clear()
        waypointArrivalListeners.clear()
        routeAddedListeners.clear()
        routeRemovedListeners.clear()
        warningUpdatedListeners.clear()
        // Listener sets are already empty by this point, so events arriving before unregistration
        // find no recipients.
        eventMessenger.unregister(eventListener)
        isClosed = true
    }

    /**
     * Inlined guard used at the top of public members. It throws IllegalStateException once close
     * has finished.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun ensureOpen() {
        check(!isClosed) { "Instance has been closed." }
    }

    private fun notifyProgressUpdated(progress: RouteProgress) {
        // Only every tenth progress update is logged.
        if (progressLogCount % 10 == 0) {
            Logger.i(logTag) { "${progressLogCount}th progress calculated: $progress" }
        }
        progressLogCount++
        val action: ProgressUpdatedListener.() -> Unit = {
            onProgressUpdated(progress)
        }
        // The action lambda is run with each listener as its receiver, passing the same progress
        // object to every listener.
        progressUpdatedListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyInstructionsUpdated(instructions: List<GuidanceInstruction>) {
        // Logs at most the first ten instructions along with the full list size. For example, 25
        // instructions log ten entries and size=25.
        Logger.i(logTag) { "Instructions changed: ${instructions.take(10)}\u2026 size=${instructions.size}" }
        val action: GuidanceUpdatedListener.() -> Unit = {
            onInstructionsChanged(instructions)
        }
        guidanceUpdatedListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyAnnouncementGenerated(announcement: GuidanceAnnouncement, shouldPlay: Boolean) {
        Logger.i(logTag) { "Announcement generated: $announcement, shouldPlay: $shouldPlay" }
        val action: GuidanceUpdatedListener.() -> Unit = {
            onAnnouncementGenerated(announcement, shouldPlay)
        }
        guidanceUpdatedListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyWarningGenerated(warningAnnouncement: WarningAnnouncement, shouldPlay: Boolean) {
        Logger.i(logTag) { "Announcement generated (warning): $warningAnnouncement, shouldPlay: $shouldPlay" }
        val action: WarningUpdatedListener.() -> Unit = {
            onAnnouncementGenerated(warningAnnouncement, shouldPlay)
        }
        warningUpdatedListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    @Suppress("Deprecation")
    private fun notifyDistanceToNextInstructionUpdated(
        distanceToNextInstruction: Distance,
        instructions: List<GuidanceInstruction>,
        currentPhase: InstructionPhase,
    ) {
        // Logs only the first two instructions and the total size, then passes the whole list and
        // the phase to each guidance listener.
        Logger.i(logTag) {
            "Distance to next instruction changed: $distanceToNextInstruction, currentPhase: $currentPhase, " +
                "instructions: ${instructions.take(2)}\u2026 size=${instructions.size}"
        }
        val action: GuidanceUpdatedListener.() -> Unit = {
            onDistanceToNextInstructionChanged(distanceToNextInstruction, instructions, currentPhase)
        }
        guidanceUpdatedListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyNavigationStateChanged(state: NavigationState) {
        val action: NavigationStateChangedListener.() -> Unit = {
            onNavigationStateChanged(state)
        }
        navigationStateListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyMapMatchedLocation(mapMatchingResult: MapMatchingResult) {
        val action: LocationMapMatchedListener.() -> Unit = {
            onLocationMapMatched(mapMatchingResult)
        }
        locationMapMatchedListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyRouteTrackingStateUpdated(state: RouteTrackingState) {
        val action: RouteTrackingStateUpdatedListener.() -> Unit = {
            onRouteTrackingStateUpdated(state)
        }
        routeTrackingStateListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyRouteUpdated(
        route: Route,
        reason: RouteUpdatedReason,
    ) {
        val action: RouteUpdatedListener.() -> Unit = {
            onRouteUpdated(route, reason)
        }
        routeUpdatedListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyActiveRouteChanged(route: Route) {
        val action: ActiveRouteChangedListener.() -> Unit = {
            onActiveRouteChanged(route)
        }
        activeRouteChangedListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyRouteRemoved(route: Route, reason: RouteRemovedReason) {
        val action: RouteRemovedListener.() -> Unit = {
            onRouteRemoved(route, reason)
        }
        routeRemovedListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyRouteAdded(route: Route, options: RoutePlanningOptions, reason: RouteAddedReason) {
        val action: RouteAddedListener.() -> Unit = {
            onRouteAdded(route, options, reason)
        }
        routeAddedListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyLocationContextUpdated(locationContext: LocationContext) {
        val action: LocationContextUpdatedListener.() -> Unit = {
            onLocationContextUpdated(locationContext)
        }
        locationContextListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    /**
     * Departures go to the same listener set as waypoint arrivals, so one listener receives both
     * callbacks.
     */
    private fun notifyWaypointDeparted(waypoint: RouteStop, route: Route) {
        val action: WaypointArrivalListener.() -> Unit = {
            onWaypointDeparted(waypoint, route)
        }
        waypointArrivalListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyDestinationArrived(route: Route) {
        val action: DestinationArrivalListener.() -> Unit = {
            onDestinationArrived(route)
        }
        destinationArrivalListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyWaypointArrived(waypoint: RouteStop, route: Route) {
        val action: WaypointArrivalListener.() -> Unit = {
            onWaypointArrived(waypoint, route)
        }
        waypointArrivalListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyLaneGuidanceStarted(laneGuidance: LaneGuidance) {
        Logger.i(logTag) { "Lane guidance started: $laneGuidance" }
        val action: LaneGuidanceUpdatedListener.() -> Unit = {
            onLaneGuidanceStarted(laneGuidance)
        }
        laneGuidanceListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    /**
     * Lane guidance start and end share one listener set and differ only in the callback invoked.
     */
    private fun notifyLaneGuidanceEnded(laneGuidance: LaneGuidance) {
        Logger.i(logTag) { "Lane guidance ended: $laneGuidance" }
        val action: LaneGuidanceUpdatedListener.() -> Unit = {
            onLaneGuidanceEnded(laneGuidance)
        }
        laneGuidanceListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyNavigationLanguageChanged(language: Locale) {
        val action: LanguageChangedListener.() -> Unit = {
            onLanguageChanged(language)
        }
        languageChangedListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }

    private fun notifyFullLaneGuidanceChanged(
        laneGuidance: LaneGuidanceList,
        laneUpdateType: LaneUpdateType,
    ) {
        // Logged at debug level, unlike the info-level logs of the other lane guidance notifiers.
        Logger.d(logTag) { "Full lane guidance changed: $laneUpdateType, $laneGuidance" }
        val action: FullLaneGuidanceListener.() -> Unit = {
            onFullLaneGuidanceChanged(laneGuidance, laneUpdateType)
        }
        fullLaneGuidanceListeners.forEachInCoroutine(scope) {
            action(it)
        }
    }
}
