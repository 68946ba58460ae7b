// Stand-in for a missing part of the SDK: com.obsatro.sdk.tts.engine.TextToSpeechEngine.
package com.obsatro.sdk.tts.engine

import com.obsatro.sdk.tts.engine.phonetics.TaggedMessage
import java.util.Locale

/**
 * An engine that speaks messages. It plays one message at a time and tells each message's
 * [MessagePlaybackListener] how its playback went.
 */
public interface TextToSpeechEngine : AutoCloseable {
    public fun addOnEngineReadyListener(listener: OnEngineReadyListener)

    public fun removeOnEngineReadyListener(listener: OnEngineReadyListener)

    public fun changeLanguage(language: Locale)

    /** The language spoken now, or null when none is set yet. */
    public fun currentLanguage(): Locale?

    public fun isLanguageAvailable(language: Locale): Boolean

    public fun playAudioMessage(audioMessage: AudioMessage, playbackListener: MessagePlaybackListener)

    public fun playTaggedMessage(taggedMessage: TaggedMessage, playbackListener: MessagePlaybackListener)

    /** Stops the message being played. */
    public fun stopMessagePlayback()
}
