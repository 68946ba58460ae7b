package com.obsatro.sdk.navigation.replanning

import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.replanning.application.RouteReplanningProposals
import com.obsatro.sdk.navigation.replanning.domain.DefaultRouteProposalSelector
import com.obsatro.sdk.navigation.replanning.domain.ReplanDecider
import com.obsatro.sdk.navigation.routereplanner.RouteReplanner
import kotlin.jvm.JvmStatic

/**
 * Provides factory methods to create a [RouteReplanningEngine].
 */
object RouteReplanningEngineFactory {
    /**
     * Create a [RouteReplanningEngine] with default [RouteReplanningEngineOptions].
     *
     * @param routeReplanner route replanner with which the engine will request for a replan.
     *
     * @return [RouteReplanningEngine] new instance of a route replanning engine.
     */
    @JvmStatic
    fun create(routeReplanner: RouteReplanner): RouteReplanningEngine =
        create(routeReplanner, RouteReplanningEngineOptions())

    /**
     * Create a [RouteReplanningEngine] with the default [RouteProposalSelector].
     *
     * @param routeReplanner route replanner with which the engine will request for a replan.
     * @param options options to specify engine behaviour.
     *
     * @return [RouteReplanningEngine] new instance of a route replanning engine.
     */
    @JvmStatic
    fun create(
        routeReplanner: RouteReplanner,
        options: RouteReplanningEngineOptions,
    ): RouteReplanningEngine = create(routeReplanner, options, DefaultRouteProposalSelector())

    /**
     * Create a [RouteReplanningEngine].
     *
     * @param routeReplanner route replanner with which the engine will request for a replan.
     * @param options options to specify engine behaviour.
     * @param routeProposalSelector custom route proposal selector.
     *
     * @return [RouteReplanningEngine] new instance of a route replanning engine.
     */
    @JvmStatic
    fun create(
        routeReplanner: RouteReplanner,
        options: RouteReplanningEngineOptions,
        routeProposalSelector: RouteProposalSelector,
    ): RouteReplanningEngine = create(routeReplanner, options, SystemClockTimeProvider(), routeProposalSelector)

    /**
     * Create a [RouteReplanningEngine].
     *
     * @param routeReplanner route replanner with which the engine will request for a replan.
     * @param options options to specify engine behaviour.
     * @param timeProvider provides current time.
     * @param routeProposalSelector custom route proposal selector.
     *
     * @return [RouteReplanningEngine] new instance of a route replanning engine.
     */
    @JvmStatic
    internal fun create(
        routeReplanner: RouteReplanner,
        options: RouteReplanningEngineOptions,
        timeProvider: SystemTimeProvider,
        routeProposalSelector: RouteProposalSelector,
    ): RouteReplanningEngine {
        // Each public overload fills in one default and delegates down to this one. Only this
        // internal overload accepts a time provider, so the public ones always use
        // SystemClockTimeProvider. Three option values and the time provider go to ReplanDecider.
        // The selector and the replanner are passed to RouteReplanningProposals beside it.
        val routeReplanningProposals =
            RouteReplanningProposals(
                ReplanDecider(
                    options.routeUpdateMode,
                    options.replanRouteInterval,
                    options.validRemainingRouteDuration,
                    timeProvider,
                ),
                routeProposalSelector,
                routeReplanner,
            )

        // `also` logs the engine after it has been built, so the message can name the instance,
        // and then returns that same engine.
        return DefaultRouteReplanningEngine(routeReplanningProposals).also {
            Logger.i(TAG) {
                "SDK Info: " +
                    "Created $it " +
                    "with $routeReplanner, " +
                    "$options and " +
                    "$routeProposalSelector."
            }
        }
    }

    /**
     * The tag is the factory's KClass, not a String.
     */
    private val TAG = RouteReplanningEngineFactory::class
}
