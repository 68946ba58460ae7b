/*
 * Domain event that carries a newly calculated route progress to subscribers.
 */
package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.progress.RouteProgress

internal data class RouteProgressCalculated(
    val progress: RouteProgress,
) : DomainEvent()
