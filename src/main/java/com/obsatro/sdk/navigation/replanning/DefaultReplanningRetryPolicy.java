/*
 * Computes the wait before each replanning retry as an exponential back-off in milliseconds,
 * capped by a configured maximum.
 */
package com.obsatro.sdk.navigation.replanning;

import kotlin.ranges.RangesKt;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class DefaultReplanningRetryPolicy implements ReplanningRetryPolicy {
    static {
        new DefaultReplanningRetryPolicy$Companion(null);
    }

    /**
     * A kotlin Duration held as its raw long; only its whole-millisecond value is used as the cap.
     */
    public final long maxRetryDelay;

    public DefaultReplanningRetryPolicy(long maxRetryDelay) {
        this.maxRetryDelay = maxRetryDelay;
    }

    /**
     * Attempt zero or below gives a zero delay. Otherwise the delay is 2^attempt seconds: attempt
     * 1 gives 2000 ms and attempt 3 gives 8000 ms, or 5000 ms when the cap is five seconds. A very
     * large attempt casts to Long.MAX_VALUE, which the cap then clamps.
     */
    @Override
    public long calculateRetryDelay_5sfh64U(int attempt) {
        // Exponential back-off in milliseconds, capped at maxRetryDelay
        return attempt <= 0 ? Duration.Companion.getZERO_UwyO8pc()
                : DurationKt.toDuration(RangesKt.coerceAtMost((long) (Math.pow(2.0, attempt) * 1000L), Duration.getInWholeMilliseconds_impl(this.maxRetryDelay)), DurationUnit.MILLISECONDS);
    }
}
