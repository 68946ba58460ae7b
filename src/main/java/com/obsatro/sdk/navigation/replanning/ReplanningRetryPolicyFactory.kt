/*
 * Builds the default replanning retry policy, capping the retry delay at ten seconds unless a
 * caller passes another maximum.
 */
package com.obsatro.sdk.navigation.replanning

import kotlin.jvm.JvmStatic
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object ReplanningRetryPolicyFactory {
    @JvmStatic
    fun create(maxRetryDelay: Duration = DEFAULT_MAX_RETRY_DELAY): ReplanningRetryPolicy =
        DefaultReplanningRetryPolicy(maxRetryDelay)
    val DEFAULT_MAX_RETRY_DELAY = 10L.toDuration(DurationUnit.SECONDS)
}
