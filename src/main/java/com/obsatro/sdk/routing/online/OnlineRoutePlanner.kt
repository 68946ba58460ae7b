/*
 * Plans routes by sending options to a lazily created online routing service, either blocking on
 * the caller's thread or in a coroutine whose results come back through callbacks. The
 * asynchronous path does the service call on a background dispatcher, then returns to the
 * planner's own scope, which runs on the main dispatcher by default, for the final callback. Route
 * increments are computed by re-planning the existing route's geometry with full route
 * information. Closing cancels that scope, and after it the planning methods throw.
 */
package com.obsatro.sdk.routing.online

import android.content.Context
import android.net.Uri
import android.os.Looper
import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.featuretoggle.TomTomOrbisMapFeature
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.routing.BackToRouteCallback
import com.obsatro.sdk.routing.BackToRouteResponse
import com.obsatro.sdk.routing.RoutePlanner
import com.obsatro.sdk.routing.RoutePlanningCallback
import com.obsatro.sdk.routing.RoutePlanningResponse
import com.obsatro.sdk.routing.RoutingFailure
import com.obsatro.sdk.routing.online.common.context.TomTomRoutingConfigurator
import com.obsatro.sdk.routing.online.internal.OnlineRoutingDependencies
import com.obsatro.sdk.routing.options.BackToRouteOptions
import com.obsatro.sdk.routing.options.RouteInformationMode
import com.obsatro.sdk.routing.options.RouteLegOptions
import com.obsatro.sdk.routing.options.RoutePlanningOptions
import com.obsatro.sdk.routing.options.calculation.ReconstructionMode
import com.obsatro.sdk.routing.options.guidance.RouteIncrementOptions
import com.obsatro.sdk.routing.route.Route
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * The main implementation of the [RoutePlanner].
 * Use online routing engines to calculate routes.
 */
class OnlineRoutePlanner internal constructor(
    private val routingContext: OnlineRoutingDependencies,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val coroutineScope: CoroutineScope = CoroutineScope(
        mainDispatcher + CoroutineName(ONLINE_ROUTE_PLANNER_LOG_TAG),
    ),
) : RoutePlanner {

    /**
     * Set only by close; checked by both planRoute overloads and advanceGuidanceProgress.
     */
    private var closed: Boolean = false

    init {
        Logger.i(
            ONLINE_ROUTE_PLANNER_LOG_TAG,
        ) { "Creating an instance of OnlineRoutePlanner" }
    }

    /**
     * check throws IllegalStateException with this message, so calls after close fail instead of
     * launching into the cancelled scope.
     */
    private fun checkNotClosed() {
        check(!closed) {
            "Cannot interact with the OnlineRoutePlanner because it has been closed."
        }
    }

    /**
     * Returns at once. Routes arrive through onRoutePlanned and the overall outcome through
     * onSuccess or onFailure.
     */
    override fun planRoute(
        routePlanningOptions: RoutePlanningOptions,
        callback: RoutePlanningCallback,
    ): Cancellable {
        checkNotClosed()
        var routePlanningCallback: RoutePlanningCallback? = callback
        // The final onSuccess or onFailure is reached through this weak reference, which reads
        // from the local variable cleared when the job completes.
        val weakCallback = WeakReference(routePlanningCallback)

        val job = coroutineScope.launch {
            // The service call and the onRoutePlanned calls run on the background dispatcher. Only
            // the final callback runs on the scope's dispatcher.
            val result = withContext(dispatcher) {
                val routePlanningResponse = routingContext.serviceLazy.value.planRoute(
                    routePlanningOptions = routePlanningOptions,
                )

                if (routePlanningResponse.isSuccess()) {
                    // Each planned route is reported before onSuccess; a failed response reports
                    // no routes and goes straight to onFailure.
                    routePlanningResponse.value().routes.forEach { route ->
                        callback.onRoutePlanned(route)
                    }
                }
                routePlanningResponse
            }
            // If the referenced callback has been collected, the outcome is dropped silently.
            weakCallback.get()?.let { planningCallback ->
                when (result) {
                    is Result.Success -> planningCallback.onSuccess(result.value())
                    is Result.Failure -> planningCallback.onFailure(result.failure())
                }
            }
        }
        // Drop the strong reference to the callback once the job has finished.
        job.invokeOnCompletion { routePlanningCallback = null }

        // Cancelling the job after the service call but before the final callback stops onSuccess
        // and onFailure from running, because withContext throws on return into a cancelled job.
        return Cancellable { job.cancel() }
    }

    /**
     * Blocks the calling thread for the whole network request, so it should not be called on the
     * main thread.
     */
    override fun planRoute(
        routePlanningOptions: RoutePlanningOptions,
    ): Result<RoutePlanningResponse, RoutingFailure> {
        checkNotClosed()

        // The service is built on first use and shared by every planning call on this instance.
        return routingContext.serviceLazy.value
            .planRoute(routePlanningOptions = routePlanningOptions)
    }

    override fun advanceGuidanceProgress(
        routeIncrementOptions: RouteIncrementOptions,
    ): Result<Route, RoutingFailure> {
        checkNotClosed()

        // With the map feature toggle enabled, this fails at once without contacting the service.
        if (FeatureToggleController.isEnabled(TomTomOrbisMapFeature)) {
            return Result.failure(
                RoutingFailure.IncrementRouteContentsFailure(
                    message = "Route contents incremental computation is not supported " +
                        "for online mode with Orbis.",
                ),
            )
        } else {
            // Re-plans with the route's own leg points as supporting points, reconstruction mode
            // Route and Complete information, so the service rebuilds the same path with full
            // contents.
            val routeIncrementResponse = routingContext.serviceLazy.value
                .planRoute(
                    routePlanningOptions = routeIncrementOptions.planningOptions.copy(
                        mode = RouteInformationMode.Complete,
                        reconstructionMode = ReconstructionMode.Route,
                        routeLegOptions = routeIncrementOptions.route.legs.mapIndexed { index, leg ->
                            RouteLegOptions(
                                supportingPoints = leg.points,
                                chargingInformation = routeIncrementOptions.route
                                    .routeStops[index + 1].chargingInformation,
                            )
                        },
                    ),
                )

            // The rebuilt route keeps the incoming route's id, so callers can treat it as the same
            // route with more contents.
            return when (routeIncrementResponse) {
                is Result.Success -> Result.success(
                    routeIncrementResponse.value().routes.first()
                        .copy(id = routeIncrementOptions.route.id),
                )
                is Result.Failure -> Result.failure(routeIncrementResponse.failure())
            }
        }
    }

    override fun backToRoute(
        backToRouteOptions: BackToRouteOptions,
        callback: BackToRouteCallback,
    ): Cancellable {
        callback.onFailure(
            RoutingFailure.InternalFailure(
                message = "Not yet implemented",
            ),
        )
        return Cancellable {}
    }

    override fun backToRoute(
        backToRouteOptions: BackToRouteOptions,
    ): Result<BackToRouteResponse, RoutingFailure> {
        return Result.failure(
            RoutingFailure.InternalFailure(
                message = "Not yet implemented",
            ),
        )
    }

    /**
     * Blocks the caller until running jobs have finished cancelling, except on the main thread,
     * where the jobs are cancelled without waiting. A second call only logs.
     */
    override fun close(): Unit = runBlocking {
        // Enter and exit are logged so that a close that blocks shows up in the logs.
        Logger.i(ONLINE_ROUTE_PLANNER_LOG_TAG) { "> OnlineRoutePlanner::close()" }

        if (closed) {
            Logger.i(ONLINE_ROUTE_PLANNER_LOG_TAG) { "OnlineRoutePlanner has already been closed." }
            return@runBlocking
        }

        // Cancels every job launched by planRoute; their onRoutePlanned and final callbacks may
        // still be in flight.
        coroutineScope.cancel()
        // Jobs resume on the main thread to finish cancelling, so the main thread does not wait.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, this waits until the scope's job and its children finish, so no
            // callback runs after close returns.
            coroutineScope.coroutineContext[Job]?.cancelAndJoin()
        }
        // Set after cancellation, so a concurrent planRoute can still pass checkNotClosed and
        // launch into the cancelled scope, where it never runs.
        closed = true

        Logger.i(ONLINE_ROUTE_PLANNER_LOG_TAG) { "< OnlineRoutePlanner::close()" }
    }

    companion object {
        /**
         * Also used as the coroutine name of the default scope.
         */
        const val ONLINE_ROUTE_PLANNER_LOG_TAG: String = "OnlineRoutePlanner"

        /**
         * Creates an instance of [RoutePlanner] implemented with
         * the online routing engine.
         *
         * @param context Android context for the [OnlineRoutePlanner].
         * @param apiKey Your API key.
         * @param apiUri Optional API URI specifying the host that is used for API calls.
         * If not specified, the default host is used.
         * @return An instance of [RoutePlanner].
         */
        @JvmStatic
        public fun create(
            context: Context,
            apiKey: String,
            apiUri: Uri? = null,
        ): RoutePlanner {
            // Builds the routing configuration from the key and optional host, then uses the
            // default IO and main dispatchers.
            return OnlineRoutePlanner(
                routingContext = OnlineRoutingDependencies(
                    context = context,
                    config = TomTomRoutingConfigurator(
                        context = context,
                        apiKey = apiKey,
                        apiUri = apiUri,
                    ).routingConfig,
                    timeProvider = SystemClockTimeProvider(),
                ),
            ).also {
                Logger.i(ONLINE_ROUTE_PLANNER_LOG_TAG) { "Created $it" }
            }
        }
    }

    /**
     * Identity is hash-based only, so log lines can tell instances apart without printing the
     * configuration or key.
     */
    override fun toString(): String {
        return "OnlineRoutePlanner@${hashCode()}"
    }
}
