package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.logging.logger.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * After an initial delay, triggers a location update every second while the scope is active.
 */
@Suppress("detekt.MagicNumber")
internal suspend fun StandaloneNavigationProcessTrigger.runHorizonUpdateLoop() {
    // The first trigger comes 2700 ms after start, then one every 1000 ms.
    delay(2700L)

    Logger.v(
        logClass = StandaloneNavigationProcessTrigger.logClass,
        message = UpdateLoopStartMessage,
    )

    // Activity is checked before each trigger, so the loop ends once the scope is cancelled.
    while (scope.isActive) {
        Logger.v(
            logClass = StandaloneNavigationProcessTrigger.logClass,
            message = TriggerProcessMessage,
        )

        eventHandler.onLocationUpdate(
            LocationUpdate(),
        )

        delay(1000L)
    }
}
