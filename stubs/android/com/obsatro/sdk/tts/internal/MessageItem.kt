// Stand-in for a missing part of the SDK: the queued message of com.obsatro.sdk.tts.TextToSpeech.
package com.obsatro.sdk.tts.internal

import com.obsatro.sdk.tts.MessageConfig
import com.obsatro.sdk.tts.engine.AudioMessage
import com.obsatro.sdk.tts.engine.MessagePlaybackListener
import com.obsatro.sdk.tts.engine.TextToSpeechEngine
import com.obsatro.sdk.tts.engine.TextToSpeechEngineError
import com.obsatro.sdk.tts.engine.phonetics.TaggedMessage
import kotlin.time.TimeSource

/**
 * A message waiting in, or played from, a [MessageQueue] through the engine it was built with.
 * It passes the engine's playback callbacks on to [playbackListener] until the message is done,
 * failed, stopped or dropped, and then tells the queue.
 */
internal abstract class MessageItem(
    private val playbackListener: MessagePlaybackListener,
    val config: MessageConfig,
    protected val engine: TextToSpeechEngine,
) : MessagePlaybackListener {
    private val enqueued = TimeSource.Monotonic.markNow()
    private var playing = false
    private var finished = false
    private var onFinished: () -> Unit = {}

    /** Whether the message waited longer than its [MessageConfig.messageDuration]. */
    val isExpired: Boolean get() = enqueued.elapsedNow() > config.messageDuration

    protected abstract fun speak()

    /** Plays the message; [onFinished] runs once its playback has ended in any way. */
    fun play(onFinished: () -> Unit) {
        this.onFinished = onFinished
        playing = true
        speak()
    }

    /** Drops the message as too old, without playing it. */
    fun expire() = onError(TextToSpeechEngineError("Message not played within ${config.messageDuration}"))

    /**
     * Stops the message if it is playing, or drops it if it is waiting; the queue is left to the
     * caller.
     */
    fun cancel() {
        if (finished) return
        finished = true
        if (playing) engine.stopMessagePlayback()
        playbackListener.onStop()
    }

    override fun onStart() {
        if (!finished) playbackListener.onStart()
    }

    override fun onDone() = finish { playbackListener.onDone() }

    override fun onError(error: TextToSpeechEngineError) = finish { playbackListener.onError(error) }

    override fun onStop() = finish { playbackListener.onStop() }

    private fun finish(report: () -> Unit) {
        if (finished) return
        finished = true
        report()
        onFinished()
    }
}

/** An [AudioMessage] in the queue. */
internal class AudioMessageItem(
    private val audioMessage: AudioMessage,
    playbackListener: MessagePlaybackListener,
    config: MessageConfig,
    engine: TextToSpeechEngine,
) : MessageItem(playbackListener, config, engine) {
    override fun speak() = engine.playAudioMessage(audioMessage, this)
}

/** A [TaggedMessage] in the queue. */
internal class TaggedMessageItem(
    private val taggedMessage: TaggedMessage,
    playbackListener: MessagePlaybackListener,
    config: MessageConfig,
    engine: TextToSpeechEngine,
) : MessageItem(playbackListener, config, engine) {
    override fun speak() = engine.playTaggedMessage(taggedMessage, this)
}
