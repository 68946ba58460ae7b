/*
 * Listens to text-to-speech playback and writes one debug log line for each start, done, stop or
 * error callback, tagged with the view model's log class.
 */
package com.obsatro.sdk.navigation.ui.internal

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.tts.engine.MessagePlaybackListener
import com.obsatro.sdk.tts.engine.TextToSpeechEngineError

internal class MessagePlaybackLogger : MessagePlaybackListener {

    override fun onStart() {
        Logger.d(NavigationUiViewModel.logClass) { StartLogMessage() }
    }

    override fun onDone() {
        Logger.d(NavigationUiViewModel.logClass) { DoneLogMessage() }
    }

    override fun onStop() {
        Logger.d(NavigationUiViewModel.logClass) { StopLogMessage() }
    }

    override fun onError(error: TextToSpeechEngineError) {
        // ErrorLogMessage is built and invoked inside the lambda, so the logged text comes from
        // the error's string form.
        Logger.d(NavigationUiViewModel.logClass) { ErrorLogMessage(error)() }
    }
}
