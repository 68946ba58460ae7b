// Stand-in for a missing part of the SDK: com.obsatro.sdk.tts.android.AndroidTextToSpeechEngine,
// the engine that speaks through the device's own text to speech service.
package com.obsatro.sdk.tts.android

import android.content.Context
import android.speech.tts.UtteranceProgressListener
import com.obsatro.sdk.tts.engine.AudioMessage
import com.obsatro.sdk.tts.engine.MessagePlaybackListener
import com.obsatro.sdk.tts.engine.OnEngineReadyListener
import com.obsatro.sdk.tts.engine.TextToSpeechEngine
import com.obsatro.sdk.tts.engine.TextToSpeechEngineError
import com.obsatro.sdk.tts.engine.phonetics.TaggedMessage
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import android.speech.tts.TextToSpeech as AndroidTextToSpeech

/**
 * A [TextToSpeechEngine] on Android's [AndroidTextToSpeech]. It is ready once the device's service
 * has started; [defaultLanguage], if given, is set then. Listeners added later are told at once.
 */
public class AndroidTextToSpeechEngine @JvmOverloads constructor(
    context: Context,
    private val defaultLanguage: Locale? = null,
) : TextToSpeechEngine {
    private val readyListeners = CopyOnWriteArraySet<OnEngineReadyListener>()
    private val playbackListeners = ConcurrentHashMap<String, MessagePlaybackListener>()
    private var initError: TextToSpeechEngineError? = null
    private var ready = false
    private var language: Locale? = null

    private val textToSpeech = AndroidTextToSpeech(context.applicationContext) { status ->
        if (status == AndroidTextToSpeech.SUCCESS) {
            ready = true
            defaultLanguage?.let { changeLanguage(it) }
            readyListeners.forEach { it.onReady() }
        } else {
            initError = TextToSpeechEngineError("Text to speech service failed to start (status $status)")
            readyListeners.forEach { it.onError(initError!!) }
        }
    }

    init {
        textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                playbackListeners[utteranceId]?.onStart()
            }

            override fun onDone(utteranceId: String) {
                playbackListeners.remove(utteranceId)?.onDone()
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) = onError(utteranceId, AndroidTextToSpeech.ERROR)

            override fun onError(utteranceId: String, errorCode: Int) {
                playbackListeners.remove(utteranceId)
                    ?.onError(TextToSpeechEngineError("Playback failed (error $errorCode)"))
            }

            override fun onStop(utteranceId: String, interrupted: Boolean) {
                playbackListeners.remove(utteranceId)?.onStop()
            }
        })
    }

    override fun addOnEngineReadyListener(listener: OnEngineReadyListener) {
        readyListeners.add(listener)
        if (ready) listener.onReady() else initError?.let { listener.onError(it) }
    }

    override fun removeOnEngineReadyListener(listener: OnEngineReadyListener) {
        readyListeners.remove(listener)
    }

    override fun changeLanguage(language: Locale) {
        if (textToSpeech.setLanguage(language) >= AndroidTextToSpeech.LANG_AVAILABLE) this.language = language
    }

    override fun currentLanguage(): Locale? = language

    override fun isLanguageAvailable(language: Locale): Boolean =
        textToSpeech.isLanguageAvailable(language) >= AndroidTextToSpeech.LANG_AVAILABLE

    /** SSML is passed on as it is: the device's engine reads the markup. */
    override fun playAudioMessage(audioMessage: AudioMessage, playbackListener: MessagePlaybackListener) =
        speak(audioMessage.message, playbackListener)

    override fun playTaggedMessage(taggedMessage: TaggedMessage, playbackListener: MessagePlaybackListener) =
        speak(taggedMessage.message, playbackListener)

    private fun speak(text: String, playbackListener: MessagePlaybackListener) {
        val utteranceId = UUID.randomUUID().toString()
        playbackListeners[utteranceId] = playbackListener
        if (textToSpeech.speak(text, AndroidTextToSpeech.QUEUE_ADD, null, utteranceId) != AndroidTextToSpeech.SUCCESS) {
            playbackListeners.remove(utteranceId)
            playbackListener.onError(TextToSpeechEngineError("The text to speech service refused the message"))
        }
    }

    override fun stopMessagePlayback() {
        textToSpeech.stop()
    }

    override fun close() {
        readyListeners.clear()
        playbackListeners.clear()
        textToSpeech.shutdown()
    }
}
