/*
 * Picks a replanning strategy from the replan checker's verdict on a navigation snapshot and turns
 * its outcome into replanned routes or a typed engine failure. Each branch calls one route
 * replanner operation and converts its result to Either. Failures are wrapped with the reason that
 * branch stands for. Successes are either built directly as ReplannedRoute values or passed
 * through the proposals service's replanRoutes. The combined Either is turned back into a Result
 * at the end, and the checker is asked again on every call rather than caching its answer.
 */
package com.obsatro.sdk.navigation.replanning

import com.obsatro.sdk.common.Result
import com.obsatro.sdk.common.toEither
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.flatMapLeft
import com.obsatro.sdk.common.functional.mapRight
import com.obsatro.sdk.common.functional.toResult
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.RoutePlan
import com.obsatro.sdk.navigation.copy
import com.obsatro.sdk.navigation.featuretoggle.HybridOnlineFirstContinuousReplanningFeature
import com.obsatro.sdk.navigation.featuretoggle.HybridOnlineFirstSynchronousFallbackFeature
import com.obsatro.sdk.navigation.replanning.application.AdjustPlanningOptionsForUserWaypoints
import com.obsatro.sdk.navigation.replanning.application.RouteReplanningProposals
import com.obsatro.sdk.navigation.replanning.domain.ReplanAttempt
import com.obsatro.sdk.navigation.replanning.domain.ReplanType
import com.obsatro.sdk.routing.ComputationSource

/**
 * Holds no state of its own; the checker, replanner and route merging all come from the injected
 * proposals service.
 */
class DefaultRouteReplanningEngine internal constructor(
    private val routeReplanningService: RouteReplanningProposals
) : RouteReplanningEngine {

    /**
     * True for every action except None, but replan asks the checker again rather than reusing
     * this answer.
     */
    override fun shouldReplan(navigationSnapshot: NavigationSnapshot): Boolean =
        routeReplanningService.replanChecker.determineReplanAction(navigationSnapshot) != ReplanType.None

    /**
     * The ContinuousReplan, AdvanceGuidanceProgress and ForceRefresh branches force-unwrap
     * tripSnapshot, so they need a snapshot with an active trip.
     */
    override fun replan(
        navigationSnapshot: NavigationSnapshot
    ): Result<List<ReplannedRoute>, RouteReplanningEngineFailure> = when (
        routeReplanningService.replanChecker.determineReplanAction(navigationSnapshot)
    ) {
        // Reached when replan is called while the checker sees nothing to do; it returns a failure
        // instead of throwing.
        ReplanType.None -> Either.left(
            RouteReplanningEngineFailure.UnsupportedReplanningFailure(
                "Invalid replanning action"
            )
        )

        ReplanType.ContinuousReplan -> routeReplanningService.routeReplanner.update(navigationSnapshot)
            .apply {
                // apply runs on the raw result before conversion, so the attempt time and the
                // previously active route id are recorded whether the update succeeded or failed.
                routeReplanningService.replanChecker.lastRouteUpdate = ReplanAttempt(
                    routeReplanningService.replanChecker.timeProvider.elapsedRealtime(),
                    navigationSnapshot.tripSnapshot!!.activeRoute.routePlan.route.id.value.value,
                )
            }.toEither().flatMapLeft { failure ->
                Either.left(
                    RouteReplanningEngineFailure.ReplanningFailure(
                        failure,
                        RouteReplanningReason.Refresh
                    )
                )
            }.mapRight { response ->
                val existingRoute = navigationSnapshot.tripSnapshot!!.activeRoute.routePlan.route
                // Throws if the response carries no routes; only this first route's computation
                // source is compared below.
                val newRoute = response.routes.first()

                // With hybrid online-first replanning enabled, a switch between online and offline
                // computation sources means the current route was invalidated rather than refreshed.
                val reason = if (FeatureToggleController.isEnabled(
                        HybridOnlineFirstContinuousReplanningFeature
                    ) || FeatureToggleController.isEnabled(
                        HybridOnlineFirstSynchronousFallbackFeature
                    )
                ) {
                    // `is` binds tighter than `==`, so this compares two booleans: an offline
                    // existing route and an online new one give true == false, hence Invalidated,
                    // while two online routes give false == false, hence Refresh.
                    if (existingRoute.computationSource is ComputationSource.Offline ==
                        newRoute.computationSource is ComputationSource.Offline
                    ) {
                        RouteReplanningReason.Refresh
                    } else {
                        RouteReplanningReason.Invalidated
                    }
                } else {
                    // With both hybrid toggles off, a change of computation source is ignored and
                    // the update always counts as a refresh.
                    RouteReplanningReason.Refresh
                }

                // A refresh keeps the active plan's options, while an invalidation takes the
                // options the replanner returned; onlineRoute is null when there is no better
                // proposal.
                routeReplanningService.replanRoutes(
                    refreshedRoutes = response.routes,
                    reason = reason,
                    routePlanningOptions = if (reason == RouteReplanningReason.Refresh) {
                        navigationSnapshot.tripSnapshot!!.activeRoute.routePlan.routePlanningOptions
                    } else {
                        response.routePlanningOptions
                    },
                    onlineRoute = navigationSnapshot.tripSnapshot!!
                        .betterProposal?.routePlan?.route
                )
            }

        // Only the first returned route is kept, tagged Deviation with the options from the
        // response.
        ReplanType.BackToRoute -> routeReplanningService.routeReplanner.backToRoute(
            navigationSnapshot
        )
            .toEither()
            .mapRight { response ->
                listOf(
                    ReplannedRoute(
                        route = response.routes.first(),
                        replanningReason = RouteReplanningReason.Deviation,
                        routePlanningOptions = response.routePlanningOptions
                    )
                )
            }.flatMapLeft { failure ->
                Either.left(
                    RouteReplanningEngineFailure.ReplanningFailure(
                        failure,
                        RouteReplanningReason.Deviation
                    )
                )
            }

        // Unlike the other branches, this one keeps every route of the snapshot instead of only
        // the replanner's result.
        ReplanType.AdvanceGuidanceProgress ->
            routeReplanningService.routeReplanner.incrementRouteContents(navigationSnapshot)
                .toEither()
                .mapRight { response ->
                    val refreshedRoute = response.routes.first()

                    // Swaps in the refreshed route by id and leaves the rest unchanged: snapshot
                    // routes A and B with a response route carrying B's id give A and the new B.
                    // Every route gets the Increment reason and the active plan's options.
                    navigationSnapshot.routes.map { route ->
                        ReplannedRoute(
                            route = if (route.id == refreshedRoute.id) refreshedRoute else route,
                            replanningReason = RouteReplanningReason.Increment,
                            routePlanningOptions =
                                navigationSnapshot.tripSnapshot!!.activeRoute.routePlan.routePlanningOptions
                        )
                    }
                }.flatMapLeft { failure ->
                    Either.left(
                        RouteReplanningEngineFailure.ReplanningFailure(
                            failure,
                            RouteReplanningReason.Increment
                        )
                    )
                }

        // Success and failure are both tagged Deviation, the same reason BackToRoute uses.
        ReplanType.FullReplan -> routeReplanningService.routeReplanner.fullReplan(
            navigationSnapshot
        )
            .toEither()
            .mapRight { response ->
                listOf(
                    ReplannedRoute(
                        route = response.routes.first(),
                        replanningReason = RouteReplanningReason.Deviation,
                        routePlanningOptions = response.routePlanningOptions
                    )
                )
            }.flatMapLeft { failure ->
                Either.left(
                    RouteReplanningEngineFailure.ReplanningFailure(
                        failure,
                        RouteReplanningReason.Deviation
                    )
                )
            }

        // Same fullReplan call as FullReplan; only the LanguageChange reason differs.
        ReplanType.LanguageChangeReplan ->
            routeReplanningService.routeReplanner.fullReplan(navigationSnapshot)
                .toEither()
                .mapRight { response ->
                    listOf(
                        ReplannedRoute(
                            route = response.routes.first(),
                            replanningReason = RouteReplanningReason.LanguageChange,
                            routePlanningOptions = response.routePlanningOptions
                        )
                    )
                }.flatMapLeft { failure ->
                    Either.left(
                        RouteReplanningEngineFailure.ReplanningFailure(
                            failure,
                            RouteReplanningReason.LanguageChange
                        )
                    )
                }

        // Replans from a modified snapshot whose active plan keeps its route but has options
        // adjusted by AdjustPlanningOptionsForUserWaypoints. The merge step then receives the
        // snapshot's unadjusted options, not the adjusted ones or those in the response, under the
        // Invalidated reason.
        ReplanType.ForceRefresh ->
            routeReplanningService.routeReplanner.fullReplan(
                navigationSnapshot.copy(
                    tripSnapshot = navigationSnapshot.tripSnapshot!!.copy(
                        activeRoute = navigationSnapshot.tripSnapshot!!.activeRoute.copy(
                            routePlan = RoutePlan(
                                navigationSnapshot.tripSnapshot!!.activeRoute.routePlan.route,
                                AdjustPlanningOptionsForUserWaypoints(routeReplanningService)(
                                    navigationSnapshot.tripSnapshot!!.activeRoute.routePlan
                                )
                            )
                        )
                    )
                )
            )
                .toEither()
                .mapRight { response ->
                    routeReplanningService.replanRoutes(
                        refreshedRoutes = response.routes,
                        reason = RouteReplanningReason.Invalidated,
                        routePlanningOptions =
                            navigationSnapshot.tripSnapshot!!.activeRoute.routePlan.routePlanningOptions,
                        onlineRoute = navigationSnapshot
                            .tripSnapshot!!.betterProposal?.routePlan?.route
                    )
                }.flatMapLeft { failure ->
                    Either.left(
                        RouteReplanningEngineFailure.ReplanningFailure(
                            failure,
                            RouteReplanningReason.Invalidated
                        )
                    )
                }
    }.toResult()

    /**
     * Nothing is held to release, so closing has no effect.
     */
    override fun close() { // Does nothing
    }

    /**
     * Reports only the simple class name and hash code, with no snapshot or checker state.
     */
    override fun toString(): String = "${DefaultRouteReplanningEngine::class.java.simpleName}@${hashCode()}"
}
