/*
 * Bundles featured routes, subscription status and link, and goal progress with achieved
 * milestones into one immutable value.
 */
package com.dralevel.tomtommultibrand.dto

import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType

data class HomeInfo(
    val featuredRoutes: List<RouteInfo>,
    val hasActiveSubscription: Boolean,
    val subscriptionUrl: String,
    val goalSet: Boolean,
    val goalPercentage: Float,
    val goalAmount: Float,
    val goalAmountString: String,
    val goalAchievements: List<MilestonesType>,
) {
    /**
     * The no-argument default has no routes, subscription or goal, zero amounts and empty strings.
     */
    constructor() : this(emptyList(), false, "", false, 0f, 0f, "", emptyList())
}
