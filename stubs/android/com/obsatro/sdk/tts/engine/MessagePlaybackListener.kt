// Stand-in for a missing part of the SDK: com.obsatro.sdk.tts.engine.MessagePlaybackListener.
package com.obsatro.sdk.tts.engine

/**
 * Follows the playback of one message: [onStart], then one of [onDone], [onError] or [onStop].
 */
public interface MessagePlaybackListener {
    public fun onStart()

    public fun onDone()

    public fun onError(error: TextToSpeechEngineError)

    /** The message was stopped or dropped before it was done. */
    public fun onStop()
}
