/*
 * Supplies a log text, built on invoke, with the time to the fork point, a minimum–maximum range
 * in parentheses, and an interpolated time.
 */
package com.obsatro.sdk.navigation.warning.application

import kotlin.time.Duration

internal class TimeToForkPointLogMessage(
    private val timeToForkPoint: Duration,
    private val minimumTime: Duration,
    private val maximumTime: Duration,
    private val interpolatedTime: Duration,
) : () -> Any {

    override fun invoke() =
        "TimeToForkPoint: $timeToForkPoint " +
                "($minimumTime - $maximumTime) " +
                "interpolated: $interpolatedTime"
}
