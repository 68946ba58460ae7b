package com.obsatro.sdk.navigation.orchestrator.domain.replan

import com.obsatro.sdk.navigation.replanning.ReplanningRetryPolicy

/**
 * A set of parameters configuring the mechanism of replanning.
 */
data class ReplanningConfiguration(
    /**
     * The policy controlling route replanning retries.
     */
    val replanningRetryPolicy: ReplanningRetryPolicy,
)
