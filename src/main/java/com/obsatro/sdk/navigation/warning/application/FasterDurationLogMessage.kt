/*
 * Supplies a log text, built on invoke, pairing fasterDuration with the better route's remaining
 * duration in Duration's string form.
 */
package com.obsatro.sdk.navigation.warning.application

import kotlin.time.Duration

internal class FasterDurationLogMessage(
    private val fasterDuration: Duration,
    private val betterRouteRemainingDuration: Duration,
) : () -> Any {

    override fun invoke(): Any =
        "fasterDuration=$fasterDuration betterRouteRemainingDuration = $betterRouteRemainingDuration"
}
