/*
 * Wraps an injected text-to-speech engine so callers can speak a plain-text message and check
 * whether the engine is ready. Construction registers an engine-ready listener that sets isReady
 * on ready and error callbacks, and onCleared removes it. Playback progress and errors only go to
 * the log.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases

import com.obsatro.sdk.tts.MessageConfig
import com.obsatro.sdk.tts.TextToSpeech
import com.obsatro.sdk.tts.engine.AudioMessage
import com.obsatro.sdk.tts.engine.MessagePlaybackListener
import com.obsatro.sdk.tts.engine.MessageType
import com.obsatro.sdk.tts.engine.OnEngineReadyListener
import com.obsatro.sdk.tts.engine.TextToSpeechEngineError
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

class TextToSpeechUseCase @Inject constructor(private val textToSpeech: TextToSpeech) {
    /**
     * Starts false and changes only through the engine-ready listener; playMessage does not check
     * it.
     */
    var isReady: Boolean = false

    private val messageConfig = MessageConfig(
        10,
        TIMEOUT
    )

    fun playMessage(balloonText: String) {
        val message = AudioMessage(balloonText, MessageType.Plain)
        // Every message shares the same config and playback listener, so the logged start, done,
        // stop and error callbacks do not say which message they belong to.
        textToSpeech.playAudioMessage(message, messageConfig, messagePlaybackListener)
    }

    fun onCleared() {
        // After removal no further engine callbacks arrive, so isReady keeps whatever value it
        // last had.
        textToSpeech.removeOnEngineReadyListener(onEngineReadyListener)
    }

    private val onEngineReadyListener = object: OnEngineReadyListener {
        override fun onReady() {
            isReady = true
        }

        override fun onError(error: TextToSpeechEngineError) {
            isReady = false
        }
    }

    private val messagePlaybackListener = object : MessagePlaybackListener {
        override fun onStart() {
            Timber.d("Message playback started")
        }

        override fun onDone() {
            Timber.d("Message playback done")
        }

        override fun onError(error: TextToSpeechEngineError) {
            Timber.e("Message playback error: $error")
        }

        override fun onStop() {
            Timber.d("Message playback stopped")
        }
    }

    // Registered once the listeners above are initialized
    init {
        textToSpeech.addOnEngineReadyListener(onEngineReadyListener)
    }

    companion object {
        private val TIMEOUT = 10.seconds
    }
}
