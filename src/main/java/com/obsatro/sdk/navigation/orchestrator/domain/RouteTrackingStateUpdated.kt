/*
 * Domain event that carries the latest route tracking state to subscribers.
 */
package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.tracking.RouteTrackingState

internal data class RouteTrackingStateUpdated(
    val routeTrackingState: RouteTrackingState,
) : DomainEvent()
