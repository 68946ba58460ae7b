/*
 * Chooses the route that navigation continues with after a replan, given the refreshed current
 * route plan and at most one alternative. select starts from the refreshed route tagged Refresh.
 * It swaps in the alternative when the alternative's planning reason is OutOfRange or Blockage. It
 * also swaps it in when the reason is BetterProposal or Requested and either the refreshed route
 * is Primary or the alternative saves enough time against a delayed refreshed route. Every result
 * keeps the refreshed plan's routing options, and the thresholds are fixed companion constants
 * logged when an instance is created.
 */
package com.obsatro.sdk.navigation.replanning.domain

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.replanning.ReplannedRoute
import com.obsatro.sdk.navigation.replanning.RouteProposalSelector
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason
import com.obsatro.sdk.routing.route.ComputedAs
import com.obsatro.sdk.routing.route.PlanningReason
import com.obsatro.sdk.routing.route.Route
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class DefaultRouteProposalSelector : RouteProposalSelector {

    companion object {
        private val logTag = DefaultRouteProposalSelector::class
        /**
         * The refreshed route's traffic delay must reach at least this before a non-primary
         * refreshed route can be replaced.
         */
        private val minTrafficDelay = 10.minutes
        /**
         * The alternative must arrive at least this much earlier than the refreshed route; for
         * example, arrivals 360,000 ms apart give 6 minutes, which passes.
         */
        private val minTimeDifference = 5.minutes
    }

    init {
        Logger.i(
            logTag,
        ) {
            "SDK Info: Creating $this with " +
                "filtering parameters minTrafficDelay=$minTrafficDelay and " +
                "minTimeDifference=$minTimeDifference. " +
                "These parameters are used to select a better route only if the main route is suboptimal."
        }
    }

    override fun select(
        refreshedRoutePlan: RoutePlan,
        alternatives: List<Route>,
    ): ReplannedRoute {
        val refreshedRoute = refreshedRoutePlan.route
        val refreshedRoutePlanningOptions = refreshedRoutePlan.routePlanningOptions
        // This is the default result, and each branch below may overwrite it; rejected or
        // unsupported alternatives leave it unchanged.
        var replannedRoute =
            ReplannedRoute(
                route = refreshedRoute,
                replanningReason = RouteReplanningReason.Refresh,
                routePlanningOptions = refreshedRoutePlanningOptions,
            )
        // With no alternative there is nothing to compare, so the refreshed route is kept.
        if (alternatives.isEmpty()) {
            return replannedRoute
        }

        // Only a single alternative is handled; more than one is logged as an error and the
        // refreshed route is kept rather than choosing among them.
        if (alternatives.size > 1) {
            Logger.e(logTag) {
                "The number of alternatives (${alternatives.size}) is different than expected (1)."
            }
            return replannedRoute
        }

        val proposalRoute = alternatives.first()

        val planningReason = proposalRoute.planningReason
        when {
            // OutOfRange and Blockage alternatives are taken unconditionally, with no delay or
            // arrival-time check.
            planningReason == PlanningReason.OutOfRange -> {
                Logger.i(
                    logTag,
                ) {
                    "An alternative route is selected due to the unreachable active route."
                }
                replannedRoute =
                    ReplannedRoute(
                        route = proposalRoute,
                        replanningReason = RouteReplanningReason.OutOfRange,
                        routePlanningOptions = refreshedRoutePlanningOptions,
                    )
            }

            planningReason == PlanningReason.Blockage -> {
                Logger.i(
                    logTag,
                ) {
                    "An alternative with less road blockage has been selected."
                }
                replannedRoute =
                    ReplannedRoute(
                        route = proposalRoute,
                        replanningReason = RouteReplanningReason.Blockage,
                        routePlanningOptions = refreshedRoutePlanningOptions,
                    )
            }

            planningReason == PlanningReason.BetterProposal ||
                planningReason == PlanningReason.Requested
            -> {
                // When the refreshed route was computed as Primary, the alternative replaces it
                // without the delay and time-difference checks.
                if (refreshedRoute.computedAs == ComputedAs.Primary) {
                    Logger.i(logTag) { "A better alternative has been selected." }
                    replannedRoute =
                        ReplannedRoute(
                            route = proposalRoute,
                            replanningReason = RouteReplanningReason.BetterFound,
                            routePlanningOptions = refreshedRoutePlanningOptions,
                        )
                } else {
                    // Check main route traffic delay. If main route has traffic delay than check for the time
                    // difference between main route and alternative arrival time.
                    val fulfillCriteria =
                        refreshedRoute.summary.trafficDelay >= minTrafficDelay &&
                            (
                                (
                                    refreshedRoute.summary.arrivalTimeWithZone
                                        .timeInMillis -
                                        proposalRoute.summary.arrivalTimeWithZone
                                            .timeInMillis
                                )
                                    .toDuration(DurationUnit.MILLISECONDS)
                                    >= minTimeDifference
                            )
                    // Both conditions must hold: a trafficDelay of 12 min with the alternative
                    // arriving 6 min earlier passes, while 8 min of delay fails whatever time is
                    // saved; a later-arriving alternative yields a negative difference and fails.
                    if (fulfillCriteria) {
                        Logger.i(logTag) { "A better alternative has been selected." }
                        replannedRoute =
                            ReplannedRoute(
                                route = proposalRoute,
                                replanningReason = RouteReplanningReason.BetterFound,
                                routePlanningOptions = refreshedRoutePlanningOptions,
                            )
                    } else {
                        // The alternative is rejected, so replannedRoute stays the Refresh
                        // default.
                        Logger.i(
                            logTag,
                        ) { "The given alternative is not better enough than the current route." }
                    }
                }
            }

            else -> {
                // Any other planning reason is only logged, and the refreshed route is returned.
                Logger.e(logTag) {
                    "The given alternative planning reason is not supported: ${proposalRoute.planningReason}"
                }
            }
        }

        return replannedRoute
    }

    /**
     * This is the identity-based name that the init log message prints through $this.
     */
    override fun toString(): String = "DefaultRouteProposalSelector@${hashCode()}"
}
