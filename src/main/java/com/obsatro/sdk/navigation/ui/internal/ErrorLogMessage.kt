/*
 * Builds a debug log line that embeds the text-to-speech error's string form.
 */
package com.obsatro.sdk.navigation.ui.internal

import com.obsatro.sdk.tts.engine.TextToSpeechEngineError

internal class ErrorLogMessage(private val error: TextToSpeechEngineError) : () -> String {

    override fun invoke(): String = "onError($error)"
}
