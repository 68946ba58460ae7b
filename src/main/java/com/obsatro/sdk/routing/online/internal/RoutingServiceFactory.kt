package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.common.time.SystemClockTimeProvider

/**
 * Creates the online route planner from the owner's API client.
 */
internal class RoutingServiceFactory(
    private val owner: OnlineRoutingDependencies,
    private val timeProvider: SystemClockTimeProvider,
) : () -> OnlineRoutePlanner3 {
    /**
     * Reading apiClientLazy.value builds the API client here if it has not been created yet.
     */
    override fun invoke(): OnlineRoutePlanner3 = OnlineRoutePlanner3(
        owner.apiClientLazy.value,
        timeProvider,
    )
}
