// Stand-in for a missing part of the SDK: how long to wait before retrying a failed replan.
package com.obsatro.sdk.navigation.replanning

import kotlin.time.Duration

/**
 * Gives the delay before replan attempt number [attempt].
 */
public interface ReplanningRetryPolicy {
    public fun calculateRetryDelay(attempt: Int): Duration
}
