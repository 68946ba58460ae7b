package com.obsatro.sdk.navigation.guidance.domain.triggering

import com.obsatro.sdk.common.time.SystemTimeProvider
import kotlin.time.Duration

/**
 * lastTime starts at Duration.ZERO and is set from outside.
 */
internal class ElapsedTimeTracker(val clock: SystemTimeProvider) {

    var lastTime: kotlin.time.Duration = Duration.ZERO

}
