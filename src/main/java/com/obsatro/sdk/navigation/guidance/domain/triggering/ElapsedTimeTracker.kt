package com.obsatro.sdk.navigation.guidance.domain.triggering

import com.obsatro.sdk.common.time.SystemTimeProvider
import kotlin.time.Duration

/**
 * elapsedTime starts at Duration.ZERO and is set from outside.
 */
internal class ElapsedTimeTracker(private val timeProvider: SystemTimeProvider) {

    var elapsedTime: kotlin.time.Duration = Duration.ZERO

}
