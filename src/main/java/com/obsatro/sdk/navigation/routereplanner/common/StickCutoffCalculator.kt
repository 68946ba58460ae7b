package com.obsatro.sdk.navigation.routereplanner.common

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.RouteReplanningStatus
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason
import kotlin.math.pow

/**
 * Calculates the cutoff for the stick branch part of route, that can be refreshed.
 * The cutoff distance grows exponentially with each consecutive deviation, i.e. a deviation
 * happening before MAXIMUM_CONSEQUENT_DEVIATION_DISTANCE along the current route.
 * The cutoff is ZERO when the trip starts or a refresh is forced.
 */
class StickCutoffCalculator {
    companion object {
        private const val CUTOFF_EXP_GROWTH_RATE = 2.0
        private val CUTOFF_BASE_DISTANCE: Distance = Distance.meters(1000)
        private val MAXIMUM_CONSEQUENT_DEVIATION_DISTANCE: Distance = Distance.meters(1000)
    }

    /**
     * The calculator is stateful: each result depends on the deviation count left by earlier
     * calls.
     */
    private var consequentDeviation: Int = 0

    fun calculate(navigationSnapshot: NavigationSnapshot): Distance =
        when {
            // The driven distance must be exactly zero. This check runs first, so isForceRefresh,
            // and its !!, is never reached at trip start.
            isNavigationStart(navigationSnapshot.historySnapshot.drivenDistance) ||
                isForceRefresh(navigationSnapshot) -> {
                consequentDeviation = 0
                Distance.ZERO
            }

            else -> {
                consequentDeviation = when {
                    // Strictly under 1000 m along the route counts as consecutive. Any position
                    // farther along resets the count, which yields the base 1000 m cutoff.
                    isConsequentDeviation(navigationSnapshot.currentRouteProgress.distanceAlongRoute) -> consequentDeviation + 1
                    else -> 0
                }
                // The counter is incremented before use, so consecutive deviations give 1 → 2000
                // m, 2 → 4000 m, 3 → 8000 m. There is no upper bound.
                CUTOFF_BASE_DISTANCE * CUTOFF_EXP_GROWTH_RATE.pow(consequentDeviation)
            }
        }

    private fun isNavigationStart(drivenDistance: Distance): Boolean = drivenDistance.isZero()

    private fun isForceRefresh(navigationSnapshot: NavigationSnapshot): Boolean =
        navigationSnapshot
            .tripSnapshot!!
            .run {
                when {
                    !hasDeviated -> {
                        // Only the most recent replan entry is examined; an empty history never
                        // forces a refresh.
                        navigationSnapshot.historySnapshot.replanHistory.lastOrNull().run {
                            val hasConsecutiveDeviationReplanHistorySucceeded =
                                this
                                    ?.takeIf { it.reason == RouteReplanningReason.Deviation }
                                    ?.takeIf { it.status is RouteReplanningStatus.Success }

                            val hasConsecutiveInvalidatedReplanHistoryFailed =
                                this
                                    ?.takeIf { it.reason == RouteReplanningReason.Invalidated }
                                    ?.takeIf { it.status is RouteReplanningStatus.Failure }

                            when {
                                // If the last replanning was a successful deviation replanning then a refresh is forced.
                                hasConsecutiveDeviationReplanHistorySucceeded != null -> true
                                // If the last replanning was a failed replanning for invalidation then a refresh is forced.
                                hasConsecutiveInvalidatedReplanHistoryFailed != null -> true
                                else -> false
                            }
                        }
                    }
                    else -> false
                }
            }

    private fun isConsequentDeviation(distanceAlongRoute: Distance): Boolean = distanceAlongRoute < MAXIMUM_CONSEQUENT_DEVIATION_DISTANCE
}
