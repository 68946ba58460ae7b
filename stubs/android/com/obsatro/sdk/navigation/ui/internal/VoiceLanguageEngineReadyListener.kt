// Stand-in for a missing part of the SDK: com.obsatro.sdk.navigation.ui.internal.VoiceLanguageEngineReadyListener,
// like its sibling MessagePlaybackLogger.
package com.obsatro.sdk.navigation.ui.internal

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.tts.engine.OnEngineReadyListener
import com.obsatro.sdk.tts.engine.TextToSpeechEngineError

/**
 * Logs, under the view model's log class, whether the voice engine that follows the languages of
 * the announcements became ready.
 */
internal class VoiceLanguageEngineReadyListener(
    @Suppress("unused") private val viewModel: NavigationUiViewModel,
) : OnEngineReadyListener {

    override fun onReady() {
        Logger.d(NavigationUiViewModel.logClass) { "Voice engine ready" }
    }

    override fun onError(error: TextToSpeechEngineError) {
        Logger.d(NavigationUiViewModel.logClass) { ErrorLogMessage(error)() }
    }
}
