/*
 * Decides when a navigation session should replan, and starts or cancels the background replanning
 * job. requestReplan publishes a new request and launches ReplanCoroutine on the coordinator's
 * scope. shouldReplan gates on the snapshot, the active flag and any running job.
 * cancelPendingReplan and close stop the job. The coordinator's lock guards its job,
 * currentContext and attempt fields, which this class rewrites together.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.common.networkstate.NetworkStateProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.SynchronizedNavigationEngineRegistry
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import com.obsatro.sdk.navigation.orchestrator.domain.session.SessionController
import com.obsatro.sdk.navigation.orchestrator.infrastructure.replan.ReplanCoordinator
import com.obsatro.sdk.navigation.orchestrator.infrastructure.replan.ReplanContext as ReplanRequest
import com.obsatro.sdk.navigation.orchestrator.infrastructure.replan.ReplanCoroutine
import com.obsatro.sdk.navigation.replanning.DeviationReplanningMode
import com.obsatro.sdk.navigation.replanning.ReplannedRoute
import com.obsatro.sdk.navigation.routereplanner.common.removeDepartInstruction
import kotlinx.coroutines.launch
import kotlin.concurrent.withLock

internal class ReplanController(
    private val engineRegistry: SynchronizedNavigationEngineRegistry,
    private val networkStateProvider: NetworkStateProvider,
    private val replanningConfiguration: ReplanningConfiguration,
    val routeReplanningInvoker: ReplanCoordinator,
) : AutoCloseable {
    var isClosed = false
    /**
     * Holds a reference back to this controller; registered in init and removed in close.
     */
    private val networkListener = NetworkStateReplanListener(this)
    /**
     * Nothing in this class sets it; while false, requestReplan only logs a warning and
     * shouldReplan returns false.
     */
    var isActive = false

    init {
        networkStateProvider.addNetworkStateUpdateListener(networkListener)
    }

    @Synchronized
    fun requestReplan(sessionController: SessionController) {
        ensureOpen()
        if (!isActive) {
            Logger.w(logTag, null, ClientNotStartedMessage())
            return
        }

        val context = ReplanningContext(
            replanningEngine = engineRegistry.routeReplanningEngine,
            sessionController = sessionController,
        )
        val retryPolicy = replanningConfiguration.replanningRetryPolicy
        // This is the unaliased ReplanContext, a different class from the infrastructure
        // ReplanContext imported as ReplanRequest; it carries the session controller and this
        // controller.
        val callback =
            ReplanContext(
                sessionController,
                this,
            )

        // The new request supersedes any replanning that is still running.
        routeReplanningInvoker.lock.withLock {
            // Publishing the request, cancelling the old job and storing the new one all happen
            // under one hold of the lock, so shouldReplan and cancelPendingReplan never see the
            // old job paired with the new request.
            val request = ReplanRequest(context, retryPolicy, callback)
            routeReplanningInvoker.currentContext = request
            routeReplanningInvoker.job?.cancel()
            val coroutines = routeReplanningInvoker.navigationCoroutineConfig
            routeReplanningInvoker.job =
                coroutines.coroutineScope.launch(coroutines.backgroundDispatcher) {
                    ReplanCoroutine(routeReplanningInvoker, request)(this)
                }
        }
    }

    fun ensureOpen() {
        check(!isClosed) { "Instance has been closed." }
    }

    @Synchronized
    override fun close() {
        if (isClosed) return

        // Cancelling runs while isClosed is still false; afterwards ensureOpen would throw, and
        // the job would be logged but not cancelled.
        cancelPendingReplan()
        networkStateProvider.removeNetworkStateUpdateListener(networkListener)
        isClosed = true
    }

    @Synchronized
    fun shouldReplan(snapshot: NavigationSnapshot): Boolean {
        ensureOpen()
        // No trip means nothing to replan. A deviated trip goes on only under Automatic mode; a
        // trip that has not deviated reaches the checks below whatever the mode.
        val tripSnapshot = snapshot.tripSnapshot ?: return false
        if (tripSnapshot.hasDeviated &&
            snapshot.configurationSnapshot.deviationReplanningMode != DeviationReplanningMode.Automatic
        ) {
            return false
        }

        // All four conditions must hold and are checked in order, so the engine is asked only when
        // active, no job is running (a null job counts as not running) and no replanned route is
        // pending.
        return isActive &&
            !routeReplanningInvoker.lock.withLock { routeReplanningInvoker.job?.isActive == true } &&
            tripSnapshot.pendingReplannedRoute == null &&
            engineRegistry.routeReplanningEngine.shouldReplan(snapshot)
    }

    /**
     * Not synchronized on the controller. Any failure, including the IllegalStateException after
     * close, is logged instead of thrown. On success, job and currentContext are null and attempt
     * is 1.
     */
    fun cancelPendingReplan() {
        try {
            ensureOpen()
            routeReplanningInvoker.lock.withLock {
                routeReplanningInvoker.job?.cancel()
                routeReplanningInvoker.currentContext = null
                routeReplanningInvoker.job = null
                routeReplanningInvoker.attempt = 1
            }
        } catch (t: Throwable) {
            Logger.w(logTag, null, CancelReplanningFailureMessage(t))
        }
    }

    companion object {
        val logTag = ReplanController::class

        /**
         * Returns a copy of the replanned route with its depart instruction removed. It passes the
         * current distance along the active route and the active route's guidance language, which
         * is null when plannedWith or its guidance options are missing.
         */
        fun withoutDepartInstruction(
            replannedRoute: ReplannedRoute,
            navigationSnapshotFactory: NavigationSnapshotFactory,
        ): ReplannedRoute {
            val routeInitialOffset =
                navigationSnapshotFactory
                    .context
                    .routeSession
                    .getRouteProgress()
                    .distanceAlongRoute
            return replannedRoute.copy(
                route =
                    replannedRoute.route.removeDepartInstruction(
                        distanceAlongRoute = routeInitialOffset,
                        oldLanguage =
                            navigationSnapshotFactory
                                .context
                                .routeSession
                                .route
                                .plannedWith
                                ?.guidanceOptions
                                ?.language,
                    ),
            )
        }
    }
}
