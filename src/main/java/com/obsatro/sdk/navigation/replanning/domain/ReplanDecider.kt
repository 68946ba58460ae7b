/*
 * Decides which kind of route replan, if any, a navigation snapshot calls for, and returns it as a
 * ReplanType. determineReplanAction tests its conditions in a fixed priority order, and the first
 * match wins: no trip, deviation, follow-ups to an earlier back-to-route or forced refresh,
 * closeness to the end of guidance, a changed stop after an uncharged charging stop, a language
 * change, a periodic update, a data-source mismatch and ongoing guidance. The result depends on
 * earlier calls. The cached last result drives the follow-up branches, and the stop tracker is
 * rewritten whenever its branch is reached. lastRouteUpdate is read here but never assigned in
 * this class.
 */
package com.obsatro.sdk.navigation.replanning.domain

import com.obsatro.quantity.Distance
import com.obsatro.sdk.common.collections.binarySearchByNearest
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.RouteReplanningStatus
import com.obsatro.sdk.navigation.RouteSnapshot
import com.obsatro.sdk.navigation.activeRouteDataSource
import com.obsatro.sdk.navigation.common.isCharged
import com.obsatro.sdk.navigation.datastoreselection.NavigationDataSource
import com.obsatro.sdk.navigation.featuretoggle.HybridOnlineFirstBackToRouteFeature
import com.obsatro.sdk.navigation.featuretoggle.HybridOnlineFirstSynchronousFallbackFeature
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason
import com.obsatro.sdk.navigation.replanning.RouteUpdateMode
import com.obsatro.sdk.navigation.routereplanner.common.currentRoute
import com.obsatro.sdk.routing.ComputationSource
import com.obsatro.sdk.routing.options.calculation.ReconstructionMode
import com.obsatro.sdk.routing.route.Route
import com.obsatro.sdk.routing.route.instruction.arrival.ArrivalInstruction
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

internal class ReplanDecider(
    private val updateMode: RouteUpdateMode,
    private val minRouteAge: Duration,
    private val minRemainingTime: Duration,
    val timeProvider: SystemTimeProvider,
) {
    /**
     * When this names the same route id as the active route, its timestamp can move the start of
     * the route-age window later than the route's own modification time.
     */
    var lastRouteUpdate: ReplanAttempt? = null
    /**
     * Besides short-circuiting a repeated snapshot, this carries the previous decision that the
     * BackToRoute and ForceRefresh follow-up branches test.
     */
    private var lastResult = ReplanCheckerCache(null, ReplanType.None)
    /**
     * Holds the next stop and route id seen the last time the stop-change branch was evaluated.
     */
    private val waypointTracker = ReplanTarget()

    fun determineReplanAction(navigationSnapshot: NavigationSnapshot): ReplanType {
        // Returning early here also skips the stop-tracker update, so an equal snapshot never
        // advances that state twice.
        if (lastResult.navigationSnapshot == navigationSnapshot) {
            return lastResult.replanAction
        }
        val tripSnapshot = navigationSnapshot.tripSnapshot
        val replanAction = when {
            tripSnapshot == null ->
                ReplanType.None

            // Because && binds tighter than ||, the last group reads as (a leg has supporting
            // points and the reconstruction mode is null or Track) or (at most one deviation
            // replan in the last three minutes). For example, deviation replans one and two
            // minutes ago give a count of 2, so that arm fails.
            tripSnapshot.hasDeviated &&
                (navigationSnapshot.configurationSnapshot.dataSourceSelection != null || navigationSnapshot.activeRouteDataSource() == NavigationDataSource.Offline) &&
                FeatureToggleController.isEnabled(HybridOnlineFirstBackToRouteFeature) &&
                (
                    navigationSnapshot.tripSnapshot!!.activeRoute.routePlan.routePlanningOptions.routeLegOptions.any { it.supportingPoints.isNotEmpty() } &&
                        listOf<ReconstructionMode?>(null, ReconstructionMode.Track).contains(navigationSnapshot.tripSnapshot!!.activeRoute.routePlan.routePlanningOptions.reconstructionMode) ||
                        (timeProvider.currentTimeMillis() - 3.minutes.inWholeMilliseconds).let { threshold ->
                            navigationSnapshot.historySnapshot.replanHistory.filter {
                                // The threshold is currentTimeMillis minus 180000 ms, and the
                                // comparison is strict, so an entry exactly three minutes old is
                                // not counted.
                                it.timestamp > threshold
                            }.count { it.reason == RouteReplanningReason.Deviation } <= 1
                        }
                    ) -> {
                ReplanType.BackToRoute
            }

            // A deviation that does not qualify for BackToRoute always gets a full replan.
            tripSnapshot.hasDeviated ->
                ReplanType.FullReplan

            // After a BackToRoute decision, this asks for a refresh once the newest history entry
            // is a successful deviation replan that produced the active route and the current
            // route was not computed online.
            lastResult.replanAction == ReplanType.BackToRoute &&
                navigationSnapshot.historySnapshot.replanHistory.lastOrNull()
                ?.takeIf { it.reason == RouteReplanningReason.Deviation }
                ?.takeIf { backToRouteReplan ->
                    backToRouteReplan.status is RouteReplanningStatus.Success &&
                        (backToRouteReplan.status as RouteReplanningStatus.Success).replannedRouteId == navigationSnapshot.tripSnapshot?.activeRoute?.routePlan?.route?.id &&
                        navigationSnapshot.currentRoute.computationSource !is ComputationSource.Online
                } != null -> {
                ReplanType.ForceRefresh
            }

            // Repeats ForceRefresh while the newest entry is a failed replan with reason
            // Invalidated. It stops once that entry succeeds or another reason is logged.
            lastResult.replanAction == ReplanType.ForceRefresh &&
                navigationSnapshot.historySnapshot.replanHistory.lastOrNull()
                ?.takeIf { requestedForcedRefreshReplan ->
                    requestedForcedRefreshReplan.reason == RouteReplanningReason.Invalidated &&
                        requestedForcedRefreshReplan.status is RouteReplanningStatus.Failure
                } != null -> {
                ReplanType.ForceRefresh
            }

            // Fires when fewer than 3 km remain to the last instruction of the last leg that has
            // instructions. For example, with that instruction at 120 km and 118.5 km driven, 1.5
            // km remain, so AdvanceGuidanceProgress is returned. If no leg has instructions, this
            // is false.
            tripSnapshot.activeRoute.routePlan.routePlanningOptions.guidanceOptions != null &&
                hasActiveGuidance(navigationSnapshot) &&
                navigationSnapshot.tripSnapshot!!.activeRoute.routeProgress.distanceAlongRoute.let { distanceAlongRoute ->
                    navigationSnapshot.currentRoute.legs.lastOrNull { it.instructions.isNotEmpty() }
                        ?.instructions?.last()
                        ?.let { lastInstruction ->
                            lastInstruction.routeOffset - distanceAlongRoute
                        }?.let { it < advanceGuidanceDistance } ?: false
                } -> {
                ReplanType.AdvanceGuidanceProgress
            }

            // Replan when the next stop changed on the same route and the previous charging stop
            // was left without reaching its target charge.
            navigationSnapshot.tripSnapshot!!.activeRoute.let { activeRoute ->
                val nextStop = activeRoute.nextWaypoint
                val newRoute = activeRoute.routePlan.route.id
                // True only on the same route id, when the next stop differs from the remembered
                // one (or has become null while one was remembered) and the remembered stop has a
                // target charge the vehicle has not reached. On the first evaluation for a new
                // route this is always false and only records the state.
                val nextStopContinuous = waypointTracker.routeId == newRoute &&
                    (
                        if (nextStop != null) {
                            // A different stop id in the same charging park counts as the same
                            // stop.
                            !(nextStop.id == waypointTracker.stop?.id || (nextStop.chargingInformation != null && nextStop.chargingInformation?.chargingParkUuid == waypointTracker.stop?.chargingInformation?.chargingParkUuid))
                        } else {
                            waypointTracker.stop != null
                        }
                        ) &&
                    waypointTracker.stop?.chargingInformation?.let {
                        !navigationSnapshot.vehicleProfile.isCharged(it.targetCharge)
                    } ?: false
                // The tracker is overwritten whether or not the branch matched, and only after the
                // old values were compared.
                waypointTracker.stop = nextStop
                waypointTracker.routeId = newRoute
                nextStopContinuous
            } -> {
                ReplanType.ContinuousReplan
            }

            // A null guidance option or null language gives false.
            tripSnapshot.activeRoute.routePlan.routePlanningOptions.guidanceOptions?.language?.let { it != navigationSnapshot.configurationSnapshot.language } ?: false -> {
                ReplanType.LanguageChangeReplan
            }
            updateMode == RouteUpdateMode.Enabled && tripSnapshot.activeRoute.let { activeRoute ->
                val currentTimestamp = timeProvider.elapsedRealtime()
                val instant = activeRoute.routePlan.route.modificationHistory.lastUpdate.timestampInMillis
                // For example, a route modified at 10000 with a same-route lastRouteUpdate at
                // 25000 and the clock at 85000 gives elapsed 60000, which meets a one-minute
                // minRouteAge.
                val elapsed = currentTimestamp - (
                    lastRouteUpdate?.let { lastUpdate ->
                        if (lastUpdate.activeRouteId == activeRoute.routePlan.route.id.value.value) {
                            instant.coerceAtLeast(lastUpdate.timestampInMillis)
                        } else {
                            instant
                        }
                    } ?: instant
                    )
                // With no better proposal, the replan proceeds once the age and remaining-time
                // checks pass.
                elapsed >= minRouteAge.inWholeMilliseconds &&
                    activeRoute.routeProgress.remainingTime > minRemainingTime &&
                    tripSnapshot.betterProposal?.let { proposal ->
                        val forkDelay = activeRoute.calculateForkDelay(proposal.routePlan.route)
                            ?: proposal.calculateForkDelay(activeRoute.routePlan.route)
                        // A missing fork point is logged and still allows the replan.
                        if (forkDelay == null) {
                            Logger.e(replanActionClass, message = {
                                "No fork point found between better proposal ${proposal.routePlan.route.id} " +
                                    "and active route ${activeRoute.routePlan.route.id}"
                            })
                            true
                        } else {
                            // For example, a 50 s delay meets the 45 s minimum, while 30 s does
                            // not.
                            forkDelay >= minProposalImprovement
                        }
                    } ?: true
            } -> ReplanType.ContinuousReplan
            // Only with the feature on: an offline-computed route while Tilestore is expected, or
            // a non-offline route while Offline is expected. A null selection yields false.
            let {
                val dataSourceSelection = navigationSnapshot.configurationSnapshot.dataSourceSelection
                val activeRouteCalculatedWithLocalData = tripSnapshot.activeRoute.routePlan.route.computationSource is ComputationSource.Offline

                if (FeatureToggleController.isEnabled(HybridOnlineFirstSynchronousFallbackFeature)) {
                    Logger.d(replanActionClass, message = {
                        "Expected data source: ${dataSourceSelection?.expectedDataSource}, " +
                            "active route calculated with local data: $activeRouteCalculatedWithLocalData"
                    })

                    if (activeRouteCalculatedWithLocalData) {
                        dataSourceSelection?.expectedDataSource == NavigationDataSource.Tilestore
                    } else {
                        dataSourceSelection?.expectedDataSource == NavigationDataSource.Offline
                    }
                } else {
                    false
                }
            } -> ReplanType.ContinuousReplan

            // Ongoing guidance advances progress even when far from the end.
            hasActiveGuidance(navigationSnapshot) -> {
                ReplanType.AdvanceGuidanceProgress
            }

            else -> {
                ReplanType.None
            }
        }
        // Every outcome is cached, None included.
        lastResult = ReplanCheckerCache(
            navigationSnapshot,
            replanAction,
        )
        return replanAction
    }

    // Travel time from the current position to the fork point with the given route.
    private fun RouteSnapshot.calculateForkDelay(route: Route): Duration? {
        // forkPoint.index indexes this route's routePoints, not the other route's.
        val forkPoint =
            this.routePlan.route.forkPoints.firstOrNull { it.forkingRouteId == route.id } ?: return null

        val positionAlongTheRoute = this.routeProgress.distanceAlongRoute
        // Takes the route point nearest the current distance, with ties going to the left one, and
        // subtracts its travel time from the fork point's. For example, 420 s minus 300 s gives
        // 120 s. A fork behind the position gives a negative value.
        return this.routePlan.route.routePoints.binarySearchByNearest(
            positionAlongTheRoute,
            { routeOffset },
            { left, right ->
                if (abs((left.routeOffset - positionAlongTheRoute).inMeters()) <=
                    abs((right.routeOffset - positionAlongTheRoute).inMeters())
                ) {
                    left
                } else {
                    right
                }
            },
        )?.let { routePoint ->
            this.routePlan.route.routePoints[forkPoint.index].travelTime - routePoint.travelTime
        }
    }

    companion object {
        /**
         * Used as the log tag for both log calls.
         */
        private val replanActionClass = ReplanType::class
        private val minProposalImprovement = 45.seconds
        /**
         * Threshold for the remaining-distance check in determineReplanAction.
         */
        private val advanceGuidanceDistance = Distance.kilometers(3)

        /**
         * Needs guidance options and at least one leg with instructions. If the final leg has no
         * instructions, lastInstruction is null and the result is true.
         */
        fun hasActiveGuidance(snapshot: NavigationSnapshot): Boolean {
            val tripSnapshot = snapshot.tripSnapshot ?: return false
            val activeRoute = tripSnapshot.activeRoute ?: return false
            val guidanceOptions = activeRoute.routePlan.routePlanningOptions.guidanceOptions ?: return false
            val route = activeRoute.routePlan.route ?: return false
            if (!route.legs.any { it.instructions.isNotEmpty() }) return false
            val lastInstruction = route.legs.lastOrNull()?.instructions?.lastOrNull()
            return lastInstruction !is ArrivalInstruction
        }
    }
}
