// Stand-in for the first commit's DefaultReplanningRetryPolicy.java, which can't be built (it names a class no file
// holds and Duration members the standard library lacks; kept-out.txt says why): the default replanning retry delays.
package com.obsatro.sdk.navigation.replanning

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Doubles the delay with every attempt, from 2 s, up to [maxRetryDelay]; no delay before the first.
 */
public class DefaultReplanningRetryPolicy(public val maxRetryDelay: Duration) : ReplanningRetryPolicy {
    override fun calculateRetryDelay(attempt: Int): Duration =
        if (attempt <= 0) {
            Duration.ZERO
        } else {
            (Math.pow(2.0, attempt.toDouble()) * 1000L).toLong()
                .coerceAtMost(maxRetryDelay.inWholeMilliseconds)
                .toDuration(DurationUnit.MILLISECONDS)
        }
}
