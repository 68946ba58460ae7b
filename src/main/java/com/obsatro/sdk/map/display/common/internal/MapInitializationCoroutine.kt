/*
 * Runs map start-up as a suspending extension on MapInitializer: it announces start, applies
 * locale, frame rate, padding and the requested style mode, then waits for the pending style load
 * before setting up the camera. The view state is then marked INITIALIZED and the result is
 * logged.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.map.domain.MapInitialized
import com.obsatro.sdk.map.display.map.domain.MapInitializing
import com.obsatro.sdk.map.display.style.StyleMode
import java.util.Locale

/**
 * Order is observable: MapInitializing goes out before any setup, and MapInitialized only after
 * initializeCamera has finished and the view state is INITIALIZED.
 */
internal suspend fun MapInitializer.runMapInitialization() {
    mapEventPublisher.publish(MapInitializing)
    lastAttemptMillis = timeProvider.elapsedRealtime()
    mapService.setLanguage(Locale.getDefault())
    // Requests 60 frames per second.
    mapService.setFrameRate(60)
    mapService.setPadding(mapOptions.padding)
    styleService.initHiddenLayers()
    // MAIN and DARK only switch when darkMode differs from the request; the style is reloaded only
    // when a current style exists and has a dark variant, otherwise only the flag changes. Other
    // modes leave the style untouched.
    when (mapOptions.styleMode) {
        StyleMode.MAIN ->
            styleService.apply {
                // Precondition: the style service must still be open before its mode is changed.
                checkNotClosed()
                if (darkMode) {
                    darkMode = false
                    styleRepository.current?.takeIf { it.hasDarkVariant() }?.let { style ->
                        styleClient.changeStyle(style.getStyleVariant(darkMode = darkMode))
                    }
                }
            }

        StyleMode.DARK ->
            styleService.apply {
                checkNotClosed()
                if (!darkMode) {
                    darkMode = true
                    styleRepository.current?.takeIf { it.hasDarkVariant() }?.let { style ->
                        styleClient.changeStyle(style.getStyleVariant(darkMode = darkMode))
                    }
                }
            }

        else -> {}
    }
    // Waits for the style load that initJob started at construction; close() cancels it.
    initJob.await()
    Logger.d(
        logClass = MapInitializer.logTag,
        message = MapInitLogMessage(
            this,
        ),
    )
    initializeCamera()
    Logger.v(logClass = MapInitializer.logTag, message = CompleteInitializationMessage.instance)
    // copy keeps the other view state fields and replaces only the initialization state.
    mapService.viewState = mapService.viewState.copy(state = MapInitializationState.INITIALIZED)
    mapEventPublisher.publish(MapInitialized)
    Logger.d(logClass = MapInitializer.logTag, message = MapInitTimeMessage(this))
}
