package com.obsatro.sdk.tts

import com.obsatro.sdk.common.Cancellable
import com.obsatro.sdk.tts.engine.AudioMessage
import com.obsatro.sdk.tts.engine.MessagePlaybackListener
import com.obsatro.sdk.tts.engine.OnEngineReadyListener
import com.obsatro.sdk.tts.engine.TextToSpeechEngine
import com.obsatro.sdk.tts.engine.phonetics.TaggedMessage
import com.obsatro.sdk.tts.internal.AudioMessageItem
import com.obsatro.sdk.tts.internal.DefaultMessageActionFactory
import com.obsatro.sdk.tts.internal.MessageActionFactory
import com.obsatro.sdk.tts.internal.MessageQueue
import com.obsatro.sdk.tts.internal.TaggedMessageItem
import java.util.Locale
import kotlin.concurrent.withLock

/**
 * API for text playback on device.
 *
 * @param ttsEngine Text to speech engine.
 * @param actionFactory Factory used to create actions of different message types.
 */
class TextToSpeech @JvmOverloads constructor(
    private var ttsEngine: TextToSpeechEngine,
    private val actionFactory: MessageActionFactory = DefaultMessageActionFactory(),
) : AutoCloseable {
    private val messageQueue = MessageQueue()
    /**
     * Once true, every method that calls checkNotClosed throws IllegalStateException. It never
     * goes back to false.
     */
    private var isClosed = false

    private fun checkNotClosed() {
        check(!isClosed) { "Instance has been closed." }
    }

    /**
     * Add listener to track when engine has changed its readiness state.
     * @param listener A listener that can be used to track readiness changes.
     */
    fun addOnEngineReadyListener(listener: OnEngineReadyListener) {
        checkNotClosed()
        ttsEngine.addOnEngineReadyListener(listener)
    }

    /**
     * Change language used by the text to speech engine.
     *
     * @param language The new language to set.
     */
    fun changeLanguage(language: Locale) {
        checkNotClosed()
        ttsEngine.changeLanguage(language)
    }

    /**
     * Change underlying text to speech engine. The current engine is closed and replaced.
     *
     * @param ttsEngine A new Text to speech engine represented by class extending [TextToSpeechEngine]
     */
    fun changeTextToSpeechEngine(ttsEngine: TextToSpeechEngine) {
        checkNotClosed()
        // Already enqueued items were built with the old engine, so they are cancelled before it is
        // closed. Only messages played after this call use the new engine.
        clearQueue(true)
        this.ttsEngine.close()
        this.ttsEngine = ttsEngine
    }

    /**
     * This method will clear message queue.
     * @param stopCurrent if true, this method will forcefully cancel current message playback.
     */
    fun clearQueue(stopCurrent: Boolean) {
        // This has no closed check, so close() can call it. Calling it after close is allowed.
        messageQueue.lock.withLock {
            if (stopCurrent) {
                // Without stopCurrent, the message already playing runs to completion and only
                // pending items are dropped.
                messageQueue.currentAction?.cancel()
                messageQueue.currentAction = null
            }
            // Pending items are cancelled, not just removed, before the list is emptied.
            for (item in messageQueue.queue) {
                item.cancel()
            }
            messageQueue.queue.clear()
        }
    }

    /**
     * Synthesize and/or playback an audio message.
     * @param audioMessage Message represented by [AudioMessage].
     * @param config Configuration for the given set of messages.
     * @param playbackListener Reference to class that implements required callbacks.
     *
     * @return an instance of Cancellable which can be used to
     * cancel the playback of the audio message.
     */
    fun playAudioMessage(
        audioMessage: AudioMessage,
        config: MessageConfig,
        playbackListener: MessagePlaybackListener,
    ): Cancellable {
        checkNotClosed()
        // The item captures the engine current at enqueue time; a later engine change cancels it
        // rather than moving it.
        val action = AudioMessageItem(
            audioMessage,
            playbackListener,
            config,
            ttsEngine,
        )
        // The returned Cancellable comes from the queue and cancels only this message.
        return messageQueue.enqueue(action)
    }

    /**
     * Method for playback of short tagged messages.
     * @param taggedMessage Message represented by class extending [TaggedMessage].
     * @param config Configuration for the given set of messages.
     * @param playbackListener Reference to class that implements required callbacks.
     *
     * @return an instance of Cancellable which can be used to
     * cancel the playback of the tagged message.
     */
    fun playTaggedMessage(
        taggedMessage: TaggedMessage,
        config: MessageConfig,
        playbackListener: MessagePlaybackListener,
    ): Cancellable {
        checkNotClosed()
        val action = TaggedMessageItem(
            taggedMessage,
            playbackListener,
            config,
            ttsEngine,
        )
        return messageQueue.enqueue(action)
    }

    /**
     *  Remove listener to track when engine has changed its readiness state.
     * @param listener A listener that can be used to track readiness changes.
     */
    fun removeOnEngineReadyListener(listener: OnEngineReadyListener) {
        // There is no closed check here, so a listener can still be removed after close().
        // currentLanguage and isLanguageAvailable also work after close().
        ttsEngine.removeOnEngineReadyListener(listener)
    }

    /**
     * This method will stop playback of current message.
     */
    fun stopMessagePlayback() {
        checkNotClosed()
        ttsEngine.stopMessagePlayback()
    }

    override fun close() {
        if (!isClosed) {
            // The queue is cleared and the current action stopped before the engine is closed.
            // isClosed is set last, so a second close() does nothing.
            clearQueue(true)
            ttsEngine.close()
            isClosed = true
        }
    }

    /**
     * The current language.
     */
    fun currentLanguage() = ttsEngine.currentLanguage()

    /**
     * Checks if the specified language is supported.
     *
     * @param language The language to check.
     *
     * @return [Boolean] true if the language is supported, false otherwise.
     */
    fun isLanguageAvailable(language: Locale): Boolean {
        return ttsEngine.isLanguageAvailable(language)
    }
}
