/*
 * Bundles what one replan run needs: the replanning context it executes, the retry policy that
 * spaces its retries, and the callback whose session receives the results.
 */
package com.obsatro.sdk.navigation.orchestrator.infrastructure.replan

import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplanContext as DomainReplanContext
import com.obsatro.sdk.navigation.orchestrator.domain.replan.ReplanningContext
import com.obsatro.sdk.navigation.replanning.ReplanningRetryPolicy

internal class ReplanContext(
    val action: ReplanningContext,
    val retryPolicy: ReplanningRetryPolicy,
    val callback: DomainReplanContext,
)
