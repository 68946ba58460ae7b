package com.obsatro.sdk.routing.online.internal

import com.obsatro.sdk.common.time.SystemClockTimeProvider

/**
 * Creates the online route planner from the owner's API client.
 */
internal class RoutingServiceFactory(
    private val owner: OnlineRoutingDependencies,
    private val timeProvider: SystemClockTimeProvider,
) : () -> RoutingService {
    /**
     * Reading apiClientLazy.value builds the API client here if it has not been created yet.
     */
    override fun invoke(): RoutingService = RoutingService(
        owner.apiClientLazy.value,
        timeProvider,
    )
}
